/*
 * Static, mutable holders for the face SDK's license key, encryption key and session settings,
 * shared by whatever code sets and reads them.
 */
package app.liveness;

import com.jalvolia.zoom.sdk.ZoomSettings;

/*
    Keys and customization for the face SDK's session. No keys are held here: the app's keys are
    not in the tree.
 */
public final class ZoomSessionStore {
    public static String licenseKey = "";
    public static String encryptionKey = "";
    public static ZoomSettings sessionConfig;
}
