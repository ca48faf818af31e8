/*
 * View contract that shows UidPackage lists; setLabelDesc and showApplications both forward to
 * showLabels.
 */
package ui.view;

import android.content.Context;

import app.permission.UidPackage;

import java.util.List;

import mvp.BaseView;

public interface LabelPermissionView extends BaseView {
    Context getContext();

    void showLabels(List<UidPackage> list);

    /** The same step under the names other callers use. */
    default void setLabelDesc(List<UidPackage> list) {
        showLabels(list);
    }

    /**
     * The raw list is passed on unchecked, so elements that are not UidPackage fail only where
     * they are read.
     */
    @SuppressWarnings("unchecked")
    default void showApplications(List list) {
        showLabels(list);
    }
}
