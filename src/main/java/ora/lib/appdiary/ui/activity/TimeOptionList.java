/*
 * A plain ArrayList of strings with no members of its own, used for the report time options in
 * ReportTimeDialogFragment.
 */
package ora.lib.appdiary.ui.activity;

import java.util.ArrayList;

public final class TimeOptionList extends ArrayList<String> {
}
