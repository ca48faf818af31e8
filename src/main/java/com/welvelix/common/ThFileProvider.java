package com.welvelix.common;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; it exists only as its own class.
 */
public class ThFileProvider extends FileProvider {
}
