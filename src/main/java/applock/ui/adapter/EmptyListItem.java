/*
 * Section with a fixed zero item count that subclasses cannot override.
 */
package applock.ui.adapter;

public class EmptyListItem extends ListItem
{
    @Override
    public final int getItemCount() {
        return 0;
    }
}
