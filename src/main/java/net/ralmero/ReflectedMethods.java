/*
 * Holder for three reflectively found Method handles, an SSL getter and an ALPN setter and getter,
 * fixed at construction; any of them may be null.
 */
package net.ralmero;

import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public final class ReflectedMethods {

    @Nullable
    public final Method sslGetter;

    @Nullable
    public final Method alpnSetter;

    @Nullable
    public final Method alpnGetter;

    public ReflectedMethods(@Nullable Method sslGetter, @Nullable Method alpnSetter, @Nullable Method alpnGetter) {
        this.sslGetter = sslGetter;
        this.alpnSetter = alpnSetter;
        this.alpnGetter = alpnGetter;
    }
}
