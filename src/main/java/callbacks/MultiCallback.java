/*
 * Tab strategy for TabLayoutMediator that does nothing per tab. onConfigureTab ignores caseId, the
 * tab and the position, so every tab stays exactly as the mediator created it.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab configuration handed to TabLayoutMediator; the case id says which screen it serves.
 * Case 26 (BaseActivity's tabs) leaves each tab bare, since BaseActivity gives every tab its
 * own custom view right after attaching.
 */
public final class MultiCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final int caseId;

    public MultiCallback(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
    }
}
