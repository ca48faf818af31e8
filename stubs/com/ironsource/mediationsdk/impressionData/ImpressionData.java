// Stand-in for the ironSource SDK's ImpressionData (the SDK is not served here).
package com.ironsource.mediationsdk.impressionData;

/**
 * Empty in this stub, while the SDK's ImpressionData has getters for the impression's fields.
 */
public class ImpressionData {
}
