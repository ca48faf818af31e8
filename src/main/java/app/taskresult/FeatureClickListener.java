/*
 * Callback run when a result card is tapped; it receives the tapped card.
 */
package app.taskresult;

import app.taskresult2.TaskResultCard;

public interface FeatureClickListener {
    void onClick(TaskResultCard taskResultCard);
}
