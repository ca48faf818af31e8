/*
 * Receives traffic speed samples from the traffic observer and hands each one to the toolbar
 * service's main handler as a kind 11 task. The toolbar update then runs on the handler's thread,
 * not the caller's.
 */
package app.toolbar.listener;

import app.scan.size.SizePair;

import app.traffic.TrafficSpeedObserver;

import io.bidmachine.media3.exoplayer.video.f_2;

import ora.lib.toolbar.service.ToolbarService;

public final class NetworkUpdateListener implements TrafficSpeedObserver {
    public final ToolbarService toolbarService;

    public NetworkUpdateListener(ToolbarService service) {
        this.toolbarService = service;
    }

    @Override
    public void onSpeedUpdated(final SizePair sizePair) {
        ToolbarService.LOG.debug("==> update NetworkUpdateEvent");
        // The task holds the service and this sample's speed pair, so every update is queued on
        // its own.
        this.toolbarService.mainHandler.post(new f_2(11, toolbarService, sizePair));
    }
}
