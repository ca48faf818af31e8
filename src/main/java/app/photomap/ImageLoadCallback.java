package app.photomap;

import photoprivacymodel.PhotoGroup;
import app.recycler.SectionedAdapter;
import sections.TitleProvider;

import ora.lib.garvevel.ui.activity.GarveVelMainActivity;

/**
 * @brief Supplies the section title for an adapter position.
 */
public final class ImageLoadCallback implements TitleProvider {
    public final GarveVelMainActivity activity;

    /**
     * @brief Creates the title callback.
     * @param activity The main activity containing the adapter.
     */
    public ImageLoadCallback(GarveVelMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps an adapter position to its group and returns that group's title. Returns null when
     * there is no group.
     */
    @Override
    public String getTitle(int position) {
        SectionedAdapter adapter = activity.adapter;
        PhotoGroup section = (PhotoGroup) adapter.getGroup(SectionedAdapter.SectionUtils.getPosition(position, adapter.items).group);
        return section != null ? section.title : null;
    }
}
