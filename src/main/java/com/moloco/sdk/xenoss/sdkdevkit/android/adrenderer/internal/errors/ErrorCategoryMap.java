/*
 * Lookup table sized to the number of ErrorCategory constants, giving positions 0 through 3 the
 * values 1 through 4 and leaving any later position at 0. It is filled once in the static
 * initializer and read through the public array field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public final class ErrorCategoryMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$ErrorCategory;

    static {
        int[] map = new int[ErrorCategory.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$ErrorCategory = map;
    }
}
