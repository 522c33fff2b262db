package com.jalvolia.zoom.sdk;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

public final class ViewStyle {

	public int primaryColor;
	public int secondaryColor;
	public int accentColor;
	public int borderWidth;
	public int animationDuration;
	public boolean animated;
	public int textColor;
	public int iconColor;
	public int shadowColor;
	public int highlightColor;
	public int paddingLeft = 0;
	public int paddingTop = 0;
	public Typeface typeface;
	public int textSize;
	public float cornerRatio;

	public ViewStyle() {
		this.primaryColor = Color.parseColor("");
		this.secondaryColor = Color.WHITE;
		this.accentColor = Color.parseColor("");
		this.borderWidth = 0;
		this.animationDuration = 1000;
		this.animated = true;
		this.textColor = Color.parseColor("");
		this.iconColor = Color.parseColor("");
		this.shadowColor = Color.parseColor("");
		this.highlightColor = Color.WHITE;
		this.typeface = Build.VERSION.SDK_INT >= 21
				? Typeface.create("sans-serif-medium", Typeface.NORMAL)
				: Typeface.create("sans-serif", Typeface.BOLD);
		this.textSize = 18;
		this.cornerRatio = 0.05f;
	}
}
