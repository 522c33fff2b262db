/*
 * Animation resource ids passed to fragment transactions, for example zoom_no_delay_fade_in in
 * setCustomAnimations.
 */
package com.jalvolia.zoom.sdk;

public final class ZoomAnimIds {
    public static final int zoom_enter_right_slow = 2130837504;
    public static final int zoom_exit_left_slow = 2130837505;
    public static final int zoom_no_delay_fade_in = 2130837506;
    public static final int zoom_fade_out = 2130837507;
    public static final int zoom_slide_in_left = 2130837508;
    public static final int zoom_slide_out_left = 2130837509;
}
