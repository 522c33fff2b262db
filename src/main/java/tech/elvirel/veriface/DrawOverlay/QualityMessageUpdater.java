package tech.elvirel.veriface.DrawOverlay;

import android.content.res.Resources;
import android.widget.TextView;

import com.galtador.idv.sdk.doc.api.CaptureResult;

import tech.elvirel.veriface.R;

/**
 * Runs on the UI thread via runOnUiThread. Only one hint is shown, checked in order: blur, glare,
 * darkness. When none is flagged, the document-not-detected message appears.
 */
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
    TextView view;
    Resources resources;
    int messageId;

    if (qualityCheckResults.blur) {
      view = activity.resultInfo;
      resources = activity.getResources();
      messageId = R.string.blur;
    } else if (qualityCheckResults.glare) {
      view = activity.resultInfo;
      resources = activity.getResources();
      messageId = R.string.glare;
    } else if (qualityCheckResults.darkness) {
      view = activity.resultInfo;
      resources = activity.getResources();
      messageId = R.string.darkness;
    } else {
      view = activity.resultInfo;
      resources = activity.getResources();
      messageId = R.string.document_not_detected;
    }
    view.setText(resources.getString(messageId));
  }

}
