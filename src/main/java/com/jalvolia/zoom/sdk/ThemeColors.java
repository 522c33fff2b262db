/*
 * Resolves theme settings held on FaceSdk into Android colors, drawables and pixel sizes, and
 * applies them to views, buttons, text views, sprites and progress bars. Each configured int is
 * first classified by getColorKind: a value the context's Resources can load counts as a resource
 * id and is resolved through ContextCompat, and anything else is used directly as an ARGB color.
 * Color getters read FaceSdk.override when FaceSdk.isReady() is true and FaceSdk.active otherwise,
 * while the background readers put -1 in place of the setting whenever FaceSdk.ready is set. Size
 * getters share one scale factor: screen width in pixels over dpToPx(340), times getScreenRatio
 * over 16/9. Settings of -1, or a null bar size, are replaced by built-in defaults before scaling.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvolia.zoom.sdk.libs.SpinKitView;
import com.jalvolia.zoom.sdk.libs.Sprite;

/**
 * Holds only static helpers and no fields, so every result depends on the FaceSdk state and the
 * Context passed at the moment of the call; nothing is cached between calls.
 */
final class ThemeColors {

    // forces full alpha on the colors of the drawable
    private static GradientDrawable makeOpaque(Context context, GradientDrawable gradientDrawable) {
        // Below API 24 GradientDrawable cannot report its colors, so the whole fill is replaced by
        // getAdjustedColor's button background color at alpha 255, and any gradient in the
        // drawable becomes a solid fill.
        if (Build.VERSION.SDK_INT < 24) {
            final int color = getAdjustedColor(context);
            gradientDrawable.setColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        } else {
            // getColors yields null for a drawable without a color array; the loop is then
            // skipped.
            final int[] colors = gradientDrawable.getColors();
            if (colors != null) {
                for (int i = 0; i < colors.length; i++) {
                    // Each gradient entry is classified like a configured value, so an entry that
                    // loads as a resource id is resolved to its color first.
                    switch (getColorKind(context, colors[i])) {
                        case RESOURCE:
                            final int color = ContextCompat.getColor(context, colors[i]);
                            colors[i] = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
                            //noinspection fallthrough
                        case COLOR:
                            // RESOURCE falls through into this case, so a resolved value is forced
                            // to alpha 255 a second time with the same result. Example: 0x80FF0000
                            // becomes 0xFFFF0000.
                            final int c = colors[i];
                            colors[i] = Color.argb(255, Color.red(c), Color.green(c), Color.blue(c));
                            break;
                    }
                }
            }
            // setColors applies the opaque entries to the drawable.
            gradientDrawable.setColors(colors);
        }
        return gradientDrawable;
    }

