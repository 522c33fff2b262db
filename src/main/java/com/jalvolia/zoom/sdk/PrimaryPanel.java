/*
 * Inflates the panel and finds its views, then sizes them, sets their typefaces and colours them
 * from FaceSdk.active in a single pass in onViewCreated, where it also builds the tips' frame. The
 * views are package-private so the fade and stroke tasks can reach them after layout, and they
 * stay null until onViewCreated runs.
 */
package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tech.elvirel.veriface.R;

/**
 * The ready screen's first panel, shown in the dialog's centerContentFrameLayout: a header, the
 * slideshow of ideal face images, a subtitle, and two framed tips (an icon with title and
 * description, and a subtitle with a hint). TextColorFadeTask fades its colours to the current
 * customization once the layout is applied.
 */
public final class PrimaryPanel extends Fragment {
    SlideshowView slideshow;
    TextView titleText;
    TextView subtitleText;
    TextView titleView;
    TextView subtitleView;
    TextView descriptionView;
    TextView hintView;
    ImageView iconView;
    /**
     * One drawable framing both tips; StrokeAnimatorListener recolours its stroke.
     */
    GradientDrawable strokeDrawable;
    View primaryButton;
    View secondaryButton;

    public PrimaryPanel() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zoom_ready_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(ZoomViewIds.readyScreenHeader);
        subtitleText = view.findViewById(ZoomViewIds.readyScreenSubtext);
        slideshow = view.findViewById(ZoomViewIds.idealImageSlideshowView);
        primaryButton = view.findViewById(R.id.zoomReadyTipPrimary);
        secondaryButton = view.findViewById(R.id.zoomReadyTipSecondary);
        iconView = view.findViewById(R.id.zoomReadyTipIcon);
        titleView = view.findViewById(R.id.zoomReadyTipTitle);
        descriptionView = view.findViewById(R.id.zoomReadyTipDescription);
        subtitleView = view.findViewById(R.id.zoomReadyTipSubtitle);
        hintView = view.findViewById(R.id.zoomReadyTipHint);

        // Sizes follow the guidance text sizes, scaled by screen width against 340 dp.
        final float scale = Resources.getSystem().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(340)
                * (ScreenUtils.getScreenRatio() / 1.7777778f) * FaceSdk.active.textStyle.scale;
        // On a screen 340 dp wide with a 16:9 ratio and a textStyle scale of 1, the factor is 1,
        // so the header gets ThemeStyle's default of 24 sp. A 19.5:9 screen of the same width
        // multiplies it by 2.1666667 / 1.7777778 ≈ 1.219, which gives about 29.3 sp.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.headerTextSize * scale);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FaceSdk.active.theme.textSize * scale);
        titleText.setTypeface(Typefaces.boldTypeface);
        subtitleText.setTypeface(Typefaces.lightTypeface);
        // The colours start at the active customization's title and subtitle colours.
        titleText.setTextColor(ThemeColors.resolveColor(getActivity(), FaceSdk.active.theme.titleColor));
        subtitleText.setTextColor(ThemeColors.resolveColor(getActivity(), FaceSdk.active.theme.subtitleColor));
        // Resolved once and reused for the four tip texts and the icon tint, so every part of the
        // tips starts in the subtitle colour.
        final int tipColor = ThemeColors.resolveColor(getActivity(), FaceSdk.active.theme.subtitleColor);
        titleView.setTextColor(tipColor);
        subtitleView.setTextColor(tipColor);
        descriptionView.setTextColor(tipColor);
        hintView.setTextColor(tipColor);

        iconView.setImageResource(ThemeColors.getIdealDrawableId(getActivity()));
        // SRC_IN keeps the drawable's alpha mask and paints every visible pixel in tipColor, so
        // the icon matches the tip text whatever its own colours are.
        iconView.setColorFilter(tipColor, PorterDuff.Mode.SRC_IN);

        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(DensityUtils.dpToPx(ThemeColors.getRadius()));
        // The frame's stroke starts in the title colour, unlike the tip texts. The corner radius
        // goes through dpToPx, while the outline width is passed as ThemeColors returns it.
        strokeDrawable.setStroke(ThemeColors.getOutlineWidth(), ThemeColors.resolveColor(getActivity(), FaceSdk.active.theme.titleColor));
        // Both tip views share this one drawable, so StrokeAnimatorListener recolours both frames
        // at once. Giving each view its own copy would leave one frame unchanged.
        primaryButton.setBackground(strokeDrawable);
        secondaryButton.setBackground(strokeDrawable);

        slideshow.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        slideshow.stop();
    }
}
