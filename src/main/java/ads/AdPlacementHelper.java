/*
 * A value holder for one scene id string, stored as given with no checks, so null or empty passes
 * through unchanged.
 */
package ads;

/**
 * The ad scene of a task result screen (such as "N_TR_Antivirus"): the result fragment puts it in
 * its arguments as "ad_scene_id_native_top_card", and the native ad on the top card is shown under
 * that scene.
 */
public final class AdPlacementHelper {
    public final String sceneId;

    public AdPlacementHelper(String sceneId) {
        this.sceneId = sceneId;
    }
}
