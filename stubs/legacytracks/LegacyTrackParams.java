// Stand-in for the track selection parameters of the ExoPlayer 2 library (not served here; the
// app's own player uses the served androidx.media3): the track types switched off and those whose
// overrides were cleared.
package legacytracks;

import java.util.HashSet;
import java.util.Set;

public final class LegacyTrackParams {
    public final Set<Integer> disabledTrackTypes;
    public final Set<Integer> clearedOverrideTypes;

    /**
     * Keeps the given sets as they are; ExoPlayer's parameters hold immutable copies.
     */
    public LegacyTrackParams(Set<Integer> disabledTrackTypes, Set<Integer> clearedOverrideTypes) {
        this.disabledTrackTypes = disabledTrackTypes;
        this.clearedOverrideTypes = clearedOverrideTypes;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Set<Integer> disabledTrackTypes;
        private final Set<Integer> clearedOverrideTypes;

        Builder(LegacyTrackParams params) {
            this.disabledTrackTypes = new HashSet<>(params.disabledTrackTypes);
            this.clearedOverrideTypes = new HashSet<>(params.clearedOverrideTypes);
        }

        /**
         * Only records the type; ExoPlayer's builder removes the stored overrides of that type.
         */
        public Builder clearOverridesOfType(int trackType) {
            clearedOverrideTypes.add(trackType);
            return this;
        }

        public Builder setTrackTypeEnabled(int trackType) {
            disabledTrackTypes.remove(trackType);
            return this;
        }

        /** Switches text tracks (type 3) off. */
        public Builder disableTextSelection() {
            disabledTrackTypes.add(3);
            return this;
        }

        public LegacyTrackParams build() {
            return new LegacyTrackParams(disabledTrackTypes, clearedOverrideTypes);
        }
    }
}
