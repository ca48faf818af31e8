package app.feature;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed list of feature type ids.
 */
public final class FeatureTypeList {
    public final List<Integer> featureTypes = Arrays.asList(3, 10, 20, 30, 50);
}
