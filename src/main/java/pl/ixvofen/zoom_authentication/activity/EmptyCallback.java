/*
 * Done callback whose onDone does nothing; the capture activity uses it as its default session
 * listener.
 */
package pl.ixvofen.zoom_authentication.activity;

import app.liveness.SessionBase;

public final class EmptyCallback implements SessionBase.DoneCallback {
    EmptyCallback() {
    }

    @Override
    public void onDone() {
    }
}
