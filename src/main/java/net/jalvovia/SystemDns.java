/*
 * Resolves a host name to all the addresses the platform resolver returns, as a fixed-size list.
 */
package net.jalvovia;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/** Looks host names up with the system resolver. */
public final class SystemDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Without this check, getAllByName would resolve a null host to the loopback address
        // instead of failing.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
