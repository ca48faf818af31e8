/*
 * Mutable set of display settings added on top of Style. visible starts false and textColor starts
 * as Color.BLACK, while the other fields keep Java defaults until set.
 */
package app.style;

import android.graphics.Color;

import app.taskresult.FeatureClickListener;

public final class StyleConfig extends Style {
    public String title;
    public String subtitle;
    public int paddingStart;
    public int paddingEnd;
    public int gravity;
    public FeatureClickListener drawable;
    public String iconName;
    public boolean visible = false;
    public int textSize;
    public int textColor = Color.BLACK;
    public boolean bold;
}
