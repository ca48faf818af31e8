/*
 * Fans one ad event out to listeners: dispatch passes each registered listener, in list order, to
 * the given action, which picks the callback to invoke.
 */
package com.velvotra.core;

import java.util.ArrayList;
import java.util.Iterator;

import events.AdEventAction;

public final class AdEventBroadcaster {
    public final ArrayList<AdsManager.AdEventListener> listeners = new ArrayList<>();

    public final void dispatch(AdEventAction action) {
        if (!this.listeners.isEmpty()) {
            Iterator<AdsManager.AdEventListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                action.apply(it.next());
            }
        }
    }
}
