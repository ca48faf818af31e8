/*
 * A ConstraintLayout helper that, when its XML sets the visibility or elevation attribute, passes
 * its own visibility to the views it references and adds its elevation to their translation Z once
 * it is attached to a window. init reads the attributes into the two flags, and onAttachedToWindow
 * consults them. The overridden setters hand later changes to the base helper's
 * applyLayoutFeatures.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.solver.widgets.VirtualLayout;

public abstract class ConstraintReferenceHelper extends ConstraintHelper {
    public boolean applyElevation;
    public boolean applyVisibility;

    public ConstraintReferenceHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(AttributeSet attrs) {
        // The base init runs first so the helper's own attributes are parsed before the extra
        // ones.
        super.init(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, ViewAttrIds.helperAttrIds);
            int count = array.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = array.getIndex(i);
                // Indices 6 and 22 point into ViewAttrIds.helperAttrIds, whose comment labels them
                // visibility and elevation; the attribute's presence alone sets a flag, and its
                // value is not read.
                if (attr == 6) {
                    this.applyVisibility = true;
                } else if (attr == 22) {
                    this.applyElevation = true;
                }
            }
            // The array is recycled only after the last read from it.
            array.recycle();
        }
    }

    /**
     * Does nothing here; it is not final, so a subclass can override it.
     */
    public void updateLayout(VirtualLayout c, int width, int height) {
    }

    public final void h(ConstraintLayout container) {
        applyLayoutFeatures(container);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            // Under any other parent, nothing is passed on.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Pass this helper's visibility and elevation on to every referenced view
                for (int i = 0; i < mCount; i++) {
                    View view = container.getViewById(mIds[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation adds to the view's current translation Z, so a view at 2 under
                        // a helper with elevation 4 ends at 6; zero or negative elevation changes
                        // nothing.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyLayoutFeatures();
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        applyLayoutFeatures();
    }
}
