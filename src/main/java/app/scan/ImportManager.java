/*
 * Groups the state an ImportManager works with: the application context, the ScanStats array and
 * key set passed in by the caller, the shared PhraseDatabase, an initialized flag, a pending set,
 * result lists and a listener that overrides nothing. Its constructor only stores these
 * references; pending and results start null and initialized starts false.
 */
package app.scan;

import android.content.Context;
import android.util.SparseArray;

import app.analytics.Logger2;
import app.junk.model2.ScanStats;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ImportManager implements JunkScanHost.GroupListener {
   public static final Logger2 logger = Logger2.logLevel(ImportManager.class);
   public final Context appContext;
   public final SparseArray<ScanStats> tasks;
   public final Set<String> keys;
   public final PhraseDatabase database;
   public volatile boolean initialized = false;
   public HashSet pending;
   public ResultLists results;
   public final ScanResultCollector.Listener listener = new ScanResultCollector.Listener() {
   };

   public ImportManager(Context context, SparseArray tasks, HashSet keys) {
      this.appContext = context.getApplicationContext();
      this.tasks = tasks;
      this.keys = keys;
      // getInstance returns the single PhraseDatabase object, so every ImportManager shares its
      // one cached database handle.
      this.database = PhraseDatabase.getInstance(context);
   }

   public static final class ResultLists {
      public ArrayList added;
      public ArrayList updated;
      public ArrayList removed;
      public ArrayList unchanged;
   }
}
