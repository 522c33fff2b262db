/*
 * Detects low light from two sources: ambient light sensor events and camera-frame brightness
 * sampled periodically by SensorSampleTask. Either source calls armLowLightTimer on a dark
 * reading, which schedules a single TimeoutTask 200 ms later, and a bright reading cancels that
 * pending timer. start holds the listener and frame source weakly, registers the sensor (when
 * there is one) after 50 ms and begins sampling, and stop halts all of this. sampleCount is shared
 * with SensorSampleTask so that frames are analysed only after sensor events stop arriving.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Timer;

final class LightSensorMonitor implements SensorEventListener {
    WeakReference<LightLevelListener> callbackRef;
    WeakReference<ZoomController> frameSourceRef;
    SensorManager sensorManager;
    Sensor lightSensor;
    private Timer sampleTimer;
    Timer timeoutTimer;
    private boolean stopped;
    boolean sensorRegistered;
    int sampleCount;

    LightSensorMonitor(Context context) {
        callbackRef = new WeakReference<>(null);
        frameSourceRef = new WeakReference<>(null);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // This is null on devices without a light sensor, and then only frame sampling runs.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        stopped = false;
        sensorRegistered = false;
        sampleCount = 0;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Synchronized, and it creates a timer only when none is pending, so repeated dark readings do
     * not restart the 200 ms countdown.
     */
    final synchronized void armLowLightTimer() {
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            try {
                timeoutTimer.schedule(new TimeoutTask(this), 200L);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    final void stop() {
        stopped = true;
        if (lightSensor != null) {
            Sensor sensor = lightSensor;
            // The field is cleared before the unregister is queued, so a second stop skips this
            // branch, while the task keeps its own reference to the sensor.
            lightSensor = null;
            new RunnableTask(new SensorUnregisterTask(this, sensor)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (sampleTimer != null) {
            sampleTimer.cancel();
            sampleTimer = null;
        }
        if (callbackRef != null) {
            callbackRef.clear();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (stopped) {
            return;
        }
        // Resetting the tick count makes SensorSampleTask skip its next frame check while the
        // sensor is delivering events.
        sampleCount = 0;
        if (event.values[0] < 3F) {
            armLowLightTimer();
        } else if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    final synchronized void start(LightLevelListener listener, ZoomController controller) {
        callbackRef = new WeakReference<>(listener);
        frameSourceRef = new WeakReference<>(controller);
        if (lightSensor != null) {
            // new Handler() binds to the calling thread's Looper, so start must run on a thread
            // that has one.
            Handler handler = new Handler();
            handler.postDelayed(new SensorRegisterTask(this, this), 50L);
            // Set immediately, before the delayed registration has actually run.
            sensorRegistered = true;
        }
        SensorSampleTask sampleTask = new SensorSampleTask(this);
        sampleTimer = new Timer();
        try {
            // The first sample runs after 500 ms, then one runs every 1000 ms until stop cancels
            // the timer.
            sampleTimer.scheduleAtFixedRate(sampleTask, 500L, 1000L);
        } catch (IllegalStateException ignored) {
        }
    }


    interface LightLevelListener {
        void onLowLight();
    }
}