    /**
     * Builds the banner background as a rounded rectangle filled from colorScheme.fillColor. A resource
     * that loads as a GradientDrawable becomes the base shape; any other resource is reduced to
     * its color.
     */
    static GradientDrawable createRoundedDrawable(final Context context) {
        // Starts from an empty GradientDrawable, so a plain color or a resource that is not a
        // gradient still yields a shape whose corners can be rounded below.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The fill comes from override when isReady() is true, but the corner radius and the
        // corner scale below always come from active.
        final int fillColor = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).colorScheme.fillColor;
        switch (getColorKind(context, fillColor)) {
            case RESOURCE:
                // A resource that loads as a GradientDrawable replaces the fresh shape, so its own
                // gradient and stroke remain and only its corner radius is changed below.
                // ContextCompat.getDrawable is called twice, once to test the type and once to
                // take the drawable.
                if (ContextCompat.getDrawable(context, fillColor) instanceof GradientDrawable) {
                    gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, fillColor);
                } else {
                    gradientDrawable.setColor(ContextCompat.getColor(context, fillColor));
                }
                break;
            case COLOR:
                gradientDrawable.setColor(fillColor);
                break;
        }
        final int configuredRadius = FaceSdk.active.colorScheme.cornerRadius;
        // A cornerRadius of -1 selects 3 dp; any other value, 0 included, is used as given.
        final float cornerRadius = configuredRadius == -1 ? 3 : configuredRadius;
        // Dividing by 1.7777778, which is 16/9, makes a screen whose getScreenRatio is 16/9 give a
        // ratio of 1.
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        // The radius is scaled by screen width against 340dp and by screen ratio against 16:9. It
        // is then rounded, multiplied by theme.buttonCornerScale, truncated to int, and only then
        // converted from dp to px. On a 340dp-wide 16:9 screen with cornerScale 1, the default 3
        // becomes dpToPx(3).
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx((int) (Math.round(cornerRadius
                * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)) * FaceSdk.active.theme.buttonCornerScale)));
        return gradientDrawable;
    }

    /**
     * Sets the status accent color on a Sprite. Resources are looked up with the context of the
     * spinner.
     */
    static void applyColorTo(final Sprite sprite, final SpinKitView spinner) {
        // accentColor comes from layoutSettings, not theme. The spinner supplies only the Context
        // used to classify and resolve it, and the sprite's current color is replaced in both
        // cases.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.accentColor;
        final Context context = spinner.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                sprite.setColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                sprite.setColor(color);
                break;
        }
    }

    /**
     * Scales the color's existing alpha rather than replacing it, and keeps red, green and blue.
     * Example: 0xFF336699 with 0.5 gives round(127.5) = 128, so 0x80336699; a color already at
     * alpha 64 with 0.5 gives 32. Keep alpha within 0 to 1, since a larger factor can push the
     * product past 255, beyond the one byte Color.argb packs.
     */
    public static int withAlpha(int orig, float alpha) {
        final int a = Math.round(Color.alpha(orig) * alpha);
        final int r = Color.red(orig);
        final int g = Color.green(orig);
        final int b = Color.blue(orig);
        return Color.argb(a, r, g, b);
    }

    /**
     * Sets a background that draws opaque where the type allows it. Plain colors and resolved
     * color resources lose their alpha, and ShapeDrawable, GradientDrawable and ColorDrawable
     * resources get alpha 255. Any other drawable resource is set unchanged.
     */
    private static void applyBackground(final View view, final int color) {
        final Context context = view.getContext();
        switch (getColorKind(context, color)) {
            case COLOR:
                // Color provided, directly
                view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                break;
            case RESOURCE:
                // Resource provided, check if drawable or resolve color
                Drawable drw = ContextCompat.getDrawable(context, color);
                if (drw != null) {
                    // mutate() gives this drawable its own state, so forcing alpha here leaves
                    // other drawables loaded from the same resource unchanged.
                    drw = drw.mutate();
                    if (drw instanceof android.graphics.drawable.ShapeDrawable) {
                        ((ShapeDrawable) drw).getPaint().setAlpha(255);
                    } else if (drw instanceof GradientDrawable) {
                        // makeOpaque returns the same GradientDrawable it was given, after
                        // rewriting its colors.
                        drw = makeOpaque(context, (GradientDrawable) drw);
                    } else if (drw instanceof ColorDrawable) {
                        ((ColorDrawable) drw).setAlpha(255);
                    }
                    view.setBackground(drw);
                } else {
                    // Not Drawable, maybe resolve resource to a color using context
                    final int resolvedColor = ContextCompat.getColor(context, color);
                    view.setBackgroundColor(Color.argb(255, Color.red(resolvedColor), Color.green(resolvedColor), Color.blue(resolvedColor)));
                }
                break;
        }
    }

    static Drawable createBackground(final Context context) {
        // With FaceSdk.ready set, the configured backgroundColor is ignored and -1 takes its
        // place. As ARGB that is 0xFFFFFFFF, opaque white, and it is classified like any other
        // value.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.theme.backgroundColor;
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Resource provided, check if a drawable
                Drawable drw = ContextCompat.getDrawable(context, color);
                if (drw != null) {
                    // Mutated for the same reason as in applyBackground, so alpha can be forced on
                    // the returned drawable alone.
                    drw = drw.mutate();
                    if (drw instanceof android.graphics.drawable.ShapeDrawable) {
                        ((ShapeDrawable) drw).getPaint().setAlpha(255);
                        return drw;
                    } else if (drw instanceof GradientDrawable) {
                        drw = makeOpaque(context, (GradientDrawable) drw);
                        return drw;
                    } else if (drw instanceof ColorDrawable) {
                        ((ColorDrawable) drw).setAlpha(255);
                        return drw;
                    }
                } else {
                    // Not Drawable, maybe resolve resource to a color using context
                    drw = new GradientDrawable();
                    final int resolvedColor = ContextCompat.getColor(context, color);
                    ((GradientDrawable) drw).setColor(
                            Color.argb(
                                    255,
                                    Color.red(resolvedColor),
                                    Color.green(resolvedColor),
                                    Color.blue(resolvedColor)
                            )
                    );
                    return drw;
                }
                // Other drawable types are returned as they are and keep their own alpha.
                return drw;
            // Every RESOURCE path returns above, so only COLOR reaches this default and leaves the
            // switch for the plain-color drawable built below.
            default:
                break;
        }
        // Color provided, directly
        final GradientDrawable drwg = new GradientDrawable();
        // Plain colors are forced opaque, just as applyBackground does for views.
        drwg.setColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        return drwg;
    }

    // sizes are scaled by the screen width relative to 340dp and by the screen ratio relative to 16:9
    static int getStrokeWidth() {
        int strokeWidth = FaceSdk.active.theme.strokeWidth;
        // -1 means unset and becomes 0, which yields no stroke.
        if (strokeWidth == -1) {
            strokeWidth = 0;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        // A nonzero width is floored at 1px, so scaling never hides it, while 0 stays 0. Example:
        // width 2 with factor 1.5 gives 3; width 1 with factor 0.4 rounds to 0 and is lifted to 1.
        // Negative widths other than -1 also come out as 1.
        return Math.max(strokeWidth != 0 ? 1 : 0, Math.round(strokeWidth * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static FeedbackBarSize getSize() {
        final FeedbackBarSize configured = FaceSdk.active.colorScheme.feedbackBarSize;
        // With no configured bar size, the height defaults to 60 before scaling.
        final int height = configured == null ? 60 : configured.height;
        final int width;
        if (configured == null) {
            // The default width is the screen width in dp minus 40 times the scale factor,
            // rounded. Example: on a 340 dp wide 16:9 screen the factor is 1, so the width is 340
            // - 40 = 300.
            final float screenWidth = DensityUtils.pxToDp(Resources.getSystem().getDisplayMetrics().widthPixels);
            final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
            width = Math.round(screenWidth - Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio * 40.0F);
        } else {
            // A configured width is returned as given, with no scaling; only the height is scaled
            // in both cases.
            width = configured.width;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        // Example: a height of 60 with a scale factor of 1.2 gives 72.
        final int scaledHeight = Math.round(height * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
        return new FeedbackBarSize(width, scaledHeight);
    }

    /**
     * Returns the theme background alpha, 0 to 255. opaqueBackgrounds returns 255 before any
     * lookup.
     */
    static int getAlphaForContext(final Context context) {
        if (FaceSdk.active.opaqueBackgrounds) return 255;

        // With FaceSdk.ready set, -1 is examined instead; as a plain color its top byte is 0xFF,
        // so the result is 255.
        final int argb = FaceSdk.ready ? -1 : FaceSdk.active.theme.backgroundColor;
        return resolveAlpha(context, argb);
    }

    static int getMarginX() {
        // -1 becomes 0, and a nonzero margin is floored at 1px after scaling, as in
        // getStrokeWidth.
        int marginX = FaceSdk.active.theme.horizontalMargin;
        if (marginX == -1) {
            marginX = 0;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(marginX != 0 ? 1 : 0, Math.round(marginX * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    /**
     * Returns the 0 to 255 alpha the value would draw with, chosen by source: a ShapeDrawable's
     * paint alpha, the average alpha of a GradientDrawable's colors, a ColorDrawable's alpha, or
     * the top byte of a resolved color. Drawables of any other type, and paths that find no alpha,
     * give 255.
     */
    static int resolveAlpha(final Context context, final int color) {
        switch (getColorKind(context, color)) {
            case RESOURCE:
                // The drawable is only read here, so unlike applyBackground it is not mutated.
                Drawable dw = ContextCompat.getDrawable(context, color);
                if (dw != null) {
                    if (dw instanceof ShapeDrawable) {
                        return ((ShapeDrawable) dw).getPaint().getAlpha();
                    } else if (dw instanceof GradientDrawable) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            final int[] colors = ((GradientDrawable) dw).getColors();
                            if (colors != null) {
                                // Alphas are summed and then divided with integer division.
                                // Example: entries with alpha 255 and 128 give 383 / 2 = 191.
                                int alpha = 0;
                                for (int i = 0; i < colors.length; i++) {
                                    switch (getColorKind(context, colors[i])) {
                                        case RESOURCE:
                                            // (x >> 24) & 0xff takes the top byte; the mask drops
                                            // the sign bits that the arithmetic shift copies in.
                                            // Example: 0x80FF0000 >> 24 is 0xFFFFFF80, and masking
                                            // leaves 128.
                                            alpha += (ContextCompat.getColor(context, colors[i]) >> 24) & 0xff;
                                            break;
                                        case COLOR:
                                            alpha += (colors[i] >> 24) & 0xff;
                                            break;
                                    }
                                }
                                alpha /= colors.length;
                                return alpha;
                            }
                            // A GradientDrawable without a color array counts as fully opaque.
                            return 255;
                        }
                        // Below API 24 the gradient colors cannot be read, so the alpha comes from
                        // getAdjustedColor's button background color. That alpha is 255 when
                        // opaqueBackgrounds is set.
                        final int color2 = getAdjustedColor(context);
                        return (color2 >> 24) & 0xff;
                    } else if (dw instanceof ColorDrawable) {
                        return ((ColorDrawable) dw).getAlpha();
                    }
                } else {
                    // A resource that gives no drawable is read for its color's alpha byte.
                    final int resolvedColor = ContextCompat.getColor(context, color);
                    return (resolvedColor >> 24) & 0xff;
                }
                break;
            case COLOR:
                return (color >> 24) & 0xff;
        }
        return 255;
    }

    static int getTextPadding() {
        // -1 becomes 0, and a nonzero padding is floored at 1px after scaling, as with the stroke
        // width.
        int textPadding = FaceSdk.active.theme.textPadding;
        if (textPadding == -1) {
            textPadding = 0;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(textPadding != 0 ? 1 : 0, Math.round(textPadding * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static int getPrimaryColor(final Context context) {
        // panelPrimaryColor is read from active only; with ready set, -1 is resolved instead.
        return resolveColor(context, FaceSdk.ready ? -1 : FaceSdk.active.theme.panelPrimaryColor);
    }

    /**
     * Turns a configured value into an ARGB int. Resource ids go through ContextCompat.getColor
     * for the context, and anything else comes back unchanged with its alpha kept.
     */
    static int resolveColor(final Context context, final int color) {
        switch (getColorKind(context, color)) {
            case RESOURCE:
                return ContextCompat.getColor(context, color);
            case COLOR:
            default:
                return color;
        }
    }

    static void applyTextColorPrimary(final TextView view) {
        // layoutSettings.textColor is a separate setting from the theme.textColor that
        // applyTextColor uses.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.textColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applyBannerTextColor(final TextView view) {
        // The banner text reads colorScheme.textColor, the same scheme that createRoundedDrawable
        // takes its fill from.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).colorScheme.textColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applyCaptionTextColor(final TextView view) {
        // The color keeps its alpha in both branches; only the background helpers force it opaque.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.captionTextColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applySecondaryTextColor(final TextView view) {
        // secondaryTextColor follows the same classify-then-set steps as the other text color
        // helpers.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.secondaryTextColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applyTintTextColor(final TextView view) {
        final Context context = view.getContext();
        // The tint that resolveActiveColor, resolveHintColor, resolveCaptionColor and
        // resolveIconColor fall back to is applied here directly as a text color.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor;
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applyHintTextColor(final TextView view) {
        // hintTextColor is separate from theme.hintColor, which resolveHintColor reads.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.hintTextColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static void applyTextColor(final TextView view) {
        // theme.textColor, resolved from override when isReady() is true.
        final int color = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.textColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                view.setTextColor(ContextCompat.getColor(context, color));
                break;
            case COLOR:
                // Color provided, directly
                view.setTextColor(color);
                break;
        }
    }

    static int resolveActiveColor(final Context context) {
        final int activeColor = resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.activeColor);
        // A resolved active color of exactly 0, transparent black, counts as unset and the tint
        // color is used instead; a resource that resolves to 0 takes the fallback too. The tint
        // itself has no further fallback.
        return activeColor == 0 ? resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor) : activeColor;
    }

    static int resolveHintColor(final Context context) {
        final int hintColor = resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.hintColor);
        // Same rule as resolveActiveColor: a resolved 0 falls back to the tint color.
        return hintColor == 0 ? resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor) : hintColor;
    }

    static int resolveCaptionColor(final Context context) {
        final int captionColor = resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.captionColor);
        // Same rule: a resolved 0 caption color falls back to the tint color.
        return captionColor == 0 ? resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor) : captionColor;
    }

    static int resolveAccentColor(final Context context) {
        // No fallback here: an accent color of 0 is returned as 0.
        return resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.accentColor);
    }

    static int resolveOutlineColor(final Context context) {
        return resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.outlineColor);
    }

    static int resolveHighlightColor(final Context context) {
        return resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.highlightColor);
    }

    static int resolveFillColor(final Context context) {
        return resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.fillColor);
    }

    static int resolveButtonForegroundColor(final Context context) {
        return resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.buttonTextColor);
    }

    static int getHeight() {
        // A nonzero override height wins when isReady() is true; otherwise active's value is
        // returned even if it is 0. The height is not scaled.
        if (FaceSdk.isReady()) {
            final int height = FaceSdk.override.theme.height;
            if (height != 0) {
                return height;
            }
        }
        return FaceSdk.active.theme.height;
    }

    static void setViewBackgroundFromConfig(final View view) {
        // layoutSettings.backgroundColor, separate from theme.backgroundColor; when ready is set,
        // the -1 passed in is drawn as opaque white if it is classified as a color.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.layoutSettings.backgroundColor;
        applyBackground(view, color);
    }

    static void setPanelBackground(final View view) {
        // panelBackgroundColor goes through the same opaque rules as the layout background.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.theme.panelBackgroundColor;
        applyBackground(view, color);
    }

    static int getAlphaFromConfig(final Context context) {
        // opaqueBackgrounds returns 255 without reading the panel background.
        if (FaceSdk.active.opaqueBackgrounds) return 255;

        final int argb = FaceSdk.ready ? -1 : FaceSdk.active.theme.panelBackgroundColor;
        return resolveAlpha(context, argb);
    }

    static void applyTint(final Context context, final Drawable drawable) {
        // SRC_IN keeps the drawable's own alpha mask and paints it in the resolved tint color; the
        // drawable passed in is the one changed.
        drawable.setColorFilter(resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor), PorterDuff.Mode.SRC_IN);
    }

    static void setProgressColor(final ProgressBar spinner, final Drawable progressDrawable) {
        // progressDrawable must be a GradientDrawable, since both branches cast it and a different
        // type throws ClassCastException. The spinner only supplies the Context.
        final int progressColor = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.progressColor;
        final Context context = spinner.getContext();
        switch (getColorKind(context, progressColor)) {
            case RESOURCE:
                // Color provided resolved from resource
                ((GradientDrawable) progressDrawable).setColor(ContextCompat.getColor(context, progressColor));
                break;
            case COLOR:
                // Color provided, directly
                ((GradientDrawable) progressDrawable).setColor(progressColor);
                break;
        }
    }

    static void setProgressTrackColors(final ProgressBar spinner, final Drawable progressDrawable, final Drawable backgroundDrawable) {
        // trackColor colors both drawables: the progress drawable at the full track color and the
        // background at half the track's alpha via withAlpha. Example: 0xFF336699 gives 0xFF336699
        // and 0x80336699. Both must be GradientDrawables.
        final int trackColor = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).layoutSettings.trackColor;
        final Context context = spinner.getContext();
        switch (getColorKind(context, trackColor)) {
            case RESOURCE:
                // background gets the progress color at half alpha
                ((GradientDrawable) progressDrawable).setColor(ContextCompat.getColor(context, trackColor));
                final int halfAlphaColor = withAlpha(ContextCompat.getColor(context, trackColor), 0.5f);
                ((GradientDrawable) backgroundDrawable).setColor(halfAlphaColor);
                break;
            case COLOR:
                ((GradientDrawable) progressDrawable).setColor(trackColor);
                final int halfAlphaColor2 = withAlpha(trackColor, 0.5f);
                ((GradientDrawable) backgroundDrawable).setColor(halfAlphaColor2);
                break;
        }
    }

    static int getCornerSize() {
        final int configured = FaceSdk.active.theme.cornerRadius;
        // -1 selects 8. Unlike getStrokeWidth there is no 1px floor, so a small value on a narrow
        // screen can round to 0. Example: 8 with factor 0.75 gives 6.
        final float cornerSize = configured == -1 ? 8 : configured;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(cornerSize * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    static void setViewBackground(final View view) {
        final Context context = view.getContext();
        // overlayBackgroundColor is set without forcing alpha, so a translucent overlay color
        // stays translucent.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.theme.overlayBackgroundColor;
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Set background to resolved color
                final int bgResolvedColor = ContextCompat.getColor(context, color);
                view.setBackgroundColor(bgResolvedColor);
                break;
            case COLOR:
                // Color provided, directly
                view.setBackgroundColor(color);
                break;
            default:
                view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    static int getBorderWidth() {
        // Same choice as getHeight: a nonzero override value wins, otherwise active's value,
        // unscaled.
        if (FaceSdk.isReady()) {
            final int borderWidth = FaceSdk.override.theme.borderWidth;
            if (borderWidth != 0) {
                return borderWidth;
            }
        }
        return FaceSdk.active.theme.borderWidth;
    }

    static int getIdealDrawableId(final Context context) {
        // The tier is chosen by what active has set: customIcons.ideal, then idealIcon, then a
        // drawable named zoom_ideal in the app package, then the built-in icon. Within the first
        // two tiers a nonzero override value wins when isReady() is true. When active has neither
        // icon set, override's icons are not consulted at all.
        final ThemeStyle t = FaceSdk.active.theme;
        int drawableId;
        if (t.customIcons.ideal != 0) {
            if (FaceSdk.isReady()) {
                drawableId = FaceSdk.override.theme.customIcons.ideal;
                if (drawableId != 0) {
                    return drawableId;
                }
            }
            drawableId = FaceSdk.active.theme.customIcons.ideal;
        } else if (t.idealIcon != 0) {
            if (FaceSdk.isReady()) {
                drawableId = FaceSdk.override.theme.idealIcon;
                if (drawableId != 0) {
                    return drawableId;
                }
            }
            drawableId = FaceSdk.active.theme.idealIcon;
        } else {
            final int fallbackId = ZoomDrawableIds.zoom_internal_ideal;
            // getIdentifier returns 0 when the package has no drawable of that name, which selects
            // the built-in fallback.
            drawableId = context.getResources().getIdentifier("zoom_ideal", "drawable", context.getPackageName());
            if (drawableId == 0) {
                drawableId = fallbackId;
            }
        }
        return drawableId;
    }

    static int getDrawableId(final Context context) {
        // Reads only active, with no override step: customIcons.camera, then cameraIcon, then an
        // app drawable named zoom_camera, then the built-in camera icon.
        final ThemeStyle t = FaceSdk.active.theme;
        int drawableId = t.customIcons.camera;
        if (drawableId == 0) {
            drawableId = t.cameraIcon;
            if (drawableId == 0) {
                drawableId = ZoomDrawableIds.zoom_internal_camera;
                final int res = context.getResources().getIdentifier("zoom_camera", "drawable", context.getPackageName());
                if (res != 0) {
                    drawableId = res;
                }
            }
        }
        return drawableId;
    }

    static int getElevation() {
        // Views gained elevation in API 21, so earlier versions get 0; otherwise -1 selects 10
        // before scaling, with no floor.
        if (Build.VERSION.SDK_INT < 21) {
            return 0;
        }
        final int configured = FaceSdk.active.theme.elevation;
        final float el = configured == -1 ? 10 : configured;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(el * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    static int getRadius() {
        final int configured = FaceSdk.active.theme.panelCornerRadius;
        // -1 selects a panel radius of 8 before scaling; a small value can round to 0.
        final float radius = configured == -1 ? 8 : configured;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(radius * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    static int getStrokeX() {
        final int configured = FaceSdk.active.theme.strokeSize;
        // -1 selects 6 before scaling, with no floor.
        final float strokeX = configured == -1 ? 6 : configured;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(strokeX * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    /**
     * The two outcomes of getColorKind; each switch in this class branches on them.
     */
    enum ColorKind {
        COLOR, RESOURCE
    }

    // a value that resolves as a resource id is a resource, anything else is a plain color
    private static ColorKind getColorKind(final Context context, final int colorId) {
        // getValue with resolveRefs true follows references, and any exception, such as
        // Resources.NotFoundException for an unknown id, marks the value as a plain color. So 0
        // and ordinary ARGB values count as colors, while an int that equals a valid resource id
        // in this Context counts as a resource, even if it was meant as a color.
        final TypedValue typedValue = new TypedValue();
        try {
            context.getResources().getValue(colorId, typedValue, true);
            return ColorKind.RESOURCE;
        } catch (Exception e) {
            return ColorKind.COLOR;
        }
    }

    static void setButtonBackgroundResource(final View view) {
        // A resource id is handed to setBackgroundResource, so any drawable or color resource
        // works; a plain color keeps its alpha.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.theme.buttonBackgroundNormalColor;
        final Context context = view.getContext();
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                view.setBackgroundResource(color);
                break;
            case COLOR:
                // Color provided, directly
                view.setBackgroundColor(color);
                break;
        }
    }

    static int resolveIconColor(final Context context) {
        // Same fallback as resolveActiveColor: a resolved 0 icon color gives the tint color.
        final int iconColor = resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.iconColor);
        return iconColor == 0 ? resolveColor(context, (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.tintColor) : iconColor;
    }

    static int getBackgroundTint() {
        // summaryTint is returned unscaled; a nonzero override value wins when isReady() is true.
        if (FaceSdk.isReady()) {
            final int tint = FaceSdk.override.theme.summaryTint;
            if (tint != 0) {
                return tint;
            }
        }
        return FaceSdk.active.theme.summaryTint;
    }

    static int getStatusSize() {
        // layoutSettings.size, chosen the same way as getHeight.
        if (FaceSdk.isReady()) {
            final int size = FaceSdk.override.layoutSettings.size;
            if (size != 0) {
                return size;
            }
        }
        return FaceSdk.active.layoutSettings.size;
    }

    /**
     * The back button's image: the drawable set on the back-button customization, or the built-in
     * cancel image while that is 0.
     */
    static int backButtonImage() {
        // The image is read from photoSettings of override when isReady() is true, otherwise of
        // active.
        final int image = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).photoSettings.customImage;
        return image != 0 ? image : ZoomDrawableIds.zoom_internal_cancel;
    }

    static int[] getGradientColors() {
        // override's array is used only when it has entries. The configured array itself is
        // returned, not a copy, so writing into the result changes that setting.
        if (FaceSdk.isReady()) {
            final int[] colors = FaceSdk.override.theme.gradientColors;
            if (colors.length != 0) {
                return colors;
            }
        }
        return FaceSdk.active.theme.gradientColors;
    }

    static int getTextColorCorrected(final Context context) {
        // indicatorColor can come from override, but the opaqueOvalStroke flag below is always
        // read from active.
        final int textColor = (FaceSdk.isReady() ? FaceSdk.override : FaceSdk.active).theme.indicatorColor;
        // opaqueOvalStroke drops the alpha byte after the indicator color is resolved.
        if (FaceSdk.active.opaqueOvalStroke) {
            final int resolved = resolveColor(context, textColor);
            return Color.argb(255, Color.red(resolved), Color.green(resolved), Color.blue(resolved));
        }
        return resolveColor(context, textColor);
    }

    /**
     * Returns the resolved button background color, forced to alpha 255 when opaqueBackgrounds
     * is set. When FaceSdk.ready is set the value is -1, which is opaque white.
     */
    static int getAdjustedColor(final Context context) {
        // opaqueBackgrounds is read from active as well. makeOpaque below API 24 and resolveAlpha
        // below API 24 both take their color from this method.
        final int color = FaceSdk.ready ? -1 : FaceSdk.active.theme.buttonBackgroundNormalColor;
        if (FaceSdk.active.opaqueBackgrounds) {
            final int resolved = resolveColor(context, color);
            return Color.argb(255, Color.red(resolved), Color.green(resolved), Color.blue(resolved));
        }
        return resolveColor(context, color);
    }

    /**
     * A resource goes through ContextCompat.getDrawable to setBackground. A plain color is set with its alpha kept.
     */
    static void setButtonBackground(final Button button, final int color) {
        switch (getColorKind(button.getContext(), color)) {
            case RESOURCE:
                // Color provided resolved from resource
                button.setBackground(ContextCompat.getDrawable(button.getContext(), color));
                break;
            case COLOR:
                // Color provided, directly
                button.setBackgroundColor(color);
                break;
        }
    }

    static int getCornerX() {
        // -1 selects 6 before scaling, with no floor.
        final int configured = FaceSdk.active.theme.cornerInset;
        final float cornerX = configured == -1 ? 6 : configured;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(cornerX * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    static int getButtonBorderWidth() {
        // -1 selects 2; a nonzero width is floored at 1px after scaling.
        int borderWidth = FaceSdk.active.theme.buttonBorderWidth;
        if (borderWidth == -1) {
            borderWidth = 2;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(borderWidth == 0 ? 0 : 1, Math.round(borderWidth * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static int getOutlineWidth() {
        // -1 selects 1; a nonzero outline is floored at 1px after scaling.
        int outlineWidth = FaceSdk.active.theme.outlineWidth;
        if (outlineWidth == -1) {
            outlineWidth = 1;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(outlineWidth == 0 ? 0 : 1, Math.round(outlineWidth * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static int getPadding() {
        // -1 becomes 0; a nonzero padding is floored at 1px after scaling.
        int padding = FaceSdk.active.theme.padding;
        if (padding == -1) {
            padding = 0;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(padding != 0 ? 1 : 0, Math.round(padding * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static void setTextViewDrawableColor(final Context context, final TextView textView, final Drawable drawable, final int color) {
        // The color is classified with the text view's Context but resolved with the context
        // argument. Only a ShapeDrawable's paint, a GradientDrawable or a ColorDrawable is
        // recolored; any other drawable is left as it is.
        final ColorKind type = getColorKind(textView.getContext(), color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                if (drawable instanceof android.graphics.drawable.ShapeDrawable) {
                    ((android.graphics.drawable.ShapeDrawable) drawable).getPaint().setColor(
                            ContextCompat.getColor(context, color)
                    );
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(
                            ContextCompat.getColor(context, color)
                    );
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(ContextCompat.getColor(context, color));
                }
                break;
            case COLOR:
                // Color provided, directly
                if (drawable instanceof android.graphics.drawable.ShapeDrawable) {
                    ((android.graphics.drawable.ShapeDrawable) drawable).getPaint().setColor(color);
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(color);
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(color);
                }
            // COLOR runs on into this default, which only leaves the switch.
            default:
                break;
        }
    }

    static void setButtonDrawableColor(final Context context, final Button button, final Drawable drawable, final int color) {
        // Works like setTextViewDrawableColor for a button, but resources go through resolveColor,
        // which classifies the value again with the given context.
        final ColorKind type = getColorKind(button.getContext(), color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).getPaint().setColor(resolveColor(context, color));
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(resolveColor(context, color));
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(resolveColor(context, color));
                }
                break;
            case COLOR:
                // Color provided, directly
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).getPaint().setColor(color);
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(color);
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(color);
                }
                break;
            default:
                break;
        }
    }

    static void setTextViewStroke(final Context context, final TextView textView, final Drawable drawable, final int strokeColor, final int strokeWidth, final double cornerRadius) {
        // Stroke and corner radius are applied only to a GradientDrawable; any other drawable is
        // left unchanged. cornerRadius is narrowed from double to float, and strokeWidth is passed
        // through unscaled.
        final ColorKind type = getColorKind(textView.getContext(), strokeColor);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setStroke(
                            strokeWidth,
                            ContextCompat.getColor(context, strokeColor)
                    );
                    ((GradientDrawable) drawable).setCornerRadius((float) cornerRadius);
                }
                break;
            case COLOR:
                // Color provided, directly
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setStroke(
                            strokeWidth,
                            strokeColor
                    );
                    ((GradientDrawable) drawable).setCornerRadius((float) cornerRadius);
                }
                break;
            default:
                break;
        }
    }

    static void setButtonStroke(final Context context, final Button button, final Drawable drawable, final int strokeColor, final int strokeWidth, final double cornerRadius) {
        // Same as setTextViewStroke; the button only supplies the Context used to classify
        // strokeColor.
        final ColorKind type = getColorKind(button.getContext(), strokeColor);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setStroke(
                            strokeWidth,
                            ContextCompat.getColor(context, strokeColor)
                    );
                    ((GradientDrawable) drawable).setCornerRadius((float) cornerRadius);
                }
                break;
            case COLOR:
                // Color provided, directly
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setStroke(
                            strokeWidth,
                            strokeColor
                    );
                    ((GradientDrawable) drawable).setCornerRadius((float) cornerRadius);
                }
                break;
            default:
                break;
        }
    }

    static void setDrawableColor(final Context context, final Drawable drawable, final int color) {
        // Only a GradientDrawable takes the color, and the color keeps its alpha.
        final ColorKind type = getColorKind(context, color);
        switch (type) {
            case RESOURCE:
                // Color provided resolved from resource
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(
                            ContextCompat.getColor(context, color)
                    );
                }
                break;
            case COLOR:
                // Color provided, directly
                if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(color);
                }
                break;
        }
    }

    static void applyBackgroundOrColor(final View view) {
        final Context context = view.getContext();
        // Reads the same backgroundColor as createBackground, but keeps the value's alpha and lets
        // setBackgroundResource load any type of resource.
        final int colorOrResourceId = FaceSdk.ready ? -1 : FaceSdk.active.theme.backgroundColor;
        final ColorKind type = getColorKind(context, colorOrResourceId);
        switch (type) {
            case RESOURCE:
                view.setBackgroundResource(colorOrResourceId);
                break;
            case COLOR:
                // Color provided, directly
                view.setBackgroundColor(colorOrResourceId);
                break;
            default:
                view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    static int getMarginY() {
        final int unfloredMargin = FaceSdk.active.theme.verticalMargin;
        // -1 selects 6 before scaling, with no floor, the same as getCornerX.
        final float marginY = unfloredMargin == -1 ? 6 : unfloredMargin;
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.round(marginY * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio));
    }

    static int getIconSize() {
        // -1 selects 6; a nonzero size is floored at 1px after scaling.
        int iconSize = FaceSdk.active.theme.indicatorIconSize;
        if (iconSize == -1) {
            iconSize = 6;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(iconSize == 0 ? 0 : 1, Math.round(iconSize * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static int getIndicatorSize() {
        // -1 selects 6; a nonzero size is floored at 1px after scaling.
        int indicatorSize = FaceSdk.active.theme.indicatorSize;
        if (indicatorSize == -1) {
            indicatorSize = 6;
        }
        final float ratio = ScreenUtils.getScreenRatio() / 1.7777778F;
        return Math.max(indicatorSize == 0 ? 0 : 1, Math.round(indicatorSize * (Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340) * ratio)));
    }

    static void setHtmlText(TextView legalTextView, String text) {
        // API 24 and later parse the text with FROM_HTML_MODE_COMPACT.
        if (Build.VERSION.SDK_INT >= 24) {
            legalTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            String modifiedText;
            // The legacy fromHtml treats a newline as plain whitespace, so each newline is turned
            // into a <br /> tag first to keep the line breaks.
            modifiedText = text.replace("\n", "<br />");
            legalTextView.setText(Html.fromHtml(modifiedText));
        }
    }

}
