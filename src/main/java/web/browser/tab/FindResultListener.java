/*
 * Keeps the location bar's find-in-page counter and its previous and next buttons in step with the
 * WebView's find results.
 */
package web.browser.tab;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.Locale;

import ora.lib.securebrowser.ui.view.BrowserLocationBar;

import phone.clean.master.battery.antivirus.ora.R;

import compat.CompatUtils;

public final class FindResultListener implements WebView.FindListener
{
    public final BrowserTabFragment tab;

    public FindResultListener(final BrowserTabFragment tab)
    {
        this.tab = tab;
    }

    @Override
    public final void onFindResultReceived(final int activeMatchOrdinal, final int numberOfMatches,
            final boolean isDoneCounting)
    {
        BrowserLocationBar locationBar = this.tab.locationBar;

        // An empty query hides the counter and disables both buttons, whatever the result counts.
        if (TextUtils.isEmpty(locationBar.searchEditText.getText()))
        {
            locationBar.searchIndexText.setVisibility(View.GONE);
            locationBar.previousButton.setEnabled(false);
            locationBar.nextButton.setEnabled(false);
        }
        else
        {
            locationBar.inSearchMode = true;
            locationBar.searchIndexText.setVisibility(View.VISIBLE);

            if (numberOfMatches == 0)
            {
                locationBar.searchIndexText.setText("0/0");
                locationBar.searchIndexText.setTextColor(
                        CompatUtils.getColor(locationBar.getContext(), R.color.browser_find_in_page_none));
            }
            else
            {
                locationBar.searchIndexText.setText(
                        String.format(Locale.US, "%d/%d", activeMatchOrdinal + 1, numberOfMatches));
                locationBar.searchIndexText.setTextColor(Color.WHITE);
            }

            // With 3 matches, ordinal 0 disables previous and ordinal 2 disables next; with 0
            // matches both are disabled, since 0 < -1 is false.
            locationBar.previousButton.setEnabled(activeMatchOrdinal > 0);
            locationBar.nextButton.setEnabled(activeMatchOrdinal < numberOfMatches - 1);
        }
    }
}
