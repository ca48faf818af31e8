package serialization;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared SerializationModule, created when the class is first loaded.
 */
public final class Serializers {

  /** Shared module instance. */
  @NotNull
  public static final SerializationModule instance = new SerializationModule();
}
