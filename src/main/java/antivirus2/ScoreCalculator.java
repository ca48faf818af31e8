/*
 * Maps a risk level from 1 to 4 and an app count to a score. Strict mode gives lower bands for
 * levels 2 to 4, and any other level scores 1.
 */
package antivirus2;

import app.foreground.StringUtils;

public final class ScoreCalculator {
    public final boolean strict;

    public ScoreCalculator(boolean strictMode) {
        this.strict = strictMode;
    }

    public final int calculateScore(int riskLevel, int totalApps) {
        if (this.strict) {
            if (riskLevel == 1) {
                // For example, 250 apps give 2500 / 100 = 25; the non-strict branch uses the same
                // formula.
                return (totalApps * 10) / 100;
            }
            if (riskLevel == 2) {
                return StringUtils.scaleRange(totalApps, 59, 100, 10);
            }
            if (riskLevel == 3) {
                // Integer division: 250 apps give 2 + 69 = 71, while in non-strict mode they give
                // 2 + 99 = 101.
                return (totalApps / 100) + 69;
            }
            return riskLevel == 4 ? StringUtils.scaleRange(totalApps, 30, 100, 70) : 1;
        } else if (riskLevel == 1) {
            return (totalApps * 10) / 100;
        } else {
            if (riskLevel == 2) {
                return StringUtils.scaleRange(totalApps, 89, 100, 10);
            }
            if (riskLevel == 3) {
                return (totalApps / 100) + 99;
            }
            return riskLevel == 4 ? 100 : 1;
        }
    }
}
