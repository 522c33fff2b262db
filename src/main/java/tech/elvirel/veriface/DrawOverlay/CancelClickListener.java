/*
 * Back-button handler for the document capture screen. It returns RESULT_CANCELED with result
 * cancelled, shuts down the capture SDK and closes the screen; MainActivity reports this as a
 * cancelled error.
 */
package tech.elvirel.veriface.DrawOverlay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

  final DrawOverlayActivity activity;

  CancelClickListener(DrawOverlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("result", "cancelled");
    activity.setResult(Activity.RESULT_CANCELED, intent);
    activity.captureSdk.finish();
    activity.finish();
  }

}
