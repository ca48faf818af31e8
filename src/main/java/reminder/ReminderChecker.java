/*
 * Holds only a shared Logger tagged "ReminderChecker" and has no other members.
 */
package reminder;

import logging.Logger;

/** Checks which reminder is due; ContextTask's reminder step runs under its log tag. */
public final class ReminderChecker {
    public static final Logger LOG = new Logger("ReminderChecker");
}
