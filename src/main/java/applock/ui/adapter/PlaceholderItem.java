/*
 * Section type outside EmptyListItem that also reports zero items.
 */
package applock.ui.adapter;

public final class PlaceholderItem extends ListItem {
    
    @Override
    public final int getItemCount() {        
        return 0;
    }
}
