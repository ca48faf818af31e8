/*
 * Ties a permission category's numeric id to its title and its list of apps, built on an
 * expandable group that holds the title and the children.
 */
package app.permission;

import java.util.List;

import expandablemodel.ExpandableGroup;

/**
 * A permission category (camera, location, ...) with the apps that use it; uid names the
 * category.
 */
public class UidPackage extends ExpandableGroup<AppIdentity> {
    public final int uid;

    public UidPackage(int uid, String title, List<AppIdentity> apps) {
        super(title, apps);
        this.uid = uid;
    }
}
