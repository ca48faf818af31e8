package mireria;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import start.StartApp;

/** Scratch walk (j24) over the Clean tab's cards and grid; removed before the report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp", shadows = {start.PhoneTraffic.ShadowStatsManager.class, start.PhoneTraffic.ShadowStats.class})
public class CardsWalk {
    static View byTitle(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText()) && v.getResources().getResourceEntryName(v.getId()).equals("tv_title")) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View f = byTitle(((ViewGroup) v).getChildAt(i), title); if (f != null) return f; }
        return null;
    }

    Activity back(Activity main, Activity a) {
        for (int i = 0; i < 6 && a != main; i++) { a.finish(); StartApp.settle(); a = StartApp.follow(a); }
        return a;
    }

    @Test
    public void walk() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT in " + t); e.printStackTrace(System.out); });
        Activity main = StartApp.launch();
        View decor = main.getWindow().getDecorView();
        ora.lib.common.taskresult.view.TaskResultView cards = decor.findViewById(phone.clean.master.battery.antivirus.ora.R.id.recommendation_view);
        for (String title : System.getProperty("cards", "").split(",")) {
            if (title.isEmpty()) continue;
            View t = null;
            for (int i = 0; i < 60 && (t = byTitle(cards, title)) == null; i++) { cards.populateCards(100, null); }
            if (t == null) { System.out.println("## card " + title + ": never shown"); continue; }
            View card = t; while (!(card.getParent() == cards)) card = (View) card.getParent();
            View btn = card.findViewById(phone.clean.master.battery.antivirus.ora.R.id.btn_positive);
            System.out.println("## card " + title + " button " + ((TextView) btn).getText());
            btn.performClick(); StartApp.settle();
            Activity a = StartApp.follow(main);
            System.out.println("   -> " + a.getClass().getName());
            StartApp.texts(a.getWindow().getDecorView());
            android.app.Dialog d = StartApp.dialog();
            if (d != null && d.isShowing()) { System.out.println("   dialog:"); StartApp.texts(d.getWindow().getDecorView()); d.dismiss(); StartApp.settle(); }
            back(main, a);
        }
        phone.master.ui.view.CleanFeaturesGridView grid = decor.findViewById(phone.clean.master.battery.antivirus.ora.R.id.home_features);
        for (java.util.Map.Entry<String, View> e : new java.util.TreeMap<>(grid.featureViews).entrySet()) {
            System.out.println("## grid " + e.getKey());
            e.getValue().performClick(); StartApp.settle(); StartApp.settle();
            Activity a = StartApp.follow(main);
            System.out.println("   -> " + a.getClass().getName());
            android.app.Dialog d = StartApp.dialog();
            if (d != null && d.isShowing()) { System.out.println("   dialog:"); StartApp.texts(d.getWindow().getDecorView()); d.dismiss(); StartApp.settle(); }
            back(main, a);
            grid.clickLocked = false;
        }
    }
}
