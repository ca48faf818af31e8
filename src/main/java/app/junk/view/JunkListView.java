/*
 * View contract that receives a list of named flag items to display.
 */
package app.junk.view;

import java.util.List;

import model.NamedFlag;

import mvp.BaseView;

public interface JunkListView extends BaseView {

    void showJunkList(List<NamedFlag> junkItems);
}
