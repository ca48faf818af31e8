// Stand-in for the Facebook SDK's suggested-events predictor under a renamed name: with no model here, nothing is predicted.
package suggestions;

public final class ClickEventProcessor {
    private ClickEventProcessor() {
    }

    public static String processPrediction(String pathId, String buttonText, float[] dense) {
        return null;
    }
}
