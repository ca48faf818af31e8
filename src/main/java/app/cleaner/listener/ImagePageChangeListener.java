/*
 * Keeps the image viewer in step with paging. When a page is selected, the title bar shows a
 * one-based counter over the group's file count, and currentFile moves to the file at that
 * position. The activity then recomputes its selection state before the title bar is refreshed.
 */
package app.cleaner.listener;

import androidx.viewpager.widget.ViewPager;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final WhatsAppCleanerImageViewActivity activity;

    public ImagePageChangeListener(WhatsAppCleanerImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        WhatsAppCleanerImageViewActivity imageActivity = this.activity;
        TitleBar.Configurator configurator = imageActivity.titleBar.getConfigure();
        // Position is zero-based, so selecting index 2 of 10 files yields the title "3 / 10".
        configurator.setTitle(position + 1 + " / " + imageActivity.photoGroup.files.size());
        configurator.apply();
        imageActivity.currentFile = imageActivity.photoGroup.files.get(position);
        imageActivity.updateSelectionState();
        imageActivity.titleBar.refresh();
    }
}
