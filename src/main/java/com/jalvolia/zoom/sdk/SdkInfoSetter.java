/*
 * Hands the SDK version, the client package name, the app token and the device model to the native
 * layer as named key/value properties through NativeLoader.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.os.Build;

final class SdkInfoSetter implements Runnable {
  private Context context;

  SdkInfoSetter(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    NativeLoader.setProperty("fnkey_ZOOMSDK_VERSION", FaceSdk.getVersion());
    NativeLoader.setProperty("fnkey_ZOOMSDK_CLIENT_PACKAGE", this.context.getPackageName());
    NativeLoader.setProperty("fnkey_ZOOMSDK_CLIENT_APPTOKEN", ScreenUtils.appToken);
    NativeLoader.setProperty("fnkey_ZOOMSDK_DEVICEMODEL", Build.MODEL);
  }
}
