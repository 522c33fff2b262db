/*
 * Gathers device and OS strings for native initialisation: the constructor fills five fields from
 * Build and constants, while focal distance, focus mode and camera resolution stay empty.
 */
package com.galtador.idv.sdk.doc.internal.bridge;

import android.os.Build;

public class DeviceInfo {

    public String device_manufacturer = "";
    public String device_model = "";
    public String sdk_version = "";
    public String os_platform = "";
    public String os_version = "";
    public String focal_distance = "";
    public String focus_mode = "";
    public String camera_resolution = "";

    public DeviceInfo() {
        this.device_manufacturer = Build.MANUFACTURER;
        this.device_model = Build.MODEL;
        this.sdk_version = "4.0.3";
        this.os_platform = "Android";
        this.os_version = Build.VERSION.RELEASE;
    }
}
