package com.welvelix.common;

import compat.FileProviderCompat;

/**
 * Adds nothing to FileProviderCompat; it exists only as its own class.
 */
public class ThFileProvider extends FileProviderCompat {
}
