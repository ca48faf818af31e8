package session;

import android.util.Log;

import androidx.activity.o_2;

import com.facebook.internal.d0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import comparators.FileComparator;

import crashsettings.CrashSettings;

import filters.EventFileFilter;

import ordering.EventFileComparator;

import reportjson.ReportJsonSerializer;

import reportmodel.Report;

import settings.FetchCompleteListener;
import settings.ScanStore;

public final class SessionEventStore {

    public static final int maxEventsPerSession = 15;

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static final ReportJsonSerializer eventSerializer = new ReportJsonSerializer();

    public static final FileComparator fileComparator = new FileComparator(10);

    public static final d0_2 defaultFilter = new d0_2(1);

    public final ReportFileStore fileStore;
    public final FetchCompleteListener config;
    public final CrashSettings settings;

    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public SessionEventStore(
            ReportFileStore fileStore,
            ScanStore config,
            CrashSettings settings) {
        this.fileStore = fileStore;
        this.config = config;
        this.settings = settings;
    }


    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (FileInputStream stream = new FileInputStream(file)) {
            while (true) {
                final int amount = stream.read(buffer);
                if (amount <= 0) {
                    break;
                }
                buf.write(buffer, 0, amount);
            }
        }
        return new String(buf.toByteArray(), UTF8);
    }

    public static void writeFile(File file, String payload) throws IOException {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(payload);
        }
    }

    public final ArrayList listAllFiles() {
        final ReportFileStore fileStore = this.fileStore;
        final ArrayList allFiles = new ArrayList();
        allFiles.addAll(ReportFileStore.toList(fileStore.reportsDir.listFiles()));
        allFiles.addAll(ReportFileStore.toList(fileStore.nativeReportsDir.listFiles()));
        final FileComparator comparator = fileComparator;
        Collections.sort(allFiles, comparator);
        final List<File> allOpenSessionFiles = ReportFileStore.toList(fileStore.sessionDirs.listFiles());
        Collections.sort(allOpenSessionFiles, comparator);
        allFiles.addAll(allOpenSessionFiles);
        return allFiles;
    }

    public final NavigableSet listSessionIds() {
        return new TreeSet<>(ReportFileStore.toList(fileStore.sessionRoot.list())).descendingSet();
    }

    public final void persistEvent(Report.Session.Event event, String sessionId, boolean onDemand) {
        final ReportFileStore fileStore = this.fileStore;
        final int maxEventsPerSession = ((ScanStore) config).getSettings().sessionData.maxEvents;
        eventSerializer.getClass();
        final String jsonString = ReportJsonSerializer.JSON_ENCODER.encode(event);
        final String eventFileName = o_2.l(
                "event",
                String.format(Locale.US, "%010d", eventCounter.getAndIncrement()),
                onDemand ? "_" : ""
        );
        try {
            writeFile(fileStore.getEventFile(sessionId, eventFileName), jsonString);
        } catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
        }
        final EventFileFilter eventsFilter = new EventFileFilter(1);
        fileStore.getClass();
        File sessionDir = new File(fileStore.sessionRoot, sessionId);
        sessionDir.mkdirs();
        List<File> sessionEvents = ReportFileStore.toList(sessionDir.listFiles(eventsFilter));

        Collections.sort(sessionEvents, new EventFileComparator(7));

        // drop the oldest events beyond the per-session limit
        int i = sessionEvents.size();
        for (File eventFile : sessionEvents) {
            if (i <= maxEventsPerSession) {
                return;
            }
            ReportFileStore.deleteFile(eventFile);
            i--;
        }
    }


}
