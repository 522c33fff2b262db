package pl.ixvofen.zoom_authentication.activity;

import app.liveness.LivenessSession;
import app.liveness.SessionBase;
import app.liveness.ZoomSessionStore;

import android.content.Intent;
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

import com.jalvolia.zoom.sdk.A;
import com.jalvolia.zoom.sdk.B;
import com.jalvolia.zoom.sdk.D;
import com.jalvolia.zoom.sdk.H;
import com.jalvolia.zoom.sdk.ZoomSessionActivity;
import com.jalvolia.zoom.sdk.db;
import com.jalvolia.zoom.sdk.eb;
import com.jalvolia.zoom.sdk.fa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import support.core.content.PermissionCompat;

/**
 * Runs one liveness session. It gets camera permission and starts the session, then writes image 0
 * of the result to the "pathToImage" path. The outcome goes back as a ZoomActivityResult under
 * "zoom_result".
 */
public final class ZoomActivity extends AppCompatActivity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    private SessionBase sessionHost;
    private String imagePath;
    /**
     * This placeholder keeps LivenessSession from receiving a null listener.
     */
    private SessionBase.DoneCallback sessionListener = new EmptyCallback();
    private static final String TAG;

    private static int cameraRequestCode = 1;
    private static String resultExtraKey = "zoom_result";

    static {
        String simpleName = ZoomActivity.class.getSimpleName();
        TAG = simpleName;
    }

    // Gives SessionCallback access to the private customization builder.
    public static final D getSessionConfig(ZoomActivity activity) {
        return activity.createConfig();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_zoom);
        this.imagePath = getIntent().getStringExtra("pathToImage");
        // Zero means the permission is granted. Any other value requests the camera first, and the
        // session then starts from onRequestPermissionsResult instead.
        if (PermissionCompat.checkPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, cameraRequestCode);
            return;
        }
        startSession();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraRequestCode) {
            // This is true only when grantResults is non-empty. An empty array, as on an
            // interrupted request, falls through to finish().
            if (((grantResults.length == 0 ? 1 : 0) ^ 1) != 0) {
                if (grantResults[0] == 0) {
                    startSession();
                    return;
                }
            }
            // On denial or interruption, no result is set, so the caller gets the default canceled
            // result.
            finish();
        }
    }


    /**
     * A null intent is ignored: no result is set and the activity stays open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            db sessionResult = ZoomSessionActivity.a(intent);
            Intent intent2 = new Intent();
            if (sessionResult.c() == eb.SESSION_COMPLETED_SUCCESSFULLY) {
                H faceMetrics = sessionResult.a();
                // Only element 0 is saved, and it is cast to Bitmap.
                Object auditImage = faceMetrics.a().get(0);
                ZoomActivityResult saveResult = saveImage((Bitmap) auditImage);
                ZoomActivityStatus status = saveResult.getStatus();
                ZoomActivityStatus zoomActivityStatus = ZoomActivityStatus.SUCCESS;
                // After a successful save, the reported string is the session status name. A
                // failed save passes its own ERROR result through unchanged.
                if (status == zoomActivityStatus) {
                    String status2 = sessionResult.c().toString();
                    intent2.putExtra(resultExtraKey, new ZoomActivityResult(zoomActivityStatus, status2, null, null, null, 28, null));
                } else {
                    intent2.putExtra(resultExtraKey, saveResult);
                }
            } else {
                intent2.putExtra(resultExtraKey, new ZoomActivityResult(ZoomActivityStatus.OTHER, null, null, null, sessionResult.c().toString(), 14, null));
            }
            // -1 is RESULT_OK. It is set for every non-null intent, including unsuccessful
            // sessions, so callers must read the status inside the extra.
            setResult(-1, intent2);
            finish();
        }
    }

    /**
     * An existing file is never overwritten: that case returns ERROR with code "fileExists". The
     * JPEG is written at quality 100. An IOException becomes an ERROR result rather than
     * propagating.
     */
    private final ZoomActivityResult saveImage(Bitmap bitmap) {
        File file = new File(this.imagePath);
        if (file.exists()) {
            ZoomActivityStatus zoomActivityStatus = ZoomActivityStatus.ERROR;
            StringBuilder sb = new StringBuilder();
            sb.append("File at path '");
            sb.append(this.imagePath);
            sb.append("' already exists. Cannot overwrite.");
            return new ZoomActivityResult(zoomActivityStatus, null, "fileExists", sb.toString(), null, 18, null);
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return new ZoomActivityResult(ZoomActivityStatus.SUCCESS, null, null, null, null, 30, null);
        } catch (IOException e) {
            String message = e.getMessage();
            return new ZoomActivityResult(ZoomActivityStatus.ERROR, null, "Error saving image", message, null, 18, null);
        }
    }

    /**
     * Builds the customization that SessionCallback stores in ZoomSessionStore.sessionConfig
     * before initSession runs.
     */
    private final D createConfig() {
        D zoomSettings = new D();
        zoomSettings.a().b = DrawableResources.cancel_button;
        zoomSettings.a().a(B.a_2.CUSTOM);
        zoomSettings.a().a(new Rect(0, 0, 0, 0));
        zoomSettings.f().a = -1;
        zoomSettings.f().b = DrawableResources.logo;
        zoomSettings.c().d = -1;
        zoomSettings.c().f = -1;
        zoomSettings.c().c = 20;
        zoomSettings.b().c = ColorResources.accentColor;
        zoomSettings.b().e = -1;
        zoomSettings.e().b = ColorResources.accentColor;
        zoomSettings.e().d = ColorResources.accentColorTrans;
        zoomSettings.e().e = ColorResources.accentDarkerColor;
        // d().a is assigned again below, and only the later value remains.
        zoomSettings.d().a = Color.parseColor("#00000000");
        zoomSettings.d().G = ColorResources.accentColor;
        zoomSettings.d().K = ColorResources.accentColorTrans;
        zoomSettings.d().I = ColorResources.accentDarkerColor;
        zoomSettings.d().b = 0;
        zoomSettings.d().l = ColorResources.textColor;
        zoomSettings.d().q = ColorResources.textColor;
        zoomSettings.d().P = 17170445;
        zoomSettings.d().a = 17170445;
        zoomSettings.d().v = ColorResources.accentColor;
        zoomSettings.d().A = ColorResources.textColor;
        // g().d is reassigned at the end of this method, so this value does not survive. g().i and
        // g().j are also set twice.
        zoomSettings.g().d = DrawableResources.activity_indicator;
        zoomSettings.g().a = -1;
        zoomSettings.g().c = -1;
        zoomSettings.g().k = -1;
        zoomSettings.g().i = -1;
        zoomSettings.g().j = -1;
        zoomSettings.g().h = -1;
        zoomSettings.g().g = -1;
        zoomSettings.g().i = -1;
        zoomSettings.g().j = -1;
        zoomSettings.g().d = DrawableResources.loader;
        return zoomSettings;
    }

    /**
     * Call this only once the camera permission is held. The keys come from ZoomSessionStore, and
     * the outcome is delivered to SessionCallback.
     */
    private final void startSession() {
        fa.a(A.FULL_RESOLUTION);
        fa.a(this, ZoomSessionStore.licenseKey, ZoomSessionStore.encryptionKey, new SessionCallback(this));
    }

    /**
     * Called by SessionCallback after the configuration is stored. It replaces any earlier session
     * host.
     */
    public final void initSession() {
        this.sessionHost = new LivenessSession(this, this.sessionListener);
    }
}
