/*
 * Tells anonymous licence users apart from signed-in ones.
 */
package model;

/** How the user is known to the licence server: without an account, or signed in. */
public enum AccountType {
    ANONYMOUS,
    LOGIN
}
