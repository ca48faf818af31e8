package videocompress;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.SeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import ora.lib.videocompress.service.VideoCompressService;
import start.StartApp;
import app.remoteconfig.RemoteConfig;

/** Scratch walk (j29), removed before the report. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
public class VcWalk {
    static void tap(Activity a, String what) {
        android.view.View v = StartApp.find(a.getWindow().getDecorView(), what);
        System.out.println("tap " + what + " -> " + v);
        v.performClick();
        StartApp.settle();
    }
    static Activity show(Activity a) {
        a = StartApp.follow(a);
        System.out.println("== " + a.getClass().getSimpleName());
        StartApp.texts(a.getWindow().getDecorView());
        return a;
    }
    @Test
    public void walk() throws Exception {
        System.setProperty("storage", "/work/input/j29");
        System.setProperty("grant", "storage");
        //ShadowLog.stream = System.out;
        android.content.Context app = RuntimeEnvironment.getApplication();
        VideoCompressService s = Robolectric.buildService(VideoCompressService.class).create().get();
        IBinder b = s.onBind(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, VideoCompressService.class), new ComponentName(app, VideoCompressService.class), b);
        Activity a = StartApp.launch();
        tap(a, "More");
        tap(a, "Video compressor");
        a = StartApp.follow(a);
        for (int i = 0; i < 3; i++) { Thread.sleep(300); StartApp.settle(); }
        a = show(a);
        tap(a, "v_select");
        tap(a, "btn_next");
        a = StartApp.follow(a);
        for (int i = 0; i < 3; i++) { Thread.sleep(300); StartApp.settle(); }
        a = show(a);
        ((SeekBar) a.findViewById(phone.clean.master.battery.antivirus.ora.R.id.sb_compress_quality)).setProgress(2);
        StartApp.settle();
        a = show(a);
        tap(a, "btn_compress");
        for (int i = 0; i < 3; i++) { Thread.sleep(500); StartApp.settle(); a = show(a); }
        for (int i = 0; i < 8; i++) { Thread.sleep(500); StartApp.settle(); }
        a = show(a);
        ora.lib.videocompress.ui.activity.VideoCompressingActivity va = (ora.lib.videocompress.ui.activity.VideoCompressingActivity) a;
        System.out.println("drawCheck " + va.taskCompleteAnimView.drawCheck + " progress " + va.taskCompleteAnimView.progress + " sweep " + va.taskCompleteAnimView.sweepAngle + " listener " + va.taskCompleteAnimView.listener + " items " + va.getResultAdapter().getItemCount());
        System.out.println("remote " + RemoteConfig.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true) + " provider " + com.velvotra.core.AdsManager.getInstance().adProvider + " inter " + com.velvotra.core.AdsManager.getInstance().interstitialAdPresenter);
        new ora.lib.videocompress.ui.activity.CompressingTaskRunnable(va, false, 1).run();
        for (int i = 0; i < 3; i++) StartApp.settle();
        System.out.println("items now " + va.getResultAdapter().getItemCount());
        android.graphics.Bitmap bm = StartApp.draw(a.getWindow().getDecorView());
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/work/b-j29/walk-result.png")) { bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        try {
            new compressor.VideoCompressor(app).compress(((ora.lib.videocompress.ui.activity.VideoCompressingActivity) a).videoInfoList.get(0).data, "/tmp/j29-out.mp4", 2, null);
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
