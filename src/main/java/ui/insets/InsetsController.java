/*
 * Hides or shows the soft keyboard for a view, choosing at construction between two controllers.
 * On API 30 and later ImeApi30Controller works through a WindowInsetsController, taken from its
 * own field or from the view, and also calls the InputMethodManager path; below API 30
 * LegacyImeController uses InputMethodManager alone. Callers use the impl field's hide and show.
 */
package ui.insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsController {
    public final LegacyImeController impl;

    public InsetsController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            ImeApi30Controller api30Controller = new ImeApi30Controller(view);
            // The view lands in both the inherited view field, used by the base methods, and
            // view2, used by the overrides.
            api30Controller.view2 = view;
            this.impl = api30Controller;
        } else {
            this.impl = new LegacyImeController(view);
        }
    }

    @Deprecated
    public InsetsController(WindowInsetsController windowInsetsController) {
        // With no view, hide and show act only through the supplied controller; the base-class
        // fallbacks find a null view and do nothing.
        ImeApi30Controller api30Controller = new ImeApi30Controller(null);
        api30Controller.insetsController = windowInsetsController;
        this.impl = api30Controller;
    }

    public static final class ImeApi30Controller extends LegacyImeController {
        @Override
        public final void hide() {
            View view = this.view2;
            WindowInsetsController controller = insetsController;
            if (controller == null) {
                controller = (view != null) ? view.getWindowInsetsController() : null;
            }

            if (controller != null) {
                // A fresh flag per call is shared with the listener; the input method manager call
                // below is skipped only if the flag is already true when checked.
                AtomicBoolean isError = new AtomicBoolean(false);
                ControllableInsetsListener insetsListener = new ControllableInsetsListener(isError);
                controller.addOnControllableInsetsChangedListener(insetsListener);
                // fall back to the input method manager unless the listener set the flag
                if (!isError.get() && view != null) {
                    Object systemService = view.getContext().getSystemService("input_method");
                    InputMethodManager manager = (InputMethodManager) systemService;
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                controller.removeOnControllableInsetsChangedListener(insetsListener);
                // Hiding through the insets API runs after the listener is removed, and in
                // addition to any input method manager call.
                controller.hide(WindowInsets.Type.ime());
            } else {
                // No controller from the field or the view: fall back to the base
                // InputMethodManager hide.
                super.hide();
            }
        }

        @Override
        public final void show() {
            View view = view2;
            if (view != null && Build.VERSION.SDK_INT < 33) {
                ((InputMethodManager)view.getContext().getSystemService("input_method")).isActive();
            }
            WindowInsetsController ownController = insetsController;

            WindowInsetsController controller = ownController;
            if (controller == null) {
                controller = (view != null) ? view.getWindowInsetsController() : null;
            }

            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            }
            // The base show also runs, so the view path of requesting focus and posting a task
            // follows the insets call.
            super.show();
        }

        public WindowInsetsController insetsController;
        public View view2;
        public ImeApi30Controller(View view) {
            super(view);
        }
    }

    public static class InsetsBase {}

    public static class LegacyImeController extends InsetsBase {
        public final View view;

        public LegacyImeController(View view) {
            this.view = view;
        }

        public void hide() {
            View view = this.view;
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService("input_method");
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        public void show() {
            View view = this.view;
            if (view == null) {
                return;
            }

            View target = null;
            // A text editor, or any view in edit mode, takes focus itself; otherwise the view that
            // already has focus in the window is used, then the content root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                target = view;
            } else {
                target = view.getRootView().findFocus();
            }
            if (target == null) {
                target = view.getRootView().findViewById(android.R.id.content);
            }

            if (target == null) {
                return;
            }
            // Posting is skipped when the target's window lacks focus, and the task runs later on
            // the target's UI thread rather than inline.
            if (!target.hasWindowFocus()) {
                return;
            }
            target.post(new tasks.ViewRunnable(target, 2));
        }
    }
}
