package ui.view;

import android.content.Context;

import app.permission.UidPackage;

import java.util.List;

import view.BaseView;

/**
 * View that receives uid/package entries for label description.
 */
public interface LabelPermissionView extends BaseView {
    Context getContext();

    void setLabelDesc(List<UidPackage> list);
}
