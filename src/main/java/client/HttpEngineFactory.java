/*
 * Factory that builds a vo.b_2 engine from a ro.b_2$a configuration block.
 */
package client;

import org.jetbrains.annotations.NotNull;

import ro.b_2$a;

public interface HttpEngineFactory<T extends EngineConfig> {
    /**
     * Creates an engine.
     */
    @NotNull
    vo.b_2 create(@NotNull b_2$a block);
}
