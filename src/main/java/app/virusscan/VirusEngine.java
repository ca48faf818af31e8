/*
 * A single final field holding the ScanController, set once in the constructor and never replaced.
 */
package app.virusscan;

import antivirus2.ScanController;

/**
 * The engine a main-screen scan runs on: the controller that gathers its results and can be
 * stopped.
 */
public final class VirusEngine {
    public final ScanController scanner;

    public VirusEngine(ScanController scanner) {
        this.scanner = scanner;
    }
}
