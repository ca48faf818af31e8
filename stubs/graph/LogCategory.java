// Stand-in for the Facebook SDK's logging behaviour categories (the SDK is not served here).
package graph;

public enum LogCategory {
    /**
     * Only three of the SDK's LoggingBehavior values are kept here.
     */
    APP_EVENTS,
    REQUESTS,
    DEVELOPER_ERRORS
}
