package app.textinput

/**
 * Accepts any input node and does nothing with it.
 */
object NullCheckLambda : (InputNode) -> Unit {
    override fun invoke(it: InputNode) {
        // The node is ignored.
    }
}
