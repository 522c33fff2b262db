/*
 * Mutable set of public styling values for a view: colors, fonts, sizes and animation settings.
 * Callers can override any field after the constructor fills in its defaults.
 */
package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

public final class ViewStyle {

	public int primaryColor;
	public int secondaryColor;
	public int accentColor;
	public int size;
	public int activityIndicatorRotationInterval;
	public boolean showUploadProgressBar;
	public int textColor;
	public int animationForegroundColor;
	public int backgroundColor;
	public int animationBackgroundColor;
	public int customSuccessAnimation = 0;
	public int customUnsuccessAnimation = 0;
	public Typeface messageFont;
	public int messageTextSize;
	public float messageLetterSpacing;
	public int progressColor = Color.WHITE;
	/**
	 * #66FFFFFF is ARGB: white with alpha 0x66, about 40% opacity.
	 */
	public int trackColor = Color.parseColor("#66FFFFFF");

	public ViewStyle() {
		this.primaryColor = Color.parseColor("");
		this.secondaryColor = Color.WHITE;
		this.accentColor = Color.parseColor("");
		this.size = 0;
		this.activityIndicatorRotationInterval = 1000;
		this.showUploadProgressBar = true;
		this.textColor = Color.parseColor("");
		this.animationForegroundColor = Color.parseColor("");
		this.backgroundColor = Color.parseColor("");
		this.animationBackgroundColor = Color.WHITE;
		// API 21 and later use the medium sans-serif family. Older versions fall back to bold
		// sans-serif.
		this.messageFont = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				? Typeface.create("sans-serif-medium", Typeface.NORMAL)
				: Typeface.create("sans-serif", Typeface.BOLD);
		this.messageTextSize = 18;
		this.messageLetterSpacing = 0.05f;
	}
}
