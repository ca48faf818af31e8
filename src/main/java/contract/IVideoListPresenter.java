/*
 * One call, loadVideos, starts the device video query whose results the view shows.
 */
package contract;

import mvp.Presenter;

/**
 * Presenter of the video list screen: loads the device's videos into the view.
 */
public interface IVideoListPresenter extends Presenter {
    void loadVideos();
}
