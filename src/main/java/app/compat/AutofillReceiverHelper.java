package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.autofill.AutofillManager;

public final class AutofillReceiverHelper {
    /**
     * Passing a null receiver only returns the current sticky intent, if any.
     */
    public static Intent registerNullReceiver(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Throws ClassCastException if the object is not an AutofillCallback.
     */
    public static AutofillManager.AutofillCallback castToAutofillCallback(Object obj) {
        return (AutofillManager.AutofillCallback) obj;
    }
}
