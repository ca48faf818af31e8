/* Stand-in for MPAndroidChart (not served): only the members this app calls, drawing plainly. */
package com.github.mikephil.charting.data;

/** One point: x, y and an optional payload. */
public class Entry {
    public float x;
    public float y;
    public Object mData;
    public android.graphics.drawable.Drawable mIcon;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.mData = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
