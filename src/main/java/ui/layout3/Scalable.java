package ui.layout3;

import org.jetbrains.annotations.NotNull;

import flow.FlowContext;

/**
 * Exposes a scale factor as a FlowContext element; by default every Scalable reports the one
 * shared ScaleKey.INSTANCE as its key.
 */
public interface Scalable extends FlowContext.Element {
    float getScale();

    int NONE = 0;

    @Override
    @NotNull
    default FlowContext.Key<?> getKey() {
        return ScaleKey.INSTANCE;
    }

    final class ScaleKey implements FlowContext.Key<Scalable> {
        public static final ScaleKey INSTANCE = new ScaleKey();
    }
}
