package base;

/**
 * The common type of the app's value providers (FlagProvider answers a flag); it asks nothing of
 * them by itself.
 */
public interface BaseProvider {
}
