package alvavel.scan;

/**
 * DCT normalization factors: 1/sqrt(2) for index 0, 1 for the rest.
 */
public final class DctCoefficients {

    public static final double[] coefficients;

    static {
        // Sixteen entries cover indices 0 to 15 used by a 16x16 DCT; indices beyond 15 would
        // throw.
        coefficients = new double[16];
        for (int u = 1; u < 16; u++) {
            coefficients[u] = 1.0;
        }
        coefficients[0] = 1.0 / Math.sqrt(2.0);
    }
}
