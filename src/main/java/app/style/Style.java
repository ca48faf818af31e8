/*
 * Base style data: an int level and a FeatureClickListener kept in the icon field.
 */
package app.style;

import app.taskresult.FeatureClickListener;

public class Style {
    public int level;
    public FeatureClickListener icon;
}
