/*
 * Serves as AutoResizeTextView's SizeTester. It sets the view's paint to a candidate size and
 * measures the text, either as one line or as a StaticLayout wrapped at widthLimit. The measured
 * size goes into the view's shared textRect, which is then tested against the given bounds. Both
 * the paint size and textRect are left changed after each call.
 */
package com.jalvolia.zoom.sdk;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

final class TextSizeFitter implements AutoResizeTextView.SizeTester {
    private AutoResizeTextView textView;

    TextSizeFitter(AutoResizeTextView view) {
        textView = view;
    }

    // Returns -1 when the text at the given size fits inside the bounds, 1 otherwise.
    @Override
    @TargetApi(16)
    public final int compareToBounds(int size, RectF bounds) {
        textView.paint.setTextSize(size);
        String text = textView.getText().toString();
        int maxLines = textView.getMaxLines();
        int line = 0;
        RectF target;
        float width;
        // With one line the height is the font spacing and the width is the full unwrapped text
        // width.
        if (maxLines == 1) {
            textView.textRect.bottom = textView.paint.getFontSpacing();
            target = textView.textRect;
            width = textView.paint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, textView.paint, textView.widthLimit, Layout.Alignment.ALIGN_NORMAL, textView.spacingMult, textView.spacingAdd, true);
            // More wrapped lines than allowed counts as not fitting, whatever the bounds.
            if (textView.getMaxLines() != 1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }
            textView.textRect.bottom = layout.getHeight();
            // The widest wrapped line sets the width, truncated to an int.
            int maxWidth = -1;
            for (; line < layout.getLineCount(); line++) {
                if (maxWidth < layout.getLineWidth(line)) {
                    maxWidth = (int) layout.getLineWidth(line);
                }
            }
            target = textView.textRect;
            width = maxWidth;
        }
        target.right = width;
        // Moving the rect to the origin compares size only. For example, bounds of 100 by 40 and
        // text 120 wide give 1.
        textView.textRect.offsetTo(0.0F, 0.0F);
        if (bounds.contains(textView.textRect)) {
            return -1;
        }
        return 1;
    }
}
