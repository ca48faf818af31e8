// Stand-in for a dependency injector's set holder under a renamed name: values once ready, else pending providers.
package app.components;

import java.util.ArrayList;
import java.util.List;

import app.inject.ResultFuture;

public class FutureResultHolder {
    /** Null until the values are collected. */
    public List<Object> values;
    public final List<ResultFuture<?>> pendingProviders = new ArrayList<>();
}
