package app.ui.content;

import java.util.List;

import app.ui.layout.Measurable;

/**
 * The content of a layout: the children that it measures.
 */
public interface LayoutContent {

    /** The children, in order. */
    interface Items extends List<Measurable> {
    }
}
