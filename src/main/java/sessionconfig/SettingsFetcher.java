/*
 * Contract for fetching remote configs from the given map, with a success handler, a failure
 * logger and a continuation.
 */
package sessionconfig;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsFetcher {
    @Nullable
    Object fetchConfigs(@NotNull Map map, @NotNull ConfigSuccessHandler onSuccess, @NotNull ConfigFetchLogger configFetchLogger, @NotNull FetchContinuation continuation);
}
