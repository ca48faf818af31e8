/*
 * Gives the toggle row a listener under short names. The listener c routes the base listener's
 * shouldToggle call to g and its onItemToggled call to i. By default, g allows every toggle and i
 * does nothing, so an implementer overrides only what it needs.
 */
package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * The text and toggle row under its short name; c is its toggle listener, g asking whether a
 * toggle may happen and i telling that it did.
 */
public class a_2 extends TextToggleItemView {

    public interface c extends TextToggleItemView.ItemToggleListener {
        default boolean g(int id, boolean checked) {
            return true;
        }

        default void i(int id, boolean checked) {}

        @Override
        default void onItemToggled(int id, boolean checked) {
            i(id, checked);
        }

        @Override
        default boolean shouldToggle(int id, boolean checked) {
            return g(id, checked);
        }
    }

    public a_2(Context context, int id, String text, boolean checked) {
        super(context, id, text, checked);
    }
}
