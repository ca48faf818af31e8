/*
 * RelativeLayout built from a Context only; with no AttributeSet constructor it cannot be inflated
 * from XML, hence the suppressed ViewConstructor warning.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

@SuppressLint({"ViewConstructor"})
public final class NativeAdLayout extends RelativeLayout {

    public static final int STYLE_DEFAULT = 0;

    public NativeAdLayout(Context context) {
        super(context);
    }
}
