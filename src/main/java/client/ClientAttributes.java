/*
 * Shared static keys: callContextKey named "call-context", and clientConfigKey named
 * "client-config" holding ro.b_2 values.
 */
package client;

import fp.a_2;
import mr.l0_2;

import org.jetbrains.annotations.NotNull;

public final class ClientAttributes {
    @NotNull
    public static final l0_2 callContextKey = new l0_2("call-context");

    @NotNull
    public static final a_2<ro.b_2<?>> clientConfigKey = new a_2<>("client-config");
}
