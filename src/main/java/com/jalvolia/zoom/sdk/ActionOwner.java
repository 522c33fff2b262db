/*
 * Builds the ID-scan screen in code as a full-screen RelativeLayout and stores each view on the
 * hosting BaseSessionActivity, so the activity's hooks and the posted tasks reach the views
 * through those fields rather than through the fragment. Several activity fields receive the same
 * view: the shutter is takePictureButton, captureButton and cameraButton, and the torch is also
 * helpButton. Changing the view through one field therefore changes it for the others. Clicks only
 * record state and post work to the fragment's handler. The camera opens inside onCreateView; a
 * failure is logged and left on the activity as pendingError rather than thrown.
 */
package com.jalvolia.zoom.sdk;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The ID-scan screen inside a session activity: the document type buttons, the camera preview
 * with the document frame, and the shutter. Its views become the activity's ID-scan views, which
 * the ID-scan tasks (IdScanTypeClickRunnable, TakeIdPictureRunnable, HoldSteadyRunnable,
 * ViewVisibilityToggler, ViewTouchForwarder) work on. The argument "reason" is an optional
 * message shown above the type buttons.
 */
final class ActionOwner extends Fragment {
    CameraPreviewBase camera;
    /**
     * Uses the looper of the thread that constructed the fragment; all click work is posted
     * through it, so it runs after the click handler returns.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseSessionActivity, or this cast fails.
        final BaseSessionActivity activity = (BaseSessionActivity) getActivity();
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setId(ZoomViewIds.idScanLayout);
        layout.setBackgroundColor(Color.BLACK);

        RelativeLayout cameraLayout = new RelativeLayout(activity);
        cameraLayout.setId(ZoomViewIds.idScanCameraContainer);
        layout.addView(cameraLayout, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // The overlay serves as both overlayView and guideView; onIDScanTypePressed later passes
        // it the chosen DocumentType.
        activity.overlayView = new OverlayView(activity, null);
        activity.overlayView.setId(ZoomViewIds.idCaptureFrameView);
        layout.addView(activity.overlayView, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        activity.guideView = activity.overlayView;

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.VERTICAL);
        activity.topPanel = top;
        activity.headerView = top;
        TextView instructions = new TextView(activity);
        instructions.setId(ZoomViewIds.idScanCaptureInstructionsText);
        // A missing arguments bundle or a missing reason key leaves the instruction text empty.
        String reason = getArguments() != null ? getArguments().getString("reason") : null;
        if (reason != null) {
            instructions.setText(reason);
        }
        activity.instructionsText = instructions;
        top.addView(instructions);
        layout.addView(top, new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(activity);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        activity.bottomPanel = bottom;
        Button photoId = new Button(activity);
        photoId.setId(ZoomViewIds.photoIdButton);
        Button passport = new Button(activity);
        passport.setId(ZoomViewIds.passportButton);
        // One listener serves both type buttons; the clicked view is stored in idScanTypeView
        // before the runnable is posted, so the value is in place when it runs.
        View.OnClickListener typeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.idScanTypeView = v;
                handler.post(new IdScanTypeClickRunnable(activity));
            }
        };
        photoId.setOnClickListener(typeClick);
        passport.setOnClickListener(typeClick);
        bottom.addView(photoId);
        bottom.addView(passport);
        Button takePicture = new Button(activity);
        takePicture.setId(ZoomViewIds.takePictureButton);
        // The shutter, cancel and torch buttons start invisible while the type buttons are
        // showing.
        takePicture.setVisibility(View.INVISIBLE);
        takePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.post(new TakeIdPictureRunnable(activity));
            }
        });
        activity.takePictureButton = takePicture;
        activity.captureButton = takePicture;
        activity.cameraButton = takePicture;
        Button cancel = new Button(activity);
        cancel.setId(ZoomViewIds.idScanCancelButton);
        cancel.setVisibility(View.INVISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelCapture(true) keeps the session: it posts the visibility toggle back to
                // type selection and re-enables takePictureButton.
                activity.cancelCapture(true);
            }
        });
        activity.cancelButton = cancel;
        activity.retryButton = cancel;
        Button torch = new Button(activity);
        torch.setId(ZoomViewIds.flashButton);
        torch.setVisibility(View.INVISIBLE);
        torch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no effect while the activity's camera is null, for example when the preview
                // below failed to open.
                activity.toggleTorch();
            }
        });
        activity.torchButton = torch;
        activity.helpButton = torch;
        bottom.addView(takePicture);
        bottom.addView(cancel);
        bottom.addView(torch);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bottom, bottomParams);

        FrameLayout holdSteady = new FrameLayout(activity);
        // A semi-transparent black layer over the whole screen, hidden until the shutter posts
        // HoldSteadyRunnable.
        holdSteady.setBackgroundColor(0x80000000);
        holdSteady.setVisibility(View.INVISIBLE);
        activity.holdSteadyOverlay = holdSteady;
        layout.addView(holdSteady, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        // Only the Camera1 preview takes pictures and focuses on a tap.
        try {
            // Created with true here, whereas BaseSessionActivity.startCamera passes false for the
            // face camera; the preview lives in cameraLayout, beneath the overlay.
            camera = CameraPreviewBase.create(cameraLayout, activity, true);
            camera.startPreview();
            // From here the activity's releaseCamera and toggleTorch act on this preview through
            // its camera field.
            activity.camera = camera;
            activity.touchHandler = camera;
            activity.touchTarget = cameraLayout;
            // Installed only after the camera opened, so a failed camera leaves the layout without
            // the touch forwarder.
            layout.setOnTouchListener(new ViewTouchForwarder(activity));
        } catch (Throwable t) {
            ErrorLogger.log(t);
            // Nothing is shown or delivered here; the failure status is only left on the activity.
            activity.pendingError = SessionStatus.SESSION_UNSUCCESSFUL;
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseSessionActivity activity = (BaseSessionActivity) getActivity();
        // A ZoomSessionActivity host checks the permission through a posted
        // ActivityPermissionCheckTask. Any other host ends the session with
        // CAMERA_PERMISSION_DENIED, through showPermissionError, when the permission is missing.
        if (activity instanceof ZoomSessionActivity) {
            handler.post(new ActivityPermissionCheckTask(this, this, activity, (ZoomSessionActivity) activity));
        } else if (!activity.hasCameraPermission()) {
            activity.showPermissionError();
        }
    }
}
