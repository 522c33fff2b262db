/*
 * Gives a button a pressed look and a release action. On touch-down it switches to the highlight
 * background and the pressed text color. A cancel, or any event outside the button's bounds,
 * restores the normal look, and a release inside the bounds restores it and then runs the stored
 * action. Colors come from the override settings once FaceSdk reports ready, and from the active
 * settings before that.
 */
package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class ButtonTouchListener implements View.OnTouchListener {
  private Runnable action;
  private BaseSessionActivity activity;
  private Button button;

  ButtonTouchListener(BaseSessionActivity activity, Button button, Runnable action) {
    this.activity = activity;
    this.button = button;
    this.action = action;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      ThemeColors.setButtonBackground(this.button, ZoomDrawableIds.zoom_button_highlight_background);
      button.setTextColor(
          ThemeColors.resolveColor(
              activity,
              (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active)
                  .logoSettings
                  .pressedColor));
    } else if ((event.getAction() == MotionEvent.ACTION_CANCEL)
        || (event.getX() < 0.0F)
        || (event.getX() > button.getWidth())
        || (event.getY() < 0.0F)
        || (event.getY() > button.getHeight())) {
      // This bounds check comes before the ACTION_UP branch, so lifting a finger outside the
      // button (for example at x = -3) only restores the look and never runs the action.
      ThemeColors.setButtonBackground(this.button, ZoomDrawableIds.zoom_button_background);
      button.setTextColor(
          ThemeColors.resolveColor(
              activity,
              (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active)
                  .logoSettings
                  .buttonTextNormalColor));
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      int normalTextColor =
          ThemeColors.resolveColor(
              activity,
              (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active)
                  .logoSettings
                  .buttonTextNormalColor);
      ThemeColors.setButtonBackground(this.button, ZoomDrawableIds.zoom_button_background);
      button.setTextColor(normalTextColor);
      action.run();
    }

    // Returning true for every event, ACTION_DOWN included, keeps the following move and up events
    // coming to this listener.
    return true;
  }
}
