/*
 * Shows a camera preview for document capture and saves the cropped document image to the path in
 * the filePath extra. onCreate sizes the preview, onResume reads the license asset and initializes
 * the SDK on the camera view, and onPause and onDestroy stop and release it. Processed frames
 * update an on-screen quality hint. A successful capture writes the JPEG, sets the result code and
 * finishes.
 */
package tech.elvirel.veriface.DrawOverlay;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtador.idv.sdk.doc.api.CaptureCallback;
import com.galtador.idv.sdk.doc.api.CaptureResult;
import com.galtador.idv.sdk.doc.api.CaptureSDK;
import com.galtador.idv.sdk.doc.api.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tech.elvirel.veriface.R;

public class DrawOverlayActivity extends AppCompatActivity implements CaptureCallback.StartCallback {

    static String TAG = "DrawOverlayActivity";

    Configuration sdkConfig;
    CaptureSDK captureSdk;
    DrawOverlayView overlayView;
    private TextureView cameraView;
    TextView resultInfo;
    ViewGroup.LayoutParams cameraLayoutParams;

    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_overlay);

        captureSdk = new CaptureSDK();
        sdkConfig = new Configuration();
        sdkConfig.qualityChecks.blurDetectionMode = Configuration.Strict;
        sdkConfig.qualityChecks.glareDetectionMode = Configuration.Strict;
        sdkConfig.qualityChecks.darknessDetectionMode = Configuration.White;

        cameraView = findViewById(R.id.camera);
        overlayView = findViewById(R.id.draw_overlay);
        resultInfo = findViewById(R.id.result_info);

        // The original params are kept before they are replaced below; LayoutUpdater later gives
        // them to the overlay view.
        cameraLayoutParams = cameraView.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The preview is 40 px wider than the screen, with a 4:3 height; for example, a 1080 px
        // wide display gives 1120 by 840.
        viewWidth = displayMetrics.widthPixels + 40;
        viewHeight = (int) (viewWidth * 0.75);

        cameraView.setLayoutParams(new FrameLayout.LayoutParams(
                viewWidth,
                viewHeight
        ));

        findViewById(R.id.back).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (captureSdk != null) {
            captureSdk.finish();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The SDK is stopped on pause and initialized again in onResume, so init runs on every
        // return to the foreground.
        if (captureSdk != null) {
            captureSdk.stop();
        }
        super.onPause();
    }

    @Override
    public void onProcessedFrame(CaptureResult captureResult) {
        // Posted to the UI thread so the TextView is updated there, whichever thread delivers the
        // frame.
        runOnUiThread(new QualityMessageUpdater(this, captureResult));
    }

    @Override
    protected void onResume() {
        super.onResume();

        AssetManager assetManager = getAssets();
        String license = "";

        try {
            // The license is the whole license.txt asset; a read failure is only logged, and init
            // still runs.
            InputStream is = assetManager.open("license.txt");
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            license = new String(buffer);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // CaptureStartCallback receives the start outcome; LayoutUpdater reaches this activity's
        // fields through it.
        captureSdk.init(
                license,
                cameraView,
                new CaptureStartCallback(this)
        );
    }

    @Override
    public void onSuccess(CaptureResult captureResult) {
        File imageFile = new File(getIntent().getStringExtra("filePath"));

        // FileOutputStream truncates an existing file, so a capture replaces whatever is at the
        // path.
        try (FileOutputStream output = new FileOutputStream(imageFile)) {

            Bitmap bmp = BitmapFactory.decodeByteArray(
                    captureResult.cropImage,
                    0,
                    captureResult.cropImage.length
            );
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

            output.flush();

            Intent intent = new Intent();
            intent.putExtra("result", "success");
            // Result code 1 is the value MainActivity treats as success; an I/O failure is
            // reported with RESULT_CANCELED instead.
            setResult(1, intent);
        } catch (IOException e) {
            Intent intent = new Intent();
            intent.putExtra("result", "cancelled");
            setResult(RESULT_CANCELED, intent);
        }

        // The SDK is released and the screen closed whether or not the save succeeded.
        captureSdk.finish();
        finish();
    }
}
