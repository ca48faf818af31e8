/*
 * An ArrayList of Long values, with nothing added to ArrayList.
 */
package ora.lib.wifisecurity.ui.activity;

import java.util.ArrayList;

public final class DelayList extends ArrayList<Long> {
    public DelayList() {
        super();
    }
}
