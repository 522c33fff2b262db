/*
 * Shows one feedback message at a time in a rounded banner, chosen from the face state passed to
 * updateFeedback. initViews must run first: it finds the child views, sizes text, padding and
 * width against the screen, and builds the fade animators. updateFeedback maps the state to a
 * string id and hands it to showMessage, which starts a fade out, cancels any pulse and sets busy
 * until a posted HideFeedbackTask clears it 800 ms later. While busy, new states are dropped, not
 * queued. startPulse adds an endless scale pulse, but only while a move-closer message is current.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

/**
 * An implementation of the feedback view that shows user-friendly feedback messages in the session
 * screen.
 */

/**
 * A Layout that shows feedback to the end-user.
 */
class FeedbackView extends LinearLayout {
    public FeedbackView(Context context) {
        super(context);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts at FACE_NOT_FOUND, so an opening updateFeedback with FACE_NOT_FOUND returns at once
     * and shows nothing.
     */
    private ExpressionType currentFeedback = ExpressionType.FACE_NOT_FOUND;
    private Animation scaleAnimation;

    /**
     * 0 means no message shown yet; showMessage ignores a request for the id already current.
     */
    int currentMessageId = 0;
    /**
     * Set in showMessage and cleared only by HideFeedbackTask; while true, updateFeedback and
     * showMessage do nothing.
     */
    boolean busy = false;

    Animator fadeInAnimator;
    private Animator fadeOutAnimator;
    AutoResizeTextView feedbackText;
    View feedbackContainer;
    /**
     * Attached to fadeOutAnimator in initViews, so it is notified when each fade out ends.
     */
    private final AnimatorListenerAdapter animationListener = new AnimationEndListener(this);

    /**
     * Needs initViews to have run, since fadeOutAnimator is only created there. The id and busy
     * flag are set before the fade starts, so a second call in the same frame is rejected. busy
     * lasts 800 ms, twice the 400 ms fade.
     */
    private void showMessage(final int stringId) {
        if(!this.busy && stringId != this.currentMessageId) {
            this.currentMessageId = stringId;
            this.busy = true;
            this.fadeOutAnimator.start();

            // Cancels the pulse and resets the scale so the next message starts at normal size.
            if (this.scaleAnimation != null) {
                this.scaleAnimation.cancel();
                this.scaleAnimation = null;
                this.feedbackText.setScaleX(1);
                this.feedbackText.setScaleY(1);
            }

            postDelayed(new HideFeedbackTask(this), 800);
        }
    }

    /**
     * Checks currentMessageId, which showMessage sets before its fade finishes. The text grows to
     * 115% around its centre over 800 ms, then reverses, repeating until showMessage cancels it.
     */
    public final void startPulse() {
        if(this.currentMessageId == ZoomResourceIds.zoom_feedback_move_phone_closer
                || this.currentMessageId == ZoomResourceIds.zoom_feedback_move_phone_even_closer) {
            this.scaleAnimation = new ScaleAnimation(1, 1.15f, 1, 1.15f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            this.scaleAnimation.setDuration(800);
            this.scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
            this.scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
            this.feedbackText.startAnimation(this.scaleAnimation);
        }
    }

    public final void updateFeedback(ExpressionType expressionType) {
        final int messageId;

        // Repeats of the recorded state are skipped before the busy check, so the same state sent
        // each frame is cheap.
        if (expressionType == this.currentFeedback) {
            return;
        }

        // When busy, the state is not recorded, so sending the same state again later is handled
        // afresh.
        if(!this.busy) {
            // Recorded before the mapping, so a state with no message here still becomes current.
            // MOVE_FACE_FURTHER_AWAY and MOVE_FACE_AWAY_A_LITTLE share an id, so switching between
            // them changes nothing on screen.
            this.currentFeedback = expressionType;

            if (expressionType == ExpressionType.HOLD_STEADY) {
                messageId = ZoomResourceIds.zoom_feedback_hold_steady;
            } else if (expressionType == ExpressionType.MOVE_FACE_CLOSER) {
                messageId = ZoomResourceIds.zoom_feedback_move_phone_closer;
            } else if (expressionType == ExpressionType.MOVE_FACE_EVEN_CLOSER) {
                messageId = ZoomResourceIds.zoom_feedback_move_phone_even_closer;
            } else if (expressionType == ExpressionType.MOVE_FACE_FURTHER_AWAY) {
                messageId = ZoomResourceIds.zoom_feedback_move_phone_away;
            } else if (expressionType == ExpressionType.FACE_CENTERED_TOO_FAR_TOP
                        || expressionType == ExpressionType.FACE_CENTERED_TOO_FAR_BOTTOM
                        || expressionType == ExpressionType.FACE_CENTERED_TOO_FAR_LEFT
                        || expressionType == ExpressionType.FACE_CENTERED_TOO_FAR_RIGHT) {
                messageId = ZoomResourceIds.zoom_feedback_center_face;
            } else if (expressionType == ExpressionType.MOVE_FACE_AWAY_A_LITTLE) {
                messageId = ZoomResourceIds.zoom_feedback_move_phone_away;
            } else if (expressionType == ExpressionType.FACE_ROTATED_TOO_FAR_LEFT
                        || expressionType == ExpressionType.FACE_ROTATED_TOO_FAR_RIGHT) {
                messageId = ZoomResourceIds.zoom_feedback_face_not_upright;
            } else if (expressionType == ExpressionType.FACE_NOT_FOUND) {
                messageId = ZoomResourceIds.zoom_feedback_face_not_found;
            } else if (expressionType == ExpressionType.MOVE_PHONE_TO_EYE_LEVEL) {
                messageId = ZoomResourceIds.zoom_feedback_move_phone_to_eye_level;
            } else if (expressionType == ExpressionType.FACE_NOT_LOOKING_STRAIGHT_AHEAD) {
                messageId = ZoomResourceIds.zoom_feedback_face_not_looking_straight_ahead;
            } else {
                // USE_EVEN_LIGHTING is shown from here; any other unmapped state only updates
                // currentFeedback.
                if (expressionType == ExpressionType.USE_EVEN_LIGHTING) {
                    this.showMessage(ZoomResourceIds.zoom_feedback_use_even_lighting);
                }
                return;
            }

            this.showMessage(messageId);
        }
    }

    /**
     * Must run after the layout holding the feedback text and container is inflated, since both
     * are found by id. The view starts invisible.
     */
    final void initViews() {
        this.setVisibility(View.INVISIBLE);
        this.feedbackText = findViewById(ZoomViewIds.zoomFeedbackText);
        this.feedbackText.setTypeface(FaceSdk.active.colorScheme.textFont);
        ThemeColors.applyBannerTextColor(this.feedbackText);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.feedbackText.setLetterSpacing(FaceSdk.active.colorScheme.textSpacing);
        }

        // Size is textSize × (screen width px ÷ 340 dp in px) × (screen ratio ÷ 1.7777778) ×
        // scale. On a screen 340 dp wide with ratio 1.7777778 and scale 1, the factor is 1 and the
        // size is textSize sp.
        this.feedbackText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.colorScheme.textSize * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * (ScreenUtils.getScreenRatio() / 1.7777778f)) * FaceSdk.active.textStyle.scale);
        final GradientDrawable backgroundDrawable = ThemeColors.createRoundedDrawable(this.getContext());
        this.feedbackContainer = findViewById(ZoomViewIds.zoomFeedbackContainer);
        this.feedbackContainer.setBackground(backgroundDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the same screen factor on 20 dp. With a factor of 1 and scale 1 that is 20 dp
            // on three sides and 30 dp at the bottom.
            int paddingPixels = (int)(DensityUtils.dpToPx(20) * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * (ScreenUtils.getScreenRatio() / 1.7777778f)) * FaceSdk.active.textStyle.scale);
            this.setPadding(paddingPixels, paddingPixels, paddingPixels, (int)(paddingPixels * 1.5));

