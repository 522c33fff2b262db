/*
 * Runs one face capture and writes the first captured image to a file. onCreate reads the target
 * path and secures camera permission, then starts the SDK with keys from the shared session store.
 * SessionCallback reacts to a successful init by applying createConfig and calling initSession.
 * The session's outcome returns through onActivityResult, which saves the image, hands a result
 * object back to the caller under resultExtraKey, and finishes.
 */
package pl.ixvofen.zoom_authentication.activity;

import app.liveness.LivenessSession;
import app.liveness.SessionBase;
import app.liveness.ZoomSessionStore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.zoom.plugin.ColorResources;
import app.zoom.plugin.DrawableResources;
import app.zoom.plugin.LayoutRes;
import app.zoom.plugin.ZoomActivityResult;
import app.zoom.plugin.ZoomActivityStatus;

import com.jalvolia.zoom.sdk.ButtonCustomization;
import com.jalvolia.zoom.sdk.CaptureResolution;
import com.jalvolia.zoom.sdk.CaptureResult;
import com.jalvolia.zoom.sdk.FaceSdk;
import com.jalvolia.zoom.sdk.SessionResult;
import com.jalvolia.zoom.sdk.SessionStatus;
import com.jalvolia.zoom.sdk.ZoomSessionActivity;
import com.jalvolia.zoom.sdk.ZoomSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.core.content.ContextCompat;

