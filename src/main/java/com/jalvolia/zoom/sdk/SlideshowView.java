/*
 * Crossfades through a list of image resources using two stacked ImageViews inside a rounded,
 * outlined frame. init builds the views and loadImages decodes every image up front, optionally
 * shuffled. start loads the next image into the hidden view and begins a timer chain: scheduleNext
 * crossfades (after the first round) and posts an UpdateRunnable after the configured interval,
 * and the crossfade posts an EngineCallRunnable when the fade ends. stop cancels all pending posts
 * on the shared main-thread handler.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.util.Random;

/**
 * A slideshow view.
 */
class SlideshowView extends FrameLayout {
    private ImageView frontImage;
    private ImageView backImage;

    /**
     * One duration drives both image animations and the delay before EngineCallRunnable runs.
     */
    private long crossfadeDuration = 800;
    private Handler handler;
    /**
     * True while frontImage is visible; showNext always loads into the other, hidden view.
     */
    private boolean showingFront;
    private RoundedBitmapDrawable[] drawables = new RoundedBitmapDrawable[0];
    private int[] resourceIds = new int[0];
    private int index = 0;
    // The pan that ScrollAnimator slides back: the image matrix, its values and the x offsets.
    Matrix matrix;
    final float[] values = new float[9];
    float maxOffset;
    float translateX;

    public SlideshowView(Context context) {
        super(context);
        init(context);
    }

    public SlideshowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideshowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With no image ids, init returns before creating the handler or image views; start then
     * returns on the empty array and stop skips the null handler.
     */
    private void init(Context context) {
        if (ThemeColors.getGradientColors().length == 0) {
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        frontImage = new ImageView(context);
        backImage = new ImageView(context);

        // Set the alpha for the front and back images
        frontImage.setAlpha(1f);
        backImage.setAlpha(0f);

        frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frontImage.setAdjustViewBounds(true);
        backImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backImage.setAdjustViewBounds(true);

        showingFront = true;

        addView(frontImage);
        // Added second, so backImage draws over frontImage; it starts transparent, and crossfade
        // flips the alphas.
        addView(backImage);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(DensityUtils.dpToPx((int)(ThemeColors.getElevation() * FaceSdk.active.textStyle.scale)));
            // The outline is 1 dp or more unless the configured width is 0; its corners match the
            // clip below.
            border.setStroke((int)DensityUtils.dpToPx(Math.max(ThemeColors.getOutlineWidth() == 0 ? 0  : 1, (int)(ThemeColors.getOutlineWidth() * FaceSdk.active.textStyle.scale))), ThemeColors.resolveOutlineColor(context));
            border.setColor(Color.TRANSPARENT);
            setBackground(border);
            // Clipping to the rounded background outline keeps both images inside the border's
            // corners.
            setClipToOutline(true);
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        }

        loadImages();
    }

    private void loadImages() {
        if(FaceSdk.active.theme.randomizeImages) {
            // Shuffle the image resource ids to display the images in random order.
            int[] shuffled = ThemeColors.getGradientColors();
            Random random = new Random();
            // Each position is swapped with a random position anywhere in the array.
            for(int i = 0; i < shuffled.length; i++) {
                int r = random.nextInt(shuffled.length);
                int temp = shuffled[r];
                shuffled[r] = shuffled[i];
                shuffled[i] = temp;
            }

            resourceIds = shuffled;
        } else {
            resourceIds = ThemeColors.getGradientColors();
        }

        // Decode the image resources and keep the resulting drawables in an array
        drawables = new RoundedBitmapDrawable[resourceIds.length];
        for (int i = 0; i < resourceIds.length; i++) {
            Bitmap bitmap= BitmapFactory.decodeResource(this.getResources(), resourceIds[i]);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawables[i] = drawable;
        }

        // Load the image at the current index into the front image view
        RoundedBitmapDrawable drawable = drawables[index];
        frontImage.setImageDrawable(drawable);
    }

    /**
     * Both views animate together, and the flag flips at once, before the fade ends.
     */
    private void crossfade() {
        ViewPropertyAnimator animator;
        if (showingFront) {
            backImage.animate().alpha(1f).setDuration(crossfadeDuration);
            animator = frontImage.animate().alpha(0f);
        } else {
            backImage.animate().alpha(0f).setDuration(crossfadeDuration);
            animator = frontImage.animate().alpha(1f);
        }
        animator.setDuration(crossfadeDuration);

        showingFront = !showingFront;

        handler.postDelayed(new EngineCallRunnable(this), crossfadeDuration);
    }

    /**
     * Wraps to the start. With three images, index 2 becomes 0; with one image, index stays 0.
     */
    final void showNext() {
        int currentIndex = index;
        if (index == drawables.length - 1) {
            // If the current index is the last one, go back to the first index
            currentIndex = 0;
        } else {
            // Otherwise, go to the next index
            currentIndex++;
        }

        this.index = currentIndex;

        // Load the image at the current index into the hidden image view
        RoundedBitmapDrawable drawable = drawables[index];
        (showingFront ? backImage : frontImage).setImageDrawable(drawable);
    }

    private boolean firstRun = true;

    /**
     * The first call shows no crossfade and waits half the interval; every wait is at least 500
     * ms. Interval 3000 gives 1500 then 3000; interval 600 gives 300, raised to 500. Nothing is
     * posted with only one image.
     */
    final void scheduleNext() {
        if(!firstRun) {
            crossfade();
        }

        int delayMilliseconds = FaceSdk.active.theme.imageInterval;
        if(firstRun) {
            delayMilliseconds /= 2;
            firstRun = false;
        }

        delayMilliseconds = Math.max(500, delayMilliseconds);
        if(resourceIds.length > 1) {
            handler.postDelayed(new UpdateRunnable(this), delayMilliseconds);
        }
    }

    /**
     * loadImages already put image 0 in front, so showNext after the reset loads image 1 into the
     * hidden view for the first crossfade.
     */
    final void start() {
        if (resourceIds.length == 0) {
            return;
        }

        index = 0;
        firstRun = true;
        scheduleNext();
        showNext();
    }

    /**
     * Only init creates the handler, so once stopped the view cannot be restarted with start.
     */
    final void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
