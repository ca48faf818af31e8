/*
 * Orders FocusNode objects by an Integer read through focusModifier.e.u on each node. Both values
 * go to rq.a_2.a, whose return value is the ordering.
 */
package focus;

import java.util.Comparator;

public final class FocusOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object focusNode, Object focusNode2) {
        p1.s_2 focusModifier = ((FocusNode) focusNode).focusModifier;
        Integer focusOrder2 = null;
        p1.j_2 layout;
        Integer focusOrder;
        // A missing focusModifier or e gives null instead of throwing, so rq.a_2.a receives null
        // for that node.
        if (focusModifier != null && (layout = focusModifier.e) != null) {
            focusOrder = layout.u;
        } else {
            focusOrder = null;
        }
        p1.s_2 focusModifier2 = ((FocusNode) focusNode2).focusModifier;
        if (focusModifier2 != null) {
            p1.j_2 layout2 = focusModifier2.e;
            if (layout2 != null) {
                focusOrder2 = layout2.u;
            }
        }
        return rq.a_2.a(focusOrder, focusOrder2);
    }
}
