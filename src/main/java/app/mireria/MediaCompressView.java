/*
 * View contract that lets a presenter show a path, file state, a compressed result and button
 * state.
 */
package app.mireria;

import android.content.Context;

import mvp.BaseView;

public interface MediaCompressView extends BaseView {
    void showPath(String path);

    void setButtonEnabled(boolean enabled);

    Context getContext();

    void showFileState(String path, boolean state);

    void showCompressed();

    void showFile(String path);

    void hideFile();
}
