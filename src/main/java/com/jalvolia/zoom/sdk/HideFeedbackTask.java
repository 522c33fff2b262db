package com.jalvolia.zoom.sdk;

/**
 * A Runnable that clears the busy flag of a {@link FeedbackView}.
 */
final class HideFeedbackTask implements Runnable {
    private FeedbackView feedbackView;

    HideFeedbackTask(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
    }

    @Override
    public final void run() {
        // Runs 800 ms after showMessage, letting the view accept new messages again.
        this.feedbackView.busy = false;
    }
}
