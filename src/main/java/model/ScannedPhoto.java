/*
 * Carries one photo through the similar-photos scan. Only file and path are fixed at construction;
 * the other fields are public and mutable and are set afterwards. The PhotoInfo getters feed the
 * photo viewer, getDebugInfo formats the scan figures, and compareTo sorts photos oldest first by
 * dateTaken.
 */
package model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;

import app.interstitial.PhotoViewFragment;

/**
 * A photo found by the similar-photos scan: its file and size, when it was taken, its size in
 * pixels, its perceptual hash and sharpness once computed, and the distance of its latest match.
 * Photos order by the time they were taken.
 */
public final class ScannedPhoto implements Comparable<ScannedPhoto>, PhotoViewFragment.PhotoInfo {
    public final File file;
    /** The file's absolute path. */
    public final String path;
    public long size;
    /** When the photo was taken, in milliseconds, from its EXIF date. */
    public long dateTaken;
    public int width;
    public int height;
    public int mediaId;
    public int orientation;
    /** Perceptual hash, 8 bytes; null until computed. */
    public byte[] hash;
    /** Hamming distance of the hashes at the latest match with another photo. */
    public int distance;
    /** Sharpness rating (variance of the edge response); higher is sharper. */
    public int sharpness;
    /** The downscaled image the hash was computed from. */
    public Bitmap bitmap;
    public Bitmap thumbnail;

    public ScannedPhoto(File file) {
        this.file = file;
        this.path = file.getAbsolutePath();
    }

    @Override
    public String getPath() {
        // Asks the file again rather than returning the path field captured in the constructor.
        return file.getAbsolutePath();
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public long getTimestamp() {
        return dateTaken;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The scan's figures for this photo, shown when the debug preference is on. */
    public String getDebugInfo() {
        // A dateTaken of 0 or less prints "null". Otherwise the date is formatted with the US
        // locale and the device time zone as month/day hour:minute:second, with no year.
        return "Dist: " + distance + "\nClarify: " + sharpness + "\nSize: " + size + "\nDateTime: "
                + (dateTaken > 0 ? new java.text.SimpleDateFormat("MM/dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(dateTaken)) : "null");
    }

    @Override
    public int compareTo(@NonNull ScannedPhoto other) {
        // Sorts in ascending order, so an earlier dateTaken comes first. Two different photos
        // taken at the same time compare as 0.
        return Long.compare(dateTaken, other.dateTaken);
    }
}
