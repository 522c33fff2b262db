package app.liveness;

/*
    Base class for sessions.
 */
public abstract class SessionBase {

    /**
     * SessionStarter calls this when a session cannot start because the token request failed.
     */
    public interface DoneCallback {
        void onDone();
    }
}
