/*
 * Walks the video compressor on a fake phone whose storage is a temporary folder with a test MP4
 * under DCIM/Camera. open copies the resource video into that folder, points the storage and grant
 * system properties at it, and launches the app into the compressor list; preview goes on to the
 * quality screen. The field a tracks the activity on top and is replaced after every tap and wait,
 * since a tap may start another screen. clear runs after each test, clearing the properties and
 * emptying Robolectric's external storage. One test calls saveResults directly on files that sit
 * on two file systems.
 */
package videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Comparator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import business.VideoCompressController;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import phone.clean.master.battery.antivirus.ora.R;
import start.StartApp;

/** Video compress as its user walks it, with a 3 s 640x360 MP4 in DCIM/Camera: pick, preview, compress, play. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class VideoCompressTest {
    /**
     * The activity on top, updated by tap and waitFor.
     */
    private Activity a;
    /**
     * The resource copied in as the phone's video; a test may change it before open runs.
     */
    private String video = "VID_20261201_120000.mp4";

    @After
    public void clear() throws Exception {
        System.clearProperty("storage");
        System.clearProperty("grant");
        // Robolectric keeps shared storage from test to test: the next phone holds only its own video.
        File root = android.os.Environment.getExternalStorageDirectory();
        // Reverse order deletes the deepest paths first, so each folder is already empty when its
        // turn comes; the root itself stays.
        if (root.exists()) Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).filter(p -> !p.equals(root.toPath())).forEach(p -> p.toFile().delete());
    }

    @Test
    public void pickListsThePhonesVideosWithTheirSizes() throws Exception {
        open();
        assertEquals("00:03", text(R.id.tv_duration));
        assertEquals("2.0 KB", text(R.id.tv_size));
    }

    @Test
    public void previewEstimatesTheChosenQuality() throws Exception {
        preview();
        assertEquals("2.0 KB 640 x 360", text(R.id.tv_video_info));
        // The estimate at the starting quality level, for the same resolution as the source.
        assertEquals("247.2 KB 640 x 360", text(R.id.tv_after_info));
        ((SeekBar) a.findViewById(R.id.sb_compress_quality)).setProgress(2);
        // Progress 2 lowers the estimate while the resolution stays 640 x 360.
        assertEquals("123.4 KB 640 x 360", text(R.id.tv_after_info));
    }

    @Test
    public void compressWritesTheVideoAtTheLevelsSizeAndBitrate() throws Exception {
        preview();
        tap("btn_compress");
        for (int i = 0; i < 30 && a.findViewById(R.id.tv_compress_size) == null; i++) waitFor(1);
        assertEquals("1 video compressed", text(R.id.tv_result_message));
        // 640 x 360 at the middle level's 691.2 kbit/s for 3 s
        assertEquals("2.0 KB", text(R.id.tv_original_size));
        // 691.2 kbit/s is 640 x 360 x 3 bits per second; over 3 s that is 259200 bytes of stream.
        assertEquals("253.8 KB", text(R.id.tv_compress_size));
        assertEquals("640*360", text(R.id.tv_compress_resolution));
        VideoInfo out = null;
        // The output sits beside the original in DCIM/Camera with a compressed- prefix; the last
        // match found is kept.
        for (VideoInfo v : new VideoCompressController(a).queryVideos()) if (v.data.contains("/DCIM/Camera/compressed-")) out = v;
        assertEquals(3000, out.duration);
        // 259870 bytes is the 253.8 KB shown above, at 1024 bytes per KB.
        assertEquals(259870, out.size);
        tap("v_save");
        waitFor(1);
        assertEquals("1 video saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strongLevelEncodesALargeVideoAtHalfTheBitrateOfItsHalvedSize() throws Exception {
        video = "VID_20261201_140000.mp4"; // 1 s at 3840 x 2160
        preview();
        ((SeekBar) a.findViewById(R.id.sb_compress_quality)).setProgress(2);
        // Level 2 halves 3840 x 2160 to 1920 x 1080 in the estimate.
        assertEquals("370.7 KB 1920 x 1080", text(R.id.tv_after_info));
        tap("btn_compress");
        for (int i = 0; i < 30 && a.findViewById(R.id.tv_compress_size) == null; i++) waitFor(1);
        // 1920 x 1080 at 3110.4 kbit/s for 1 s
        assertEquals("1920*1080", text(R.id.tv_compress_resolution));
        // 3110.4 kbit/s is 1920 x 1080 x 1.5 bits per second, half of the 3 bits per pixel used at
        // the middle level.
        assertEquals("380.4 KB", text(R.id.tv_compress_size));
    }

    @Test
    public void replaceKeepsTheOriginalWhenTheOutputIsOnAnotherVolume() throws Exception {
        // /dev/shm is a tmpfs of its own, another volume than the temporary folder
        File original = Files.createTempFile("VID_", ".mp4").toFile();
        File output = File.createTempFile("compressed-", ".mp4", new File("/dev/shm"));
        Files.write(original.toPath(), new byte[]{1, 2, 3});
        Files.write(output.toPath(), new byte[]{4, 5});
        VideoCompressResult result = new VideoCompressResult();
        result.success = true;
        result.inputPath = original.getPath();
        result.outputPath = output.getPath();
        // true asks saveResults to replace the original; across volumes it reports 0 saved, and
        // the original's bytes must stay as they were.
        assertEquals(0, new VideoCompressController(RuntimeEnvironment.getApplication()).saveResults(java.util.List.of(result), true));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(original.toPath()));
        output.delete();
    }

    @Test
    public void playerPlaysSeeksAndReplays() throws Exception {
        open();
        tap("iv_video_thumb");
        VideoPlayerActivity player = (VideoPlayerActivity) a;
        // Waits until playback has reached the end: the replay button shows and the progress reads
        // 00:03/00:03.
        for (int i = 0; i < 30 && (a.findViewById(R.id.iv_replay).getVisibility() != View.VISIBLE || !text(R.id.tv_progress_duration).equals("00:03/00:03")); i++) waitFor(1);
        assertEquals("00:03/00:03", text(R.id.tv_progress_duration));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_replay).getVisibility());
        tap("iv_replay");
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.GONE, a.findViewById(R.id.iv_replay).getVisibility());
        // Replay restarts from a point before the 3000 ms end.
        assertTrue(player.player.getCurrentPosition() < 3000);
        tap("iv_play");
        // iv_play pauses while the video is playing.
        assertFalse(player.player.getPlayWhenReady());
        SeekBar bar = a.findViewById(R.id.sb_progress);
        bar.setProgress(2500);
        // The seek is applied when tracking stops, so onStopTrackingTouch is called by hand after
        // setProgress.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(2500, player.player.getCurrentPosition());
    }

    @Test
    public void stopLeavesTheNextVideoNotCompressed() throws Exception {
        // A second copy of the same video gives the list two items to select.
        open("VID_20261201_130000.mp4");
        RecyclerView list = a.findViewById(R.id.rv_video_list);
        // Selects the first two rows, the original and its copy.
        for (int i = 0; i < 2; i++) list.getChildAt(i).findViewById(R.id.v_select).performClick();
        tap("btn_next");
        for (int i = 0; i < 30 && text(R.id.tv_after_info).isEmpty(); i++) waitFor(1);
        tap("btn_compress");
        // Stop and Yes at once, while the first video is compressing.
        StartApp.find(a.getWindow().getDecorView(), "tv_stop_compress").performClick();
        StartApp.find(StartApp.dialog().getWindow().getDecorView(), "Yes").performClick();
        waitFor(5);
        // The second video never started, so it is listed as Not compressed.
        assertNotNull(StartApp.find(a.getWindow().getDecorView(), "Not compressed"));
    }

    private void open(String... more) throws Exception {
        // Each phone gets its own temporary folder as storage.
        File phone = Files.createTempDirectory("phone").toFile(), camera = new File(phone, "DCIM/Camera");
        camera.mkdirs();
        try (InputStream in = getClass().getResourceAsStream(video)) {
            // The resource is always written under this one name, whatever video holds, and the
            // extra copies start from that file.
            Files.copy(in, new File(camera, "VID_20261201_120000.mp4").toPath());
        }
        for (String name : more) Files.copy(new File(camera, "VID_20261201_120000.mp4").toPath(), new File(camera, name).toPath());
        System.setProperty("storage", phone.getPath());
        System.setProperty("grant", "storage");
        a = StartApp.launch();
        tap("More");
        tap("Video compressor");
        // The list fills after a query, so this waits up to 30 one-second steps for the first
        // row's duration.
        for (int i = 0; i < 30 && a.findViewById(R.id.tv_duration) == null; i++) waitFor(1);
    }

    private void preview() throws Exception {
        open();
        tap("v_select");
        tap("btn_next");
        for (int i = 0; i < 30 && text(R.id.tv_after_info).isEmpty(); i++) waitFor(1);
    }

    private void tap(String what) {
        // Drawing lays out the window, so the view can be found and clicked.
        StartApp.draw(a.getWindow().getDecorView());
        StartApp.find(a.getWindow().getDecorView(), what).performClick();
        StartApp.settle();
        a = StartApp.follow(a);
    }

    private void waitFor(int seconds) throws InterruptedException {
        a = StartApp.waitFor(a, seconds);
    }

    private String text(int id) {
        // String.valueOf gives "null" for a null text instead of throwing.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }
}
