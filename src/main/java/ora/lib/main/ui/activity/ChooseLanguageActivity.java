/*
 * Lets the user pick an app language from a fixed list of locale codes. Each code becomes a
 * checkable list item whose position doubles as its id, and all items share one click listener.
 * The stored 'language' preference decides which row starts selected. Index 0 holds null and is
 * selected when no language is stored or the stored code is not in the list.
 */
package ora.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;



import app.analytics.Logger2;
import app.mireria.callback.ActivityClickHandler;
import app.support.InstallTimeStore;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import io.bidmachine.media3.exoplayer.k_2;

import java.util.ArrayList;



import base.activity.BaseFinishActivity;
import mvp.BaseView;

import phone.clean.master.battery.antivirus.ora.R;

import thinklist.CheckedTextListItem;
import thinklist.SingleChoiceListAdapter;

public class ChooseLanguageActivity extends BaseFinishActivity<BaseView> {
    public static final Logger2 LOG = new Logger2("ChooseLanguageActivity");

    /**
     * Positions in this array are passed as item ids and used as the selected index. Only index 0
     * may be null, because the lookup below calls equals on every later entry.
     */
    public static final String[] LANGUAGE_CODES = {
            null,
            "en",   // English
            "ar",   // Arabic
            "bg",   // Bulgarian
            "cs",   // Čeština
            "da",   // Dansk
            "de",   // Deutsch
            "el",
            "es",   // Español
            "es_US",
            "fi",   // Suomi
            "fr",   // Français
            "hi",   // हिन्दी
            "hu",   // Magyar
            "in",   // Bahasa Indonesia
            "it",   // Italiano
            "ja",   // 日本語
            "kk",
            "ko",
            "ms",
            "my",
            "nl",   // Nederlands
            "no",   // Norsk
            "pl",   // Polski
            "pt",   // Português
            "ro",   // Română
            "ru",
            "sk",   // Slovenčina
            "sr",   //Srpski
            "sv",   // Svenska
            "th",   // ภาษาไทย
            "tr",   // Türkçe
            "uk",   // Українська
            "vi",   // Tiếng Việt
            "zh",   // 简体中文
            "zh_TW",// 繁體中文(台灣)
            "zh_HK",// 繁體中文(香港)
    };

    /**
     * A single listener instance shared by every row.
     */
    public final k_2 itemClickListener = new k_2(this, 19);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        TitleBar.a_2 configure
                = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.d(R.string.change_language);

        configure.f(new ActivityClickHandler(this, 3));
        configure.a();

        ArrayList itemViews = new ArrayList<>();
        for (int index = 0; index < LANGUAGE_CODES.length; index++) {
            String languageName = IoUtils.getLanguageName(this, LANGUAGE_CODES[index]);
            // In debug mode the raw code is appended in braces, so 'fr' shows as its name followed
            // by '{fr}'; the null entry gets no suffix.
            if (InstallTimeStore.isDebugMode(this)) {
                if (LANGUAGE_CODES[index] != null) {
                    languageName = languageName + " {" + LANGUAGE_CODES[index] + "}";
                }
            }

            CheckedTextListItem itemView = new CheckedTextListItem(this, index, languageName);

            ImageView checkBox = itemView.findViewById(R.id.th_iv_checked);
            // The check mark is tinted with the primary colour.
            checkBox.setColorFilter(getColor(R.color.colorPrimary));

            itemView.setThinkItemClickListener(itemClickListener);
            itemViews.add(itemView);
        }

        ThinkList thinkList = findViewById(R.id.tlv_language);

        String currentLanguage = null;
        SharedPreferences prefs = getSharedPreferences("main", 0);
        if (prefs != null) {
            currentLanguage = prefs.getString("language", null);
        }
        int selectedIndex = 0;
        if (currentLanguage != null) {
            // The search starts at 1 because index 0 is null; a stored 'fr' matches at index 11,
            // while an unknown code leaves selectedIndex at 0.
            for (int i = 1; i < LANGUAGE_CODES.length; i++) {
                if (LANGUAGE_CODES[i].equals(currentLanguage)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        SingleChoiceListAdapter staticTextListAdapter
                = new SingleChoiceListAdapter(itemViews);
        // The selected index is set before the adapter is attached, so the list first draws with
        // the stored language checked.
        staticTextListAdapter.selectedIndex = selectedIndex;
        thinkList.setAdapter(staticTextListAdapter);
    }
}
