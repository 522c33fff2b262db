/*
 * Timer task that estimates frame brightness alongside the light sensor and uses the estimate to
 * arm or cancel the monitor's low-light timer.
 */
package com.jalvolia.zoom.sdk;

import java.util.TimerTask;

final class SensorSampleTask extends TimerTask {
    private LightSensorMonitor monitor;

    SensorSampleTask(LightSensorMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        int ticks = monitor.sampleCount + 1;
        monitor.sampleCount = ticks;
        ZoomController controller = monitor.frameSourceRef.get();
        // While the sensor is registered, onSensorChanged resets sampleCount to 0, so the next
        // tick (ticks 1) is skipped, and a frame is read only on the second tick with no sensor
        // event (ticks 2 or more). Without a registered sensor, every tick reads a frame.
        if (controller != null && (!monitor.sensorRegistered || monitor.sensorRegistered && ticks > 1)) {
            ZoomController.FrameData frame = controller.getFrame();
            if (frame != null) {
                // Average every fourth byte of the frame; a dark result re-arms the low-light timer
                byte[] frameData = frame.data;
                int pixelCount = frame.width * frame.height;
                int segmentSize = pixelCount / 4;
                float avgBrightness = 0.0F;
                int segmentSum = 0;
                for (int pixelIndex = 1; pixelIndex <= pixelCount; pixelIndex += 4) {
                    segmentSum += frameData[pixelIndex - 1] & 255;
                    if (pixelIndex % 8421504 == 0) {
                        avgBrightness += (float) segmentSum / (float) segmentSize;
                        segmentSum = 0;
                    }
                }
                avgBrightness += (float) segmentSum / (float) segmentSize;
                int brightnessLevel = (int) avgBrightness;
                // For a 10×10 frame, pixelCount is 100 and bytes 0, 4, …, 96 are read, 25 in all,
                // then divided by segmentSize 25. The average is truncated before the comparison,
                // so 74.9 becomes 74 and counts as dark.
                if (brightnessLevel < 75) {
                    monitor.armLowLightTimer();
                } else if (monitor.timeoutTimer != null) {
                    monitor.timeoutTimer.cancel();
                    monitor.timeoutTimer = null;
                }
            }
        }
    }
}
