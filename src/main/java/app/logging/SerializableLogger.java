/*
 * Serializable base logger. On deserialization, readResolve replaces the object read with the
 * logger LoggerFactoryHelper returns for getName(). getName returns null here, so a subclass must
 * override it for that lookup to get a real name.
 */
package app.logging;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logger.Logger;
import logger.LoggerFactoryHelper;

public abstract class SerializableLogger implements Logger, Serializable {

    private static final long serialVersionUID = 7535258609338176893L;


    @Override
    public String getName() {
        return null;
    }

    public Object readResolve() throws ObjectStreamException {
        return LoggerFactoryHelper.getLogger(getName());
    }
}
