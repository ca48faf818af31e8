/*
 * One-call presenter: the preview screen passes the chosen videos and the presenter loads their
 * details into the view.
 */
package contract;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * Presenter of the compress preview screen: reads the details of the chosen videos.
 */
public interface ICompressPreviewPresenter extends Presenter {
    void queryVideoInfo(ArrayList videoList);
}
