/*
 * Session tracker that records every event twice: first through the SessionTrackerImpl behaviour
 * bound to the given EventTracker, then through its own x_2 instance with the same six arguments
 * unchanged. Each a0_2 creates its own x_2 when it is constructed.
 */
package io.bidmachine;

import io.bidmachine.tracking.EventData;
import io.bidmachine.tracking.EventTracker;
import io.bidmachine.tracking.SessionTrackerImpl;
import io.bidmachine.tracking.TrackEventInfo;
import io.bidmachine.tracking.TrackingObject;
import io.bidmachine.utils.BMError;

public final class a0_2 extends SessionTrackerImpl {

    private final x_2 bidMachineEventTracker = new x_2();

    public a0_2(EventTracker eventTracker) {
        super(eventTracker);
    }

    @Override
    public void trackEvent(TrackingObject trackingObject,
                           TrackEventType eventType,
                           TrackEventInfo info,
                           AdsType adsType,
                           BMError error,
                           EventData eventData) {
        // The superclass records first, so an exception there keeps the event from reaching x_2.
        super.trackEvent(trackingObject, eventType, info, adsType, error, eventData);
        bidMachineEventTracker.trackEvent(trackingObject, eventType, info, adsType, error, eventData);
    }

}
