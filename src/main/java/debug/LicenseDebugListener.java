package debug;

/** Marks who hears of the results of the licence debug actions; the holder of the debug screen. */
public interface LicenseDebugListener {
}
