// Stand-in for the Facebook SDK's Graph request method (the SDK is not served here).
package graph;

public enum RequestMethod {
    GET,
    POST,
    DELETE
}
