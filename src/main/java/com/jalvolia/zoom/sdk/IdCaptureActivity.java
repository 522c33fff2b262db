/*
 * Drives ID capture one side at a time. When permission is granted, the hidden review layout is
 * built and the scan fragment opens. retake clears the current side's picture and reopens the
 * camera through a posted CameraStartRunnable. accept either moves an ID card from its front to
 * its back, or releases the camera, hands both pictures to IdImageProcessor and ends the session
 * as completed. currentSide and the two picture arrays are the state shared by these steps.
 */
package com.jalvolia.zoom.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The ID capture screen: the ID-scan screen (ActionOwner) takes a picture of the document's front
 * and, for an ID card, of its back; each picture is reviewed (PictureTakenHandler shows it and
 * enables retake and accept). Accepting the last side sends the images of the session given by
 * "zoom.serverSessionToken" (IdImageProcessor) and returns a completed SessionResult.
 */
public final class IdCaptureActivity extends BaseSessionActivity {
    enum Side {
        FRONT,
        BACK
    }

    /**
     * Only accept changes it, from FRONT to BACK for an ID card; nothing here sets it back.
     */
    Side currentSide = Side.FRONT;
    /**
     * retake sets the current side's array back to null.
     */
    byte[] frontPictureData;
    byte[] backPictureData;
    ImageView imageView;
    Button retakeButton;
    Button acceptButton;
    private LinearLayout reviewLayout;
    private boolean capturing;

    @Override
    void onCameraPermissionGranted() {
        // The layout is built before the camera opens, so the review controls already exist when
        // the first picture is shown.
        buildReviewLayout();
        startCamera(this);
    }

    private void buildReviewLayout() {
        reviewLayout = new LinearLayout(this);
        reviewLayout.setOrientation(LinearLayout.VERTICAL);
        reviewLayout.setVisibility(View.GONE);
        imageView = new ImageView(this);
        imageView.setId(ZoomViewIds.reviewImageView);
        // Height 0 with weight 1, so the image takes all the height that the buttons row leaves.
        reviewLayout.addView(imageView, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.setId(ZoomViewIds.reviewButtonsContainer);
        retakeButton = new Button(this);
        retakeButton.setId(ZoomViewIds.retakePictureButton);
        // Both buttons start disabled and are disabled again each time the review hides.
        retakeButton.setEnabled(false);
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retake();
            }
        });
        acceptButton = new Button(this);
        acceptButton.setId(ZoomViewIds.acceptPictureButton);
        acceptButton.setEnabled(false);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        buttons.addView(retakeButton);
        buttons.addView(acceptButton);
        reviewLayout.addView(buttons);
        rootView.addView(reviewLayout, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    /** A picture was taken (true) or the review ended (false): the review shows while capturing. */
    final void setCapturing(boolean capturing) {
        this.capturing = capturing;
        // Copied to a final local for the Runnable. runOnUiThread lets this be called from any
        // thread.
        final boolean show = capturing;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reviewLayout != null) {
                    reviewLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                // A non-null retakeButton means buildReviewLayout ran, so acceptButton exists too.
                if (!show && retakeButton != null) {
                    retakeButton.setEnabled(false);
                    acceptButton.setEnabled(false);
                }
            }
        });
    }

    /** (Re)opens the ID-scan screen and its camera for the current side. */
    static void startCamera(IdCaptureActivity activity) {
        activity.setCapturing(false);
        // A new fragment each time, so every side and every retake starts the scan screen afresh.
        activity.idScanFragment = new ActionOwner();
        activity.showIdScanFragment();
    }

    private void retake() {
        if (currentSide == Side.FRONT) {
            frontPictureData = null;
        } else {
            backPictureData = null;
        }
        // Posted rather than called, so the camera restarts after this click has been handled.
        handler.post(new CameraStartRunnable(this));
    }

    private void accept() {
        // Example: for an ID card, the first accept moves to BACK and reopens the camera, and the
        // second accept falls through. Any other document type falls through on its first accept,
        // with backPictureData possibly null.
        if (documentType == DocumentType.ID_CARD && currentSide == Side.FRONT) {
            currentSide = Side.BACK;
            handler.post(new CameraStartRunnable(this));
            return;
        }
        // The camera is released before the images are handed on and the session ends.
        releaseCamera();
        ArrayList<String> imageNames = new ArrayList<>();
        // A single random name.
        imageNames.add(UUID.randomUUID().toString());
        new IdImageProcessor(this, frontPictureData, backPictureData, new ArrayList<FrameCapture.CropRegion>(),
                new ArrayList<FrameCapture.CropRegion>(), false, CaptureSide.FRONT_AND_BACK, documentType, serverSessionToken, imageNames);
        // Ends the session with a completed status and an empty CaptureResult.
        dismissSession(this, new SessionResult(SessionStatus.SESSION_COMPLETED_SUCCESSFULLY, new CaptureResult()));
    }
}
