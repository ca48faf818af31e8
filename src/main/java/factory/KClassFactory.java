/*
 * create reads the host's RequiresPresenter annotation once and keeps the class it names.
 * createPresenter then builds a new instance by reflection on every call. A host without the
 * annotation yields a factory whose createPresenter returns null.
 */
package factory;

import mvp.Presenter;
import mvp.RequiresPresenter;

/**
 * Creates the presenter that a host class names in its RequiresPresenter annotation; a host
 * without the annotation gets no presenter.
 */
public final class KClassFactory<P extends Presenter> {
    public final Class<P> presenterClass;

    public KClassFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Presenter> KClassFactory<P> create(Class<?> hostClass) {
        RequiresPresenter annotation = hostClass.getAnnotation(RequiresPresenter.class);
        Class<?> named = annotation == null ? null : annotation.value();
        // Fails when the factory is made, not when a presenter is built, and names both classes.
        if (named != null && !Presenter.class.isAssignableFrom(named)) {
            throw new IllegalArgumentException(named.getName() + " named by " + hostClass.getName() + " is not a Presenter");
        }
        Class<P> presenterClass = (Class<P>) named;
        return new KClassFactory<>(presenterClass);
    }

    public P createPresenter() {
        if (presenterClass == null) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor. A missing or failing constructor, or an
            // abstract class, surfaces as a RuntimeException wrapping the reflective error.
            return presenterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
