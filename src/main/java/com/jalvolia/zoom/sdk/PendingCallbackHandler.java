package com.jalvolia.zoom.sdk;

final class PendingCallbackHandler extends SecureConfig.ConfigTask
{
    PendingCallbackHandler() {
        super((byte) 0);
    }

    @Override
    final void apply(SecureConfig config)
    {
        // Flushes only when version (the grace starts left) is positive; zero or negative does nothing.
        if (config.version > 0) {
            config.flushPending();
        }
    }
}
