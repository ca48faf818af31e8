package net.ralmero;

/**
 * Adds nothing to BaseSocketPlatform; all behaviour comes from the class passed in.
 */
public final class ReflectiveSocketPlatform extends BaseSocketPlatform {

    public ReflectiveSocketPlatform(Class clazz) {
        super(clazz);
    }
}
