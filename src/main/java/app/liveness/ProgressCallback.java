package app.liveness;

import com.jalvolia.zoom.sdk.AnimationControl;

/*
    Simple callback to listen to progress and notify the ZoomSDK of upload progress as we step through
    sending the liveness request to the server.
 */
final class ProgressCallback implements ProgressRequestBody.ProgressListener {
    final AnimationControl listener;

    ProgressCallback(AnimationControl listener) {
        this.listener = listener;
    }

    public void onProgress(long numerator, long denominator) {
        // This is float division, so a zero total gives NaN or Infinity rather than throwing.
        listener.setProgress((float) numerator / (float) denominator);
    }
}
