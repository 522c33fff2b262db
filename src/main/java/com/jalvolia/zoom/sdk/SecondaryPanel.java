/*
 * show packs the message, hint and level into the fragment's arguments. onViewCreated reads the
 * message and hint back, sets each only when it is non-empty, and then applies the theme's text
 * and hint colours.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tech.elvirel.veriface.R;

/**
 * The ready screen's second panel: a message and a hint under it. An empty message or hint keeps
 * the layout's own text. ZoomFragment swaps to it from PrimaryPanel, or shows it alone.
 */
public final class SecondaryPanel extends Fragment {
    /**
     * How the message is presented.
     */
    enum Level {
        GENERIC
    }

    TextView messageText;
    TextView hintText;

    public SecondaryPanel() {
    }

    static SecondaryPanel show(String message, String hint, Level level) {
        final SecondaryPanel panel = new SecondaryPanel();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("hint", hint);
        args.putString("level", level.name());
        // Arguments are used rather than fields because the framework saves and restores a
        // fragment's arguments when it recreates the fragment through the public no-argument
        // constructor.
        panel.setArguments(args);
        return panel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zoom_feedback_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageText = view.findViewById(ZoomViewIds.iconMessage1);
        hintText = view.findViewById(ZoomViewIds.iconMessage2);
        final Bundle args = getArguments();
        if (args != null) {
            final String message = args.getString("message");
            final String hint = args.getString("hint");
            // Null and empty are treated alike; RetryFragment passes empty strings so that the
            // layout's own text stays.
            if (message != null && !message.isEmpty()) {
                messageText.setText(message);
            }
            if (hint != null && !hint.isEmpty()) {
                hintText.setText(hint);
            }
        }
        // The colours are applied after the text, to whichever text the views end up showing.
        ThemeColors.applyTextColor(messageText);
        ThemeColors.applyHintTextColor(hintText);
    }
}
