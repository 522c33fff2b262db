package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * Static holder for the primary, bold and light typefaces.
 */
final class Typefaces {
    /**
     * Shared static state; each typeface stays null until assigned.
     */
    static Typeface primaryTypeface;
    static Typeface boldTypeface;
    static Typeface lightTypeface;
}
