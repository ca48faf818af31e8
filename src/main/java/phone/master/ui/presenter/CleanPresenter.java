/*
 * Shows total and free storage on a list view and keeps it current. onStart reads both sizes once,
 * sends them as a SizePair and registers for EventBus storage updates. onStorageUsageStateUpdate
 * forwards those updates on the main thread until onStop unregisters.
 */
package phone.master.ui.presenter;

import app.ui.callback.ListView2;

import app.device.info.StorageUtils;

import app.analytics.Logger2;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scan.size.SizePair;

import app.storage.StorageMonitor;

import fennobex.DataHolder;

public class CleanPresenter extends BasePresenter<ListView2> {

    public static final Logger2 log = new Logger2("CleanPresenter");

    @Override
    public final void onStart() {
        log.d("==> onStart");
        ListView2 peripheralView = (ListView2) view;
        if (peripheralView == null) {
            return;
        }

        // Makes sure the storage monitor exists for this context
        StorageMonitor.getInstance(peripheralView.getContext());

        // Both sizes are read one after the other and passed in SizePair with total first and free
        // second.
        long storageTotalSize = StorageUtils.getTotalSpace();

        long storageFreeSize = StorageUtils.getAvailableSpace();

        peripheralView.setItemClickListener(new SizePair(storageTotalSize, storageFreeSize));


        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorageUsageStateUpdate(DataHolder updatePeripheralsEvent) {
        log.d("==> onStorageUsageStateUpdate");

        ListView2 peripheralView = (ListView2) view;
        if (peripheralView == null) {
            return;
        }

        // The event's payload replaces the earlier values through the same setter that onStart
        // used.
        peripheralView.setItemClickListener(updatePeripheralsEvent.payload);
    }
}
