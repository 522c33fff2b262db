/*
 * Holds a session's configuration: feature flags with their defaults, the nested style objects
 * exposed by the getters, transition types chosen by Android version, capture count limits and a
 * string option map. Both constructors end in the map constructor, which picks the transitions and
 * sets the capture limits. Every other field takes its initializer.
 */
package com.jalvolia.zoom.sdk;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class ZoomSettings {
  boolean hasFlash = false;
  boolean showHelp = true;
  boolean showHints = true;
  @Deprecated
  public double scale = 2.0D;
  boolean allowSkip = true;
  boolean useVibration = true;
  boolean enableSound = true;
  /**
   * Features an override (FaceSdk.applyOverrides) can switch off; on by default.
   */
  boolean lowLightMode = true;
  boolean getReadyToZoom = true;
  boolean retrySideBySide = true;
  boolean opaqueBackgrounds = true;
  boolean opaqueOvalStroke = true;
  /**
   * Read by the session UI only.
   */
  boolean secondaryEnabled = true;
  boolean preSessionEnabled = true;
  /**
   * These three features start off, unlike the flags above.
   */
  boolean statusCallbackEnabled = false;
  boolean faceScanEnabled = false;
  boolean faceMapEnabled = false;
  ZoomColorScheme textStyle = new ZoomColorScheme();
  TextStyle colorScheme = new TextStyle();
  ColorScheme animation = new ColorScheme();
  /**
   * Each style object is created eagerly and returned by reference from its getter, so changes
   * made through a getter alter this instance.
   */
  ButtonCustomization photoSettings = new ButtonCustomization();
  ThemeStyle theme = new ThemeStyle();
  ViewStyle layoutSettings = new ViewStyle();
  CounterState buttonSettings = new CounterState();
  ZoomThemeConfig logoSettings = new ZoomThemeConfig();
  TransitionType frontTransition;
  TransitionType backTransition;
  /**
   * Public and mutable; the constructor sets both limits to -1.
   */
  public int maxCaptures;
  public int minCaptures;
  Map<String, String> options;
  /**
   * Static, so these are shared by every ZoomSettings instance.
   */
  public static int sdkMode;
  public static String sdkVersion;

  public ZoomSettings() {
    // Each default instance gets its own empty map. The map constructor stores the passed map by
    // reference, so later changes to that map show up here.
    this(new HashMap<>());
  }

  public ZoomSettings(final Map<String, String> options) {
    int sdkInt = Build.VERSION.SDK_INT;
    TransitionType frontType;
    // On API 23 (Android 6.0) and later the front transition is RIPPLE_OUT and the back transition
    // CIRCLE_FADE; older versions get NONE for both.
    if (sdkInt >= 23) {
      frontType = TransitionType.RIPPLE_OUT;
    } else {
      frontType = TransitionType.NONE;
    }

    this.frontTransition = frontType;
    TransitionType backType;
    if (sdkInt >= 23) {
      backType = TransitionType.CIRCLE_FADE;
    } else {
      backType = TransitionType.NONE;
    }

    this.backTransition = backType;
    this.maxCaptures = -1;
    this.minCaptures = -1;
    this.options = options;
  }

  public final ButtonCustomization getPhotoSettings() {
    return this.photoSettings;
  }

  public final TextStyle getColorScheme() {
    return this.colorScheme;
  }

  public final ZoomColorScheme getTextStyle() {
    return this.textStyle;
  }

  public final ThemeStyle getTheme() {
    return this.theme;
  }

  public final ColorScheme getAnimation() {
    return this.animation;
  }

  public final CounterState getButtonSettings() {
    return this.buttonSettings;
  }

  public final ViewStyle getLayoutSettings() {
    return this.layoutSettings;
  }
}
