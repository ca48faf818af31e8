package reporting;

/**
 * Stand-in for the bundled Facebook SDK's exception analyzer, which switched off the SDK's own
 * features found in a caught throwable's stack trace. Those features are not rebuilt here, so
 * there is nothing to switch off.
 */
public final class ErrorAnalyzer {
    private ErrorAnalyzer() {
    }

    public static void analyze(Throwable t) {
        // No SDK features to switch off.
    }
}
