/*
 * Timer task that, when it fires, reports low light to the monitor's listener and then stops the
 * monitor. If the listener is gone, nothing happens and the monitor keeps running.
 */
package com.jalvolia.zoom.sdk;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
  private LightSensorMonitor monitor;

  TimeoutTask(LightSensorMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public final void run() {
    final LightSensorMonitor.LightLevelListener callback = monitor.callbackRef.get();
    if (callback != null) {
      callback.onLowLight();
      monitor.stop();
    }
  }
}
