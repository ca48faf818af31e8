/*
 * A list row that shows a fixed title next to a value.
 */
package items;

import android.content.Context;

import listitem.ActionItem;

/** A row of the developer screens that shows a title and its value, and does nothing on click. */
public class LicenseInfoItem extends ActionItem {
    public LicenseInfoItem(Context context, String title, String value) {
        // The value is set only after the base row has been built with 0 and the title.
        super(context, 0, title);
        setValue(value);
    }
}
