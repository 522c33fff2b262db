/*
 * Runnable that shows one quality hint for a processed frame in the activity's result text view;
 * it must run on the UI thread, where DrawOverlayActivity posts it.
 */
package tech.elvirel.veriface.DrawOverlay;

import com.galtador.idv.sdk.doc.api.CaptureResult;

import tech.elvirel.veriface.R;

class QualityMessageUpdater implements Runnable {

  final DrawOverlayActivity activity;
  final CaptureResult result;

  QualityMessageUpdater(DrawOverlayActivity activity, CaptureResult result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run() {
    CaptureResult.QualityCheckResults qualityCheckResults = result.qualityCheckResults;
    int messageId;

    // The checks run in the order blur, glare, darkness, so the first flagged issue wins; with
    // none flagged, the not-detected message is shown.
    if (qualityCheckResults.blur) {
      messageId = R.string.blur;
    } else if (qualityCheckResults.glare) {
      messageId = R.string.glare;
    } else if (qualityCheckResults.darkness) {
      messageId = R.string.darkness;
    } else {
      messageId = R.string.document_not_detected;
    }
    activity.resultInfo.setText(activity.getResources().getString(messageId));
  }

}
