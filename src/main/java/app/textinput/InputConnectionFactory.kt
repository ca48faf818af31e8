/*
 * Creates a new BaseInputConnection over the owner's view on every call, with fullEditor set to
 * false.
 */
package app.textinput

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputConnection

class InputConnectionFactory(val owner: InputTarget) : () -> InputConnection? {
    override fun invoke(): InputConnection? {
        return BaseInputConnection(owner.view, false)
    }
}
