/*
 * Sends info, warning and error messages to logging inside the native IDV_DOC library.
 */
package com.galtador.idv.sdk.doc.utils;

public class IDVLog {

    static {
        System.loadLibrary("IDV_DOC");
    }

    public static native void info(String message);

    public static native void warning(String message);

    public static native void error(String message);

}
