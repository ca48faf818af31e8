// Stand-in for the default track selector's internals of an outside player library (not served
// here in this form): the settings, ranking and candidate types the app's callbacks build.
package trackselect;

import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackSelectorImpl {
    /** Orders support levels and scores from low to high. */
    public static final Ordering<Integer> RANKING = Ordering.natural();

    private TrackSelectorImpl() {
    }

    /** The selection settings a candidate is judged against. */
    public static class Settings {
    }

    public static final class Candidate {
        private Candidate() {
        }

        /** Makes one candidate for each track of a group. */
        public interface Factory {
            ImmutableList apply(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }

    /** One track of a group, with its support level and the preferred language label. */
    public static final class LabeledCandidate {
        public final int rendererIndex;
        public final TrackGroup group;
        public final int trackIndex;
        public final Settings settings;
        public final int formatSupport;
        public final String label;

        public LabeledCandidate(int rendererIndex, TrackGroup group, int trackIndex, Settings settings,
                int formatSupport, String label) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.settings = settings;
            this.formatSupport = formatSupport;
            this.label = label;
        }
    }
}
