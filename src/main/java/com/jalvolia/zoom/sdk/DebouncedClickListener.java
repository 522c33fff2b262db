/*
 * Click handler that disables its toggle button before running the action, so later clicks are
 * ignored until other code enables the button again.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;
import android.widget.ToggleButton;

final class DebouncedClickListener implements View.OnClickListener {
    private Runnable action;
    private ToggleButton button;

    DebouncedClickListener(ToggleButton button, Runnable action) {
        this.button = button;
        this.action = action;
    }

    public final void onClick(View v) {
        if (!button.isEnabled()) return;
        button.setEnabled(false);
        // A null action still leaves the button disabled.
        if (action != null) action.run();
    }
}
