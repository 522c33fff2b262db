package com.jalvolia.zoom.sdk;

/**
 * Runs 50 ms after start(). A rate of 0 is SENSOR_DELAY_FASTEST.
 */
final class SensorRegisterTask implements Runnable {
    private LightSensorMonitor monitor;
    private LightSensorMonitor listener;

    SensorRegisterTask(LightSensorMonitor monitor, LightSensorMonitor listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public final void run() {
        monitor.sensorManager.registerListener(listener, monitor.lightSensor, 0);
    }
}
