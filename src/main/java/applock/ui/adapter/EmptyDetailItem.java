/*
 * Adds nothing to EmptyListItem, so it also reports zero items.
 */
package applock.ui.adapter;

public final class EmptyDetailItem extends EmptyListItem {
}
