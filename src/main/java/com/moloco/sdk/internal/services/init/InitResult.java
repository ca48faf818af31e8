/*
 * Two-case outcome of an init attempt, told apart by subclass: InitError holds an int code, while
 * InitSuccess holds a non-null InitErrorInfo.
 */
package com.moloco.sdk.internal.services.init;

import org.jetbrains.annotations.NotNull;

public abstract class InitResult {

    public static final class InitError extends InitResult {
        public final int code;

        public InitError(int i) {
            this.code = i;
        }
    }

    public static final class InitSuccess extends InitResult {

        @NotNull
        public final InitErrorInfo error;

        public InitSuccess(@NotNull InitErrorInfo error) {
            this.error = error;
        }
    }
}
