/*
 * Shows a short toast with a count for the antivirus scan; kind picks which message is used.
 */
package com.applovin.impl;

import android.widget.Toast;

import java.util.List;

import app.virusscan.VirusScanner;

/**
 * With the procedure toasts turned on (a developer setting), tells how many of the apps already
 * had a stored verdict before any lookup (kind 4), or how many the third-party engine scanned
 * (kind 3).
 */
public final class g9_2 implements Runnable {
    public final VirusScanner scanner;
    /**
     * Only the size of this list is read.
     */
    public final List results;
    public final int total;
    public final int kind;

    public g9_2(VirusScanner scanner, List results, int total, int kind) {
        this.scanner = scanner;
        this.results = results;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 3, 4 included, falls through to the database message. For example,
        // 12 results out of 40 apps gives "Found 12 of 40 apps in DB".
        if (kind == 3) {
            Toast.makeText(scanner.context, "Third party scanned " + results.size() + " of " + total + " apps", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(scanner.context, "Found " + results.size() + " of " + total + " apps in DB", Toast.LENGTH_SHORT).show();
    }
}
