/*
 * Unregisters the monitor from the sensor captured at construction, because stop has already
 * nulled monitor.lightSensor before creating this task.
 */
package com.jalvolia.zoom.sdk;

import android.hardware.Sensor;

final class SensorUnregisterTask implements Runnable {
    private LightSensorMonitor monitor;
    private Sensor sensor;

    SensorUnregisterTask(LightSensorMonitor monitor, Sensor sensor) {
        this.monitor = monitor;
        this.sensor = sensor;
    }

    @Override
    public final void run() {
        monitor.sensorManager.unregisterListener(monitor, sensor);
    }
}
