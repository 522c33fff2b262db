/*
 * Registers the monitor for its light sensor at the fastest delivery rate.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.SensorManager;

/**
 * Runs 50 ms after start().
 */
final class SensorRegisterTask implements Runnable {
    private LightSensorMonitor monitor;
    /**
     * start passes the monitor itself as both arguments, so the monitor receives its own sensor
     * events.
     */
    private LightSensorMonitor listener;

    SensorRegisterTask(LightSensorMonitor monitor, LightSensorMonitor listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        monitor.sensorManager.registerListener(listener, monitor.lightSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }
}