            this.feedbackContainer.setElevation(DensityUtils.dpToPx(FaceSdk.active.colorScheme.elevation));
            this.feedbackContainer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            // The background outline casts the elevation shadow, but children are not clipped to
            // it.
            this.feedbackContainer.setClipToOutline(false);
            this.feedbackContainer.requestLayout();
        }

        // Both fades take 400 ms; only the fade out has the end listener.
        this.fadeOutAnimator = ObjectAnimator.ofFloat(this.feedbackText, View.ALPHA, 0);
        this.fadeOutAnimator.setDuration(400);
        this.fadeOutAnimator.addListener(this.animationListener);

        this.fadeInAnimator = ObjectAnimator.ofFloat(this.feedbackText, View.ALPHA, 1);
        this.fadeInAnimator.setDuration(400);

        float feedbackHeight = DensityUtils.dpToPx(ThemeColors.getSize().height) * FaceSdk.active.textStyle.scale;
        float fullWidth = DensityUtils.dpToPx(ThemeColors.getSize().width) * FaceSdk.active.textStyle.scale;
        this.feedbackText.getLayoutParams().height = (int)feedbackHeight;

        float widthRatio = FaceSdk.active.colorScheme.relativeWidth;
        // -1 means relativeWidth is unset, so the text may take the full width.
        if(widthRatio == -1) {
            widthRatio = 1.0f;
        }

        // Width is held between twice the height and the full width. Example: height 50, full 300,
        // ratio 0.2 gives max(100, 60) = 100, then min(100, 300) = 100.
        float feedbackWidth = Math.min(Math.max(feedbackHeight * 2, fullWidth * widthRatio), fullWidth);
        this.feedbackText.getLayoutParams().width = (int)feedbackWidth;
        this.feedbackText.requestLayout();
    }
}
