/*
 * Shows an upload progress screen and then a success or failure result with a colored animation.
 * Instances come from newInstance, whose isIdentityCheck argument picks the progress label and the
 * failure text and decides whether the background alpha is adjusted. A 60 s timeout task is posted
 * on creation to a handler shared by all instances; each accepted updateProgress call pushes it
 * back, and showResult removes it. onCreateView scales every size by screen width, aspect ratio
 * and text scale, and the animations run in tasks posted through runOnUiThread.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.jalvolia.zoom.sdk.libs.SpinKitView;
import com.jalvolia.zoom.sdk.libs.SpinnerSprite;

public final class ResultsFragment extends Fragment {
	/**
	 * One handler serves all instances; removeCallbacks targets each instance's own
	 * timeoutRunnable, so one fragment's timeout never cancels another's.
	 */
	private static Handler handler = new Handler();
	protected TextView resultTextView;
	protected View backgroundView;
	protected RelativeLayout progressBarLayout;
	protected RelativeLayout resultLayout;
	protected RelativeLayout resultContainer;
	protected ImageView resultBackgroundImage;
	protected ImageView resultForegroundImage;
	protected ProgressBar progressBar;
	/**
	 * Ended and cleared by updateProgress before it sets the bar directly.
	 */
	protected ObjectAnimator progressAnimator;

	private View rootView;
	private SpinKitView spinner;
	private ImageView customIndicatorView;
	private TextView progressTextView;
	private LayerDrawable progressDrawable;
	private FrameLayout resultFrame;

	/**
	 * Posted 60 s after onCreate, reposted by updateProgress, and removed by showResult.
	 */
	private final WeakFragmentTask timeoutRunnable = new ActivityCallbackTask(this, this);

	// Loads the drawable resource and mutates it so its state is not shared.
	static AnimatedVectorDrawableCompat loadAnimatedDrawable(Activity activity, int resourceId) {
		AnimatedVectorDrawableCompat drawable = AnimatedVectorDrawableCompat.create(activity, resourceId);
		assert drawable != null;
		drawable.mutate();
		return drawable;
	}

	/**
	 * The only place the isIdentityCheck argument is set; the other methods call getArguments()
	 * directly, so a fragment built any other way gets null there.
	 */
	static ResultsFragment newInstance(boolean isIdentityCheck) {
		ResultsFragment fragment = new ResultsFragment();

		Bundle args = new Bundle();
		args.putBoolean("isIdentityCheck", isIdentityCheck);
		fragment.setArguments(args);

		return fragment;
	}

	final void updateProgress(float progress) {
		if(this.progressBar == null) {
			return;
		}

		// Progress is accepted only when it is at most 1 and ahead of the bar's current fraction;
		// rejected values also skip the timeout reset below.
		float barProgress = progressBar.getProgress() / (float) progressBar.getMax();
		if(!(progress <= 1 && barProgress < progress)) {
			return;
		}

		// Maps progress to bar units shifted down by 1000, e.g. 0.5 gives 4000 and 1.0 gives 9000,
		// which is then compared against the raw bar value.
		final float target = (progress * 10000) - 1000;

		if(target > progressBar.getProgress()) {
			// A running progress animator is ended first so it stops driving the bar.
			if(progressAnimator != null) {
				progressAnimator.end();
				progressAnimator = null;
			}

			// The animated setProgress overload exists only from API 24.
			if(Build.VERSION.SDK_INT >= 24) {
				progressBar.setProgress(Math.round(target), true);
			}
			else {
				progressBar.setProgress(Math.round(target));
			}
		}

		// Reset our timeout.
		handler.removeCallbacks(timeoutRunnable);
		// Reached even when target did not exceed the bar, so any accepted progress delays the
		// timeout task by another 60 s.
		handler.postDelayed(timeoutRunnable, 60000L);
	}

	final void showResult(boolean success, Runnable completionRunnable) {
		showResult(success, null, completionRunnable);
	}

	final void showResult(boolean success, String message, Runnable completionRunnable) {
		// Cancelled before the activity check, so even a detached fragment stops its timeout.
		handler.removeCallbacks(timeoutRunnable);

		// A detached fragment returns here without running completionRunnable.
		if(getActivity() == null) {
			return;
		}

		// The sdkVersion setting is shown as the result text when it is non-null; the success
		// message resource is only a fallback for null.
		String displayString = ZoomSettings.sdkVersion;
		if(displayString == null) {
			displayString = getResources().getString(ZoomResourceIds.zoom_result_success_message);
		}

		// Only identity-check failures get failure text: the given message, or the idscan failure
		// resource when it is null. Face uploads show displayString even when unsuccessful.
		if(getArguments().getBoolean("isIdentityCheck") && !success) {
			if(message != null) {
				resultTextView.setText(message);
			}
			else {
				resultTextView.setText(getResources().getString(ZoomResourceIds.zoom_result_idscan_unsuccess_message));
			}
		}
		else {
			resultTextView.setText(displayString);
		}

		// The result state and completionRunnable are handed to UiUpdateRunnable on the UI thread.
		this.getActivity().runOnUiThread(new UiUpdateRunnable(this, this, success, completionRunnable));
	}

	final void showBackground(boolean success, Runnable completionRunnable) {
		if(getActivity() == null) {
			return;
		}

		// The override color wins once FaceSdk is ready unless it is 0, in which case the active
		// setting is used; e.g. override 0 and active red gives red.
		int backgroundColor;
		if(success) {
			if(FaceSdk.isReady()) {
				backgroundColor = FaceSdk.override.layoutSettings.customSuccessAnimation;
				if(backgroundColor == 0) {
					backgroundColor = FaceSdk.active.layoutSettings.customSuccessAnimation;
				}
			}
			else {
				backgroundColor = FaceSdk.active.layoutSettings.customSuccessAnimation;
			}
		}
		else {
			if(FaceSdk.isReady()) {
				backgroundColor = FaceSdk.override.layoutSettings.customUnsuccessAnimation;
				if(backgroundColor == 0) {
					backgroundColor = FaceSdk.active.layoutSettings.customUnsuccessAnimation;
				}
			}
			else {
				backgroundColor = FaceSdk.active.layoutSettings.customUnsuccessAnimation;
			}
		}

		boolean showColor = false;
		// 0 means no color, so showColor stays false and the background image keeps its drawable.
		if(backgroundColor != 0) {
			showColor = true;
		}

		if(showColor) {
			// With a color, the animation background image is cleared of its drawable and color
			// filter before the task runs.
			resultBackgroundImage.setImageDrawable(null);
			resultBackgroundImage.clearColorFilter();
			resultBackgroundImage.invalidate();
		}

		this.getActivity().runOnUiThread(new ResultAnimationTask(this, this, showColor, backgroundColor, success, completionRunnable));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Start the timeout.
		handler.postDelayed(timeoutRunnable, 60000L);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(tech.elvirel.veriface.R.layout.zoom_results_fragment, container, false);
		spinner = rootView.findViewById(ZoomViewIds.spinKitActivityIndicator);
		customIndicatorView = rootView.findViewById(ZoomViewIds.customActivityIndicator);
		progressBar = rootView.findViewById(ZoomViewIds.uploadProgressBar);
		progressTextView = rootView.findViewById(ZoomViewIds.progressTextView);
		resultTextView = rootView.findViewById(ZoomViewIds.resultTextView);
		backgroundView = rootView.findViewById(ZoomViewIds.zoomResultBackground);
		progressBarLayout = rootView.findViewById(ZoomViewIds.progressBarLayout);
		resultLayout = rootView.findViewById(ZoomViewIds.zoomResultLayout);
		resultContainer = rootView.findViewById(ZoomViewIds.zoomResultContainer);
		resultBackgroundImage = rootView.findViewById(ZoomViewIds.resultAnimationBackground);
		resultForegroundImage = rootView.findViewById(ZoomViewIds.resultAnimationForeground);
		resultFrame = rootView.findViewById(ZoomViewIds.resultFrame);

		// Configure the background.
		ThemeColors.setViewBackgroundFromConfig(backgroundView);

		// The background is fully opaque when opaqueBackgrounds is set. Otherwise its alpha is
		// resolved from the background color, or from -1 once FaceSdk.ready.
		if(!getArguments().getBoolean("isIdentityCheck")) {
			// Only non-identity-check screens touch the alpha; identity checks keep what
			// setViewBackgroundFromConfig produced.
			Drawable backgroundViewBackground = backgroundView.getBackground();
			backgroundViewBackground.setAlpha(FaceSdk.active.opaqueBackgrounds ? 255 : ThemeColors.resolveAlpha(getActivity(), FaceSdk.ready ? -1 : FaceSdk.active.layoutSettings.backgroundColor));
		}

		// Configure the progress bar.
		float scaleFactor = ScreenUtils.getScreenRatio() / (16f / 9f);

		// Compares the screen width with 340 dp and the ratio with 16:9; e.g. a width equal to
		// dpToPx(340) at a 16:9 ratio gives 1, so the sizes below are their dp values times
		// customScale.
		float sizeModifier = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * scaleFactor;

		float customScale = FaceSdk.active.textStyle.scale;

		// Update the size of the result frame
		resultFrame.getLayoutParams().height = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);
		// Both sides use the same product, e.g. dpToPx(80) of 240 with modifier 1.2 and scale 1
		// gives a 288-pixel square, truncated by the int cast.
		resultFrame.getLayoutParams().width = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);

		// Update the color of the result frame.
		resultBackgroundImage.setColorFilter(ThemeColors.resolveColor(getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.animationBackgroundColor), PorterDuff.Mode.SRC_IN);
		resultForegroundImage.setColorFilter(ThemeColors.resolveColor(getActivity(), (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.animationForegroundColor), PorterDuff.Mode.SRC_IN);

		// mutate gives this drawable its own state, so the corner radii and colors set below do
		// not change other users of the same resource.
		progressDrawable = (LayerDrawable) getResources().getDrawable(ZoomDrawableIds.zoom_progress_bar);
		progressDrawable.mutate();
		// The resource must be a layer list whose layer 0 is a GradientDrawable track and layer 1
		// a ScaleDrawable wrapping a layer list with fill and glow GradientDrawables; any other
		// shape makes these casts throw.
		Drawable outerBackgroundDrawable = progressDrawable.getDrawable(0);
		ScaleDrawable fillScaleDrawable = (ScaleDrawable)progressDrawable.getDrawable(1);
		LayerDrawable fillProgressDrawable = (LayerDrawable) fillScaleDrawable.getDrawable();
		Drawable progressFill = fillProgressDrawable.findDrawableByLayerId(ZoomViewIds.progressFill);
		Drawable progressGlow = fillProgressDrawable.findDrawableByLayerId(ZoomViewIds.progressGlow);

		int radius = (int) (DensityUtils.dpToPx(3) * sizeModifier * customScale);
		((GradientDrawable) outerBackgroundDrawable).setCornerRadius(radius);
		((GradientDrawable) progressFill).setCornerRadius((int) (DensityUtils.dpToPx(3) * sizeModifier * customScale));
		((GradientDrawable) progressGlow).setCornerRadius((int) (DensityUtils.dpToPx(3) * sizeModifier * customScale));
		ThemeColors.setProgressColor(progressBar, outerBackgroundDrawable);
		ThemeColors.setProgressTrackColors(progressBar, progressFill, progressGlow);
		progressBar.setProgressDrawable(progressDrawable);

		LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
		progressParams.height = (int) (DensityUtils.dpToPx(6) * sizeModifier * customScale);
		progressParams.topMargin = (int) (DensityUtils.dpToPx(25) * sizeModifier * customScale);
		progressBar.setLayoutParams(progressParams);

		ThemeColors.applyTextColorPrimary(progressTextView);
		ThemeColors.applyTextColorPrimary(resultTextView);

		progressTextView.setTypeface(FaceSdk.active.layoutSettings.messageFont);
		resultTextView.setTypeface(FaceSdk.active.layoutSettings.messageFont);

		// setLetterSpacing exists only from API 21, so older devices keep the default spacing.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			progressTextView.setLetterSpacing(FaceSdk.active.layoutSettings.messageLetterSpacing);
			resultTextView.setLetterSpacing(FaceSdk.active.layoutSettings.messageLetterSpacing);
		}

		// Set the progress text label
		if(getArguments().getBoolean("isIdentityCheck")) {
			progressTextView.setText(getResources().getString(ZoomResourceIds.zoom_result_idscan_upload_message));
		}
		else {
			progressTextView.setText(getResources().getString(ZoomResourceIds.zoom_result_facemap_upload_message));
		}

		// Update Text Size.
		progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.layoutSettings.messageTextSize * sizeModifier * customScale);
		// Both labels use sp units, so the system font scale also applies on top of sizeModifier
		// and customScale.
		resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.layoutSettings.messageTextSize * sizeModifier * customScale);

		LinearLayout.LayoutParams progressTextParams = (LinearLayout.LayoutParams) progressTextView.getLayoutParams();
		progressTextParams.topMargin = (int) (DensityUtils.dpToPx(15) * sizeModifier * customScale);
		progressTextParams.leftMargin = (int) (DensityUtils.dpToPx(20) * sizeModifier * customScale);
		progressTextParams.rightMargin = (int) (DensityUtils.dpToPx(20) * sizeModifier * customScale);
		progressTextView.setLayoutParams(progressTextParams);

		LinearLayout.LayoutParams resultTextParams = (LinearLayout.LayoutParams) resultTextView.getLayoutParams();
		resultTextParams.topMargin = (int) (DensityUtils.dpToPx(15) * sizeModifier * customScale);
		resultTextParams.leftMargin = (int) (DensityUtils.dpToPx(20) * sizeModifier * customScale);
		resultTextParams.rightMargin = (int) (DensityUtils.dpToPx(20) * sizeModifier * customScale);
		resultTextView.setLayoutParams(resultTextParams);

		ViewGroup.LayoutParams customIndicatorLayoutParams = customIndicatorView.getLayoutParams();
		customIndicatorLayoutParams.height = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);
		customIndicatorLayoutParams.width = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);
		customIndicatorView.setLayoutParams(customIndicatorLayoutParams);

		ViewGroup.LayoutParams spinnerParams = spinner.getLayoutParams();
		spinnerParams.height = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);
		spinnerParams.width = (int) (DensityUtils.dpToPx(80) * sizeModifier * customScale);
		spinner.setLayoutParams(spinnerParams);

		// A non-zero getStatusSize() is used as the image resource of a custom indicator; 0 falls
		// back to the themed SpinKit spinner.
		if(ThemeColors.getStatusSize() != 0) {
			int customIndicator = ThemeColors.getStatusSize();
			customIndicatorView.setImageResource(customIndicator);
			customIndicatorView.clearAnimation();

			// Show and start animating the custom activity indicator
			customIndicatorView.setVisibility(View.VISIBLE);
			// One full turn about the view's center per activityIndicatorRotationInterval ms,
			// linear and repeating forever.
			Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setDuration(FaceSdk.active.layoutSettings.activityIndicatorRotationInterval);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			customIndicatorView.startAnimation(rotateAnimation);
		}
		else {
			// Styling progress spinner.
			SpinnerSprite spinKitDrawable = new SpinnerSprite();
			ThemeColors.applyColorTo(spinKitDrawable, spinner);
			spinner.setIndeterminateDrawable(spinKitDrawable);
			spinner.setVisibility(View.VISIBLE);
		}

		if(FaceSdk.active.layoutSettings.showUploadProgressBar) {
			progressBar.setVisibility(View.VISIBLE);
			// onCreateView runs on the main thread, so runOnUiThread runs this task at once,
			// before the root view is returned.
			this.getActivity().runOnUiThread(new ProgressStartRunnable(this, this));
		}
		else {
			// INVISIBLE keeps the bar's space in the layout, unlike GONE.
			progressBar.setVisibility(View.INVISIBLE);
		}

		this.getActivity().runOnUiThread(new FadeInLayoutTask(this, this));

		return rootView;
	}
}
