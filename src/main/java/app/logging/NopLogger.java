/*
 * Shared no-op logger: flush and setName do nothing and getName always returns NOP, so INSTANCE
 * can stand in wherever logging is turned off.
 */
package app.logging;

@SuppressWarnings("java:S4144") public final class NopLogger extends AbstractNamedLogger {

    private static final long serialVersionUID = -517220405410904473L;

    public static final NopLogger INSTANCE = new NopLogger();


    @Override
    public final void flush() {

    }

    @Override
    public final void setName(final String name) {

    }

    @Override
    public final String getName() {
        return "NOP";
    }
}
