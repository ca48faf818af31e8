/*
 * Handles clicks on the menu button; action chooses what a click does.
 */
package menu;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.click.BaseMainActivity;

/**
 * Click handler of the main screen's title-bar menu button. Case 1 opens the navigation drawer,
 * or closes it when it is open.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public MenuClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any other action value does nothing.
        if (action == 1) {
            DrawerLayout drawerLayout = ((BaseMainActivity<?>) target).drawerLayout;
            // The drawer field can still be null, and then the click is ignored.
            if (drawerLayout == null) {
                return;
            }
            // GravityCompat.START follows the layout direction, so the drawer opens from the left
            // in left-to-right layouts and from the right in right-to-left ones.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }
}
