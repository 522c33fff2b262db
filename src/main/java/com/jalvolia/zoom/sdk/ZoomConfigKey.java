/*
 * A closed set of override keys; the last four name sizes and top margins of the frame and
 * feedback bar.
 */
package com.jalvolia.zoom.sdk;

/**
 * The customization a FaceSdk.applyOverrides entry acts on (OverrideConfig.overrides, "type").
 */
enum ZoomConfigKey {
    LOW_LIGHT_MODE,
    GET_READY_TO_ZOOM,
    RETRY_SIDE_BY_SIDE,
    OPAQUE_BACKGROUNDS,
    OPAQUE_OVAL_STROKE,
    CLICKABLE_READY_SCREEN_SUBTEXT,
    FRAME_SIZE,
    FRAME_TOP_MARGIN,
    FEEDBACK_BAR_SIZE,
    FEEDBACK_BAR_TOP_MARGIN
}
