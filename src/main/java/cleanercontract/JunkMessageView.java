/*
 * The calls a WhatsApp junk screen takes from its presenter: grouped files, clean progress and
 * completion.
 */
package cleanercontract;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import data.JunkGroup;
import mvp.BaseView;

/**
 * The WhatsApp junk message screen as its presenter drives it: the grouped files, the progress of
 * a clean and its end.
 */
public interface JunkMessageView extends BaseView {
    Context getContext();

    void showGroupMessagesStart(String tip);

    void showMessages(List<JunkGroup> groups);

    void showCleanComplete(ArrayList<JunkGroup> result);

    void onDataRefreshed();

    String getCustomTitle();

    String getCustomSubtitle();

    void onCleanProgressUpdate(int count);

    void onJunkCleaned();

    /**
     * Forwards an untyped list to showMessages unchecked, so its elements must be JunkGroup.
     */
    default void onJunkScanned(List list) {
        showMessages(list);
    }
}
