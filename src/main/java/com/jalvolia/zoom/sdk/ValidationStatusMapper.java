/*
 * Maps each ValidationStatus constant's ordinal to a fixed case number from 1 to 6. This gives a
 * switch an int that does not depend on the enum's order. Each assignment has its own try, so a
 * constant missing at run time (NoSuchFieldError) leaves its slot 0 and the others still filled.
 * Any constant not listed also maps to 0.
 */
package com.jalvolia.zoom.sdk;

final class ValidationStatusMapper
{
    static final int[] validationStatusSwitchMap = new int[ScreenUtils.ValidationStatus.values().length];

    static
    {
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.VALIDATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.IN_GRACE_PERIOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.NETWORK_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.VERSION_DEPRECATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            validationStatusSwitchMap[ScreenUtils.ValidationStatus.NEVER_VALIDATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
