/*
 * Base for named loggers whose toString is the runtime class name followed by getName() in
 * parentheses; NopLogger, for example, gives app.logging.NopLogger(NOP).
 */
package app.logging;

@SuppressWarnings({ "java:S4142", "java:S109" }) public abstract class AbstractNamedLogger extends SerializableLogger
{

    private static final long serialVersionUID = 9044267456635152283L;


    @Override
    public final String toString()
    {
        return getClass().getName() + '(' + getName() + ')';
    }

}
