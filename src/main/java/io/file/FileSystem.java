/*
 * Declares the file operations the program works through: opening a ByteSource to read a file,
 * opening an AdLoadCallback to write or append, and deleting, checking, sizing and moving files
 * and ensuring directories. DEFAULT, implicitly static final as an interface field, holds one
 * shared DefaultFileSystem.
 */
package io.file;

import app.bytes.AdLoadCallback;
import app.bytes.ByteSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface FileSystem {
  @NotNull
  public ByteSource source (@NotNull File file) throws FileNotFoundException;

  @NotNull
  public AdLoadCallback sink (@NotNull File file) throws FileNotFoundException;

  @NotNull
  public AdLoadCallback appendingSink (@NotNull File file) throws FileNotFoundException;

  public void delete (@NotNull File file) throws IOException;

  public boolean exists (@NotNull File file);

  public long size (@NotNull File file);

  public void move (@NotNull File source, @NotNull File target) throws IOException;

  public void ensureDirectory (@NotNull File directory) throws IOException;

  @NotNull
  public static DefaultFileSystem DEFAULT = new DefaultFileSystem();
}
