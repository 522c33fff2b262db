/*
 * Shared holder for the option overrides. It stays empty until something fills or replaces it, and
 * until then applyOverrides finds nothing to match.
 */
package com.jalvolia.zoom.sdk;

import org.json.JSONArray;

/**
 * Per-option overrides that FaceSdk.applyOverrides matches against ZoomSettings.options. Each
 * entry is a JSONObject with "overrideKey" (String, the option name), "type" (the ZoomConfigKey
 * object itself) and "overrideValue" (String). When the option has that value, applyOverrides
 * sets the flag the entry names; otherwise it puts the size or margin the entry names back to -1.
 * The list starts empty.
 */
final class OverrideConfig {
    /**
     * Not final, so the whole array can be replaced.
     */
    static JSONArray overrides = new JSONArray();

    private OverrideConfig() {
    }
}
