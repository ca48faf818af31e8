/*
 * Runs the first pass of a junk scan in two steps. First, prepare collects the installed package
 * names and the top-level folder names on external storage. It then splits the jp table's id range
 * into slices, which JunkScanTask runs on a thread pool, adding the rules it finds to a shared
 * list. Second, groupRules filters that list by package state and sorts it into the four lists of
 * PatternGroups. The cancelled flag stops only the submitting loop; slices already queued still
 * run.
 */
package app.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.SparseArray;

import app.analytics.Logger2;
import scanmodel.ScanGroup;
import scanmodel.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * First pass of the junk scan: reads the junk rules in batches of 100 (JunkScanTask), keeps the
 * rules whose paths exist on external storage, and groups them per package and rule type into the
 * blocks that GroupScanTask sizes.
 */
public final class PatternJunkFinder implements GroupScanTask.GroupListener {
    public static final Logger2 LOG = Logger2.create(PatternJunkFinder.class);
    public final Context context;
    public final SparseArray<ScanGroup> categories;
    public volatile boolean cancelled = false;
    public PatternGroups patternGroups;
    /**
     * Installed packages; type 1 rules (app caches) of these are recorded in matchedPackages.
     */
    public final HashSet<String> candidatePackages = new HashSet<>();
    public final HashSet<String> matchedPackages = new HashSet<>();

    public PatternJunkFinder(Context context, SparseArray<ScanGroup> categories) {
        this.context = context;
        this.categories = categories;
    }

    public final void prepare() {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        // A null list leaves candidatePackages empty, so every type 2 rule then passes the
        // installed check.
        if (apps != null) {
            for (ApplicationInfo app : apps) {
                candidatePackages.add(app.packageName);
            }
        }
        // Only rules whose first folder exists on storage can match, so those names are the
        // whitelist.
        HashSet<String> whitelist = new HashSet<>();
        File[] topFolders = Environment.getExternalStorageDirectory().listFiles();
        if (topFolders != null) {
            for (File folder : topFolders) {
                // Names are lower-cased in Locale.US, so later comparisons can ignore case without
                // depending on the device locale.
                whitelist.add(folder.getName().toLowerCase(Locale.US));
            }
        }
        int maxId = 0;
        // With no database, maxId stays 0, the loop submits nothing and groupRules receives an
        // empty list.
        SQLiteDatabase database = PhraseDatabase.getInstance(context).openDatabase();
        if (database != null) {
            try (Cursor cursor = database.rawQuery("SELECT MAX(_id) FROM jp", null)) {
                if (cursor.moveToFirst()) {
                    maxId = cursor.getInt(0);
                }
            }
        }
        ArrayList<ScanItem> matches = new ArrayList<>();
        Callback callback = new Callback(this);
        // At least two threads even on a single-core device; eight cores give eight threads.
        ExecutorService executor = Executors.newFixedThreadPool(Math.max(Runtime.getRuntime().availableProcessors(), 2));
        // Each task starts at startId; with maxId 250 the tasks start at 1, 101 and 201.
        for (int startId = 1; startId <= maxId && !cancelled; startId += 100) {
            executor.execute(new JunkScanTask(context, startId, whitelist, matches, callback));
        }
        executor.shutdown();
        try {
            // Waits at most ten minutes; on timeout or interruption, grouping still proceeds with
            // the matches present at that moment.
            executor.awaitTermination(10L, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            LOG.error(null, e);
        }
        patternGroups = groupRules(matches);
    }

    /**
     * One block per rule type and package. App caches count only for installed packages, and
     * residual files only for packages that are gone.
     */
    public final PatternGroups groupRules(List<ScanItem> matches) {
        // Insertion order is kept, so blocks come out in the order in which their first match was
        // found.
        LinkedHashMap<String, List<ScanItem>> blocks = new LinkedHashMap<>();
        for (ScanItem item : matches) {
            if (item.type == 1 && !matchedPackages.contains(item.packageName)) {
                continue;
            }
            if (item.type == 2 && candidatePackages.contains(item.packageName)) {
                continue;
            }
            // Types 3 and 4 group by path, the others by package: a type 1 rule for com.a gives
            // the key "1/com.a", and a type 3 rule at /x gives "3//x".
            String key = item.type + "/" + (item.type == 3 || item.type == 4 ? item.path : item.packageName);
            List<ScanItem> block = blocks.get(key);
            if (block == null) {
                block = new ArrayList<>();
                blocks.put(key, block);
            }
            block.add(item);
        }
        PatternGroups groups = new PatternGroups();
        for (List<ScanItem> block : blocks.values()) {
            // A block is created only to receive an item, so it is never empty; its first item
            // decides the bucket for the whole block.
            ScanItem first = block.get(0);
            if (first.type == 1) {
                // The path is lower-cased in Locale.US, so "/Android/data/..." also lands in
                // androidDataPaths; other type 1 paths go to appPaths.
                if (first.path.toLowerCase(Locale.US).startsWith("/android/data/")) {
                    groups.androidDataPaths.add(block);
                } else {
                    groups.appPaths.add(block);
                }
            } else if (first.type == 2) {
                groups.cachePaths.add(block);
            } else {
                groups.otherPaths.add(block);
            }
        }
        return groups;
    }

    /**
     * The rule blocks found, by where they lie; each entry is a list of ScanItem of one block.
     */
    public static final class PatternGroups {
        public final ArrayList<List<ScanItem>> appPaths = new ArrayList<>();
        public final ArrayList<List<ScanItem>> androidDataPaths = new ArrayList<>();
        public final ArrayList<List<ScanItem>> cachePaths = new ArrayList<>();
        public final ArrayList<List<ScanItem>> otherPaths = new ArrayList<>();
    }

    /**
     * Handed to each JunkScanTask; outer is the finder whose cancel flag and package sets it uses.
     */
    public static final class Callback implements JunkScanTask.ScanCallback {
        public final PatternJunkFinder outer;

        public Callback(PatternJunkFinder outer) {
            this.outer = outer;
        }
    }
}
