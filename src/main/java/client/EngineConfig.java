package client;

/**
 * [HttpClientEngine] configuration.
 */
public class EngineConfig {
}
