/*
 * Holds the platform text input service and an atomic slot for the current session, initially
 * null.
 */
package app.textinput

import java.util.concurrent.atomic.AtomicReference

class TextInputController(val platformTextInputService: PlatformTextInputService) {
    private val _currentInputSession = AtomicReference<TextInputSession?>(null)

}
