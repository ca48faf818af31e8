/*
 * Captures once, at class initialization, the class loader that loaded this class.
 */
package presenter;

/**
 * Holder for [ClassLoader] reference.
 */
public final class ClassLoaders {

    public static final ClassLoader classLoader;

    static {
        classLoader = ClassLoaders.class.getClassLoader();
    }
}
