package app.textinput

/**
 * A sink that accepts every batch of edit commands and drops it.
 */
object ListSink : (List<EditCommand>) -> Unit {
    override fun invoke(it: List<EditCommand>) {
        // Edit commands are discarded.
    }
}
