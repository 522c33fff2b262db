/*
 * Fades panel text and decoration colours to the resolved theme colours over one second each, and
 * does so only while the fragment is still added. When a primary panel exists, four animators
 * start together, for title text (handled by this class), subtitle, stroke and colour filter, each
 * driven by its own listener class. Otherwise the message and hint texts of the secondary panel
 * fade, provided both views exist. Every animator uses ArgbEvaluator to interpolate between its
 * two colours as the fraction advances.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.widget.TextView;

final class TextColorFadeTask extends WeakFragmentTask implements ValueAnimator.AnimatorUpdateListener {
    final ZoomFragment owner;

    TextColorFadeTask(ZoomFragment zoomFragment, Fragment fragment) {
        super(fragment);
        owner = zoomFragment;
    }

    @Override
    public final void onFragmentReady() {
        PrimaryPanel primaryPanel = owner.primaryPanel;
        if (primaryPanel != null) {
            // Starting from the colour currently shown avoids a jump on the first frame.
            Integer titleFrom = primaryPanel.titleText.getCurrentTextColor();
            Integer titleTo = ThemeColors.resolveActiveColor(owner.getActivity());
            ValueAnimator titleAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), titleFrom, titleTo);
            titleAnimator.setDuration(1000L);
            titleAnimator.addUpdateListener(this);
            titleAnimator.start();
            Integer subtitleFrom = owner.primaryPanel.subtitleText.getCurrentTextColor();
            Integer subtitleTo = ThemeColors.resolveCaptionColor(owner.getActivity());
            ValueAnimator subtitleAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), subtitleFrom, subtitleTo);
            subtitleAnimator.setDuration(1000L);
            subtitleAnimator.addUpdateListener(new TipTextColorListener(this));
            subtitleAnimator.start();
            // The stroke and filter fades start from the configured theme colours, not from what
            // the views currently display.
            Integer strokeFrom = ThemeColors.resolveColor(owner.getActivity(), FaceSdk.active.theme.titleColor);
            Integer strokeTo = ThemeColors.resolveOutlineColor(owner.getActivity());
            ValueAnimator strokeAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), strokeFrom, strokeTo);
            strokeAnimator.setDuration(1000L);
            strokeAnimator.addUpdateListener(new StrokeAnimatorListener(this));
            strokeAnimator.start();
            Integer filterFrom = ThemeColors.resolveColor(owner.getActivity(), FaceSdk.active.theme.subtitleColor);
            Integer filterTo = ThemeColors.resolveIconColor(owner.getActivity());
            ValueAnimator filterAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), filterFrom, filterTo);
            filterAnimator.setDuration(1000L);
            filterAnimator.addUpdateListener(new ColorFilterAnimatorListener(this));
            filterAnimator.start();
            // Returning here means the secondary panel is never animated while a primary panel
            // exists.
            return;
        }
        SecondaryPanel secondaryPanel = owner.secondaryPanel;
        if (secondaryPanel != null) {
            TextView messageText = secondaryPanel.messageText;
            // Both views are required; if either is null, neither one fades.
            if (messageText != null && secondaryPanel.hintText != null) {
                Integer messageFrom = messageText.getCurrentTextColor();
                Integer messageTo = ThemeColors.resolveHighlightColor(owner.getActivity());
                ValueAnimator messageAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), messageFrom, messageTo);
                messageAnimator.setDuration(1000L);
                messageAnimator.addUpdateListener(new FeedbackTextColorListener(this));
                messageAnimator.start();
                Integer hintFrom = owner.secondaryPanel.hintText.getCurrentTextColor();
                Integer hintTo = ThemeColors.resolveHintColor(owner.getActivity());
                ValueAnimator hintAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), hintFrom, hintTo);
                hintAnimator.setDuration(1000L);
                hintAnimator.addUpdateListener(new HintTextColorListener(this));
                hintAnimator.start();
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame, because the animator keeps running for its full second even
        // after the fragment is detached or its panel is cleared.
        if (owner.primaryPanel != null && owner.isAdded()) {
            owner.primaryPanel.titleText.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
