package serialization;

import kotlinx.serialization.modules.SerializersModuleCollector;

import java.util.List;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

/** Provides serializers for types that need contextual or polymorphic handling. */
public abstract class SerializationModuleProvider {
  /**
   * Registers this provider's serializers into the given module.
   */
  public abstract void installModule(@NotNull SerializersModuleCollector module);

  /** Returns a contextual serializer for the given type and type argument serializers, or null. */
  @Nullable
  public abstract <T> KSerializer<T> getContextualSerializer(
      @NotNull KClass<T> type, @NotNull List<? extends KSerializer<?>> typeSerializers);

  /** Returns a polymorphic deserializer for the given class name and base class, or null. */
  @Nullable
  public abstract DeserializationStrategy<?> getPolymorphicDeserializer(
      @Nullable String className, @NotNull KClass baseClass);

  /** Returns a polymorphic serializer for the given value of the base class, or null. */
  @Nullable
  public abstract <T> SerializationStrategy<T> getPolymorphicSerializer(
      @NotNull KClass<? super T> baseClass, @NotNull T value);
}
