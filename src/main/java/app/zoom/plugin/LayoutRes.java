/*
 * Republishes the activity_zoom layout ID from R as a public field.
 */
package app.zoom.plugin;

import tech.elvirel.veriface.R;

/**
 * Resource IDs for layouts, kept as compile-time constants.
 */
public final class LayoutRes {

    public static final int activity_zoom = R.layout.activity_zoom;
}
