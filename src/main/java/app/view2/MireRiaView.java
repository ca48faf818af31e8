/*
 * Screen contract for a file scan: show or hide progress given a count and size, show the category
 * result and list sized file groups.
 */
package app.view2;

import android.content.Context;

import java.util.List;

import mvp.BaseView;
import filegroup.ScanResult2;
import filegroup.SizedFileGroup;

public interface MireRiaView extends BaseView {
    Context getContext();

    void hideProgress();

    void showCategory(ScanResult2 scanResult);

    void showJunkItems(List<SizedFileGroup> list);

    void showProgress(int count, long size);
}
