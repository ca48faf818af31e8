/*
 * Holds a BufferedSource together with a mutable bufferSize that starts at 0x40000 (262144).
 */
package app.io.config;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

public final class IoConfig {

  @NotNull
  public final BufferedSource options;
  public long bufferSize;

  public IoConfig(@NotNull BufferedSource bufferedSource) {
    this.options = bufferedSource;
    this.bufferSize = 0x40000L;
  }
}
