/*
 * Adds nothing to EmptyListItem, so it likewise reports zero items.
 */
package applock.ui.adapter;

public final class EmptyFooterItem extends EmptyListItem
{
}
