package app.serialization2;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;

import kotlin.reflect.KType;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCache<T> {
    /**
     * Keyed by type-argument list; Result values let failed lookups be cached too.
     */
    public final @NotNull ConcurrentHashMap<List<KType>, Result<KSerializer<T>>> cache = new ConcurrentHashMap<>();
}
