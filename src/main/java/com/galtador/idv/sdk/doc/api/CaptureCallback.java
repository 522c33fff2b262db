package com.galtador.idv.sdk.doc.api;

import androidx.annotation.Keep;

@Keep
public interface CaptureCallback {

    /**
     * CaptureSDK::init(...) callback
     */
    @Keep
    interface InitCallback {
        /**
         * Called when initialization of CaptureSDK is finished
         * @param ok true or false depending on if Capture can be started
         * @param error error code indicating the cause, if not ok
         */
        void onInit(boolean ok, int error);
    }

    /**
     * CaptureSDK.start(...) callback
     */
    @Keep
    interface StartCallback {
        /** Called when capture is finished and image processed */
        void onSuccess(CaptureResult result);
        /** Called at each frame processed during capture */
        void onProcessedFrame(CaptureResult result);
    }
}
