package app.feature;

import java.util.Arrays;
import java.util.List;

/**
 * The app-open counts at which the upgrade screen is offered on start.
 */
public final class FeatureTypeList {
    public final List<Integer> upgradeOpenTimes = Arrays.asList(3, 10, 20, 30, 50);
}
