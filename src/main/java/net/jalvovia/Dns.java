/*
 * Resolves a host name to a list of InetAddress values or throws UnknownHostException. SYSTEM
 * holds a shared SystemDns instance.
 */
package net.jalvovia;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Dns {

    @NotNull
    public static final SystemDns SYSTEM = new SystemDns();

    @NotNull
    List<InetAddress> lookup(@NotNull String hostname) throws UnknownHostException;
}
