/*
 * Lazily created process-wide holder of a last-in-first-out stack of native ad presenters;
 * java.util.Stack synchronizes each single operation, not sequences of them.
 */
package com.velvotra.core;

import java.util.Stack;

public final class NativeAdPresenterStack {
    public static volatile NativeAdPresenterStack instance;
    public final Stack<AdsManager.NativeAdPresenter2> presenters = new Stack<>();

    public static NativeAdPresenterStack getInstance() {
        if (instance == null) {
            synchronized (NativeAdPresenterStack.class) {
                if (instance == null) {
                    instance = new NativeAdPresenterStack();
                }
            }
        }
        return instance;
    }
}
