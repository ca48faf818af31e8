package serialization;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one shared, empty SerializersModule, created when the class is first loaded.
 */
public final class Serializers {

  /** Shared module instance. */
  @NotNull
  public static final SerializersModule instance = SerializersModuleKt.getEmptySerializersModule();
}