public final class ZoomActivity extends AppCompatActivity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Set once the SDK reports a successful init.
     */
    private SessionBase sessionHost;
    /**
     * Target path for the saved JPEG, read from the pathToImage extra in onCreate; saveImage
     * refuses to write if a file already exists there.
     */
    private String imagePath;
    /**
     * Listener handed to LivenessSession; EmptyCallback makes session completion a no-op here.
     */
    private SessionBase.DoneCallback sessionListener = new EmptyCallback();
    private static final String TAG = ZoomActivity.class.getSimpleName();

    /**
     * Request code for the camera permission prompt, checked again in onRequestPermissionsResult.
     */
    private static int cameraRequestCode = 1;
    /**
     * Intent extra key under which the result object is returned to the caller.
     */
    private static String resultExtraKey = "zoom_result";

    // Gives SessionCallback access to the private customization builder.
    public static final ZoomSettings getSessionConfig(ZoomActivity activity) {
        return activity.createConfig();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_zoom);
        this.imagePath = getIntent().getStringExtra("pathToImage");
        // Without the permission the camera is requested first, and the session then starts from
        // onRequestPermissionsResult instead.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, cameraRequestCode);
            return;
        }
        startSession();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, leaving the activity open.
        if (requestCode == cameraRequestCode) {
            // An empty array, as on an interrupted request, falls through to finish().
            if (grantResults.length != 0) {
                // Only the first grant result is checked, since exactly one permission was
                // requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startSession();
                    return;
                }
            }
            finish();
        }
    }


    /**
     * Request and result codes are not checked; any non-null intent is parsed as a session result.
     * A null intent sets no result and leaves this activity open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            SessionResult sessionResult = ZoomSessionActivity.getSessionResult(intent);
            Intent resultIntent = new Intent();
            // Only a completed session saves an image; any other status becomes an OTHER result
            // carrying the status name in its last field.
            if (sessionResult.getStatus() == SessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                CaptureResult payload = sessionResult.getPayload();
                // Only image 0 is saved.
                ZoomActivityResult saveResult = saveImage(payload.getBitmaps().get(0));
                if (saveResult.getStatus() == ZoomActivityStatus.SUCCESS) {
                    // After a successful save, a fresh result is built carrying the session status
                    // name; on failure, the error result from saveImage is passed through
                    // unchanged.
                    resultIntent.putExtra(resultExtraKey, new ZoomActivityResult(ZoomActivityStatus.SUCCESS, sessionResult.getStatus().toString(), null, null, null));
                } else {
                    resultIntent.putExtra(resultExtraKey, saveResult);
                }
            } else {
                resultIntent.putExtra(resultExtraKey, new ZoomActivityResult(ZoomActivityStatus.OTHER, null, null, null, sessionResult.getStatus().toString()));
            }
            // RESULT_OK is set for every non-null intent, including unsuccessful sessions, so
            // callers must read the status inside the extra.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to imagePath and reports the outcome as a result
     * object. An existing file yields an ERROR with code fileExists, and nothing is written.
     */
    private final ZoomActivityResult saveImage(Bitmap bitmap) {
        File file = new File(this.imagePath);
        if (file.exists()) {
            return new ZoomActivityResult(ZoomActivityStatus.ERROR, null, "fileExists", "File at path '" + this.imagePath + "' already exists. Cannot overwrite.", null);
        }
        // Try-with-resources closes the stream on both paths; an unwritable path fails here and is
        // caught as an IOException, giving an ERROR result instead of an exception.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            return new ZoomActivityResult(ZoomActivityStatus.SUCCESS, null, null, null, null);
        } catch (IOException e) {
            return new ZoomActivityResult(ZoomActivityStatus.ERROR, null, "Error saving image", e.getMessage(), null);
        }
    }

    /**
     * Builds the SDK customization from the plugin's drawable and color resources. It runs only
     * after a successful init, reached through getSessionConfig.
     */
    private final ZoomSettings createConfig() {
        ZoomSettings zoomSettings = new ZoomSettings();
        zoomSettings.getPhotoSettings().customImage = DrawableResources.cancel_button;
        zoomSettings.getPhotoSettings().setLocation(ButtonCustomization.Location.CUSTOM);
        zoomSettings.getPhotoSettings().setCustomLocation(new Rect(0, 0, 0, 0));
        zoomSettings.getButtonSettings().startColor = -1;
        zoomSettings.getButtonSettings().iconRes = DrawableResources.logo;
        zoomSettings.getTextStyle().borderColor = -1;
        zoomSettings.getTextStyle().backgroundColor = -1;
        zoomSettings.getTextStyle().frameSideMargin = 20;
        zoomSettings.getColorScheme().fillColor = ColorResources.accentColor;
        zoomSettings.getColorScheme().textColor = -1;
        zoomSettings.getAnimation().accentColor = ColorResources.accentColor;
        zoomSettings.getAnimation().overlayColor = ColorResources.accentColorTrans;
        zoomSettings.getAnimation().overlayBorderColor = ColorResources.accentDarkerColor;
        // getTheme().backgroundColor is assigned again below, and only the later value remains.
        zoomSettings.getTheme().backgroundColor = Color.parseColor("#00000000");
        zoomSettings.getTheme().buttonBackgroundNormalColor = ColorResources.accentColor;
        zoomSettings.getTheme().buttonBackgroundDisabledColor = ColorResources.accentColorTrans;
        zoomSettings.getTheme().buttonBackgroundHighlightColor = ColorResources.accentDarkerColor;
        zoomSettings.getTheme().elevation = 0;
        zoomSettings.getTheme().textColor = ColorResources.textColor;
        zoomSettings.getTheme().titleColor = ColorResources.textColor;
        zoomSettings.getTheme().panelBackgroundColor = android.R.color.transparent;
        zoomSettings.getTheme().backgroundColor = android.R.color.transparent;
        zoomSettings.getTheme().buttonBorderColor = ColorResources.accentColor;
        zoomSettings.getTheme().buttonTextColor = ColorResources.textColor;
        // getLayoutSettings().size is reassigned at the end of this method, so this value does not
        // survive. Its backgroundColor and animationBackgroundColor are also set twice.
        zoomSettings.getLayoutSettings().size = DrawableResources.activity_indicator;
        zoomSettings.getLayoutSettings().primaryColor = -1;
        zoomSettings.getLayoutSettings().accentColor = -1;
        zoomSettings.getLayoutSettings().secondaryColor = -1;
        zoomSettings.getLayoutSettings().backgroundColor = -1;
        zoomSettings.getLayoutSettings().animationBackgroundColor = -1;
        zoomSettings.getLayoutSettings().animationForegroundColor = -1;
        zoomSettings.getLayoutSettings().textColor = -1;
        zoomSettings.getLayoutSettings().backgroundColor = -1;
        zoomSettings.getLayoutSettings().animationBackgroundColor = -1;
        zoomSettings.getLayoutSettings().size = DrawableResources.loader;
        return zoomSettings;
    }

    /**
     * Requests full-resolution capture before starting, then starts the SDK with the stored
     * license and encryption keys; the outcome arrives in SessionCallback.onResult.
     */
    private final void startSession() {
        FaceSdk.setCaptureResolution(CaptureResolution.FULL_RESOLUTION);
        FaceSdk.startSession(this, ZoomSessionStore.licenseKey, ZoomSessionStore.encryptionKey, new SessionCallback(this));
    }

    /**
     * Public so SessionCallback can call it once the config has been stored and applied.
     */
    public final void initSession() {
        this.sessionHost = new LivenessSession(this, this.sessionListener);
    }
}
