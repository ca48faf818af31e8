/*
 * Holds the logger shared by the WhatsApp cleaner screens.
 */
package junkcleaner;

import logging.Logger;

/**
 * Shared pieces of the WhatsApp cleaner screens: the log they write to.
 */
public final class WhatsAppCleanerHelper {
    public static final Logger LOGGER = Logger.create(WhatsAppCleanerHelper.class);
}
