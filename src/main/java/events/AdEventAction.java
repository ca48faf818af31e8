/*
 * Has a single method, so an action can be written as a lambda.
 */
package events;

import com.velvotra.core.AdsManager;

/**
 * One ad event, told to each ad event listener in turn.
 */
public interface AdEventAction {
    void apply(AdsManager.AdEventListener listener);
}
