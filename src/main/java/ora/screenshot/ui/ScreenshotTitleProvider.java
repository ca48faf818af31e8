/*
 * Maps a flat adapter position to the title of the screenshot group it falls in. The position is
 * turned into a group index through the adapter's item list, and the group's title is returned, or
 * null when the adapter has no group at that index.
 */
package ora.screenshot.ui;

import app.recycler.SectionedAdapter;

import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import screenshotmodel.ScreenshotGroup;

import sections.TitleProvider;

public final class ScreenshotTitleProvider implements TitleProvider {
    public final ScreenshotMainActivity activity;

    public ScreenshotTitleProvider(ScreenshotMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getTitle(int position) {
        SectionedAdapter adapter = this.activity.adapter;
        ScreenshotGroup group = (ScreenshotGroup) adapter.getGroup(SectionedAdapter.SectionUtils.getPosition(position, adapter.items).group);
        return group != null ? group.title : null;
    }
}
