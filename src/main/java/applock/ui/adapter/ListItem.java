/*
 * Abstract base for list sections that adds nothing to SectionedAdapter.Section.
 */
package applock.ui.adapter;

import app.recycler.SectionedAdapter;

public abstract class ListItem implements SectionedAdapter.Section
{
}
