/*
 * Holds sixteen two-character strings in static fields that are not final, so any code in the
 * package can reassign them.
 */
package com.jalvolia.zoom.sdk;

/**
 * Holds short string keys.
 */
final class ResourceKeys {
    static String lookupKey1 = "i9";
    static String lookupKey2 = "4h";
    static String lookupKey3 = "2f";
    static String lookupKey4 = "ku";
    static String lookupKey5 = "b7";
    static String lookupKey6 = "7f";
    static String lookupKey7 = "13";
    static String lookupKey8 = "lp";
    static String lookupKey9 = "12";
    static String lookupKey10 = "7c";
    static String lookupKey11 = "h7";
    static String lookupKey12 = "93";
    static String lookupKey13 = "in";
    static String lookupKey14 = "hj";
    static String lookupKey15 = "bx";
    static String lookupKey16 = "z7";
}
