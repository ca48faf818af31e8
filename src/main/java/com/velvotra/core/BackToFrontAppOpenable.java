package com.velvotra.core;

/**
 * Marks an activity that may show an app-open ad when the app comes back to the front, whatever
 * the whitelist says.
 */
public interface BackToFrontAppOpenable {
}
