/*
 * Plain public holder for a raw item list, a clip content object and a text string.
 */
package app.clipboard2;

import java.util.ArrayList;

import ora.lib.clipboardmanager.model.ClipContent;

public final class ClipItemHolder {
    public final ArrayList items = new ArrayList<>();
    public ClipContent clipContent;
    public String text;
}
