/*
 * Runs one scan for each ScanStats task on a TaskRunner and gathers the results into that task.
 * run picks a scanner from task.type and gives it a callback that reports the shared cancelled
 * flag and adds found items and counts to the task. It then sorts the items and sets task.count to
 * 2. doneSignal must be assigned before any runner runs, since each run ends by counting it down,
 * which lets the thread waiting on the latch go on.
 */
package app.scan;

import android.content.Context;
import android.util.SparseArray;

import engine.BaseScanner;
import app.model.AppItem;
import app.model.Item;
import app.analytics.Logger2;
import app.junk.model2.ScanStats;
import app.junk.ApkJunkScanner;
import app.junk.CacheJunkScanner;
import app.junk.CacheJunkScanner2;
import app.junk.GalleryThumbnailScanner;
import scanner.GroupJunkScanner;
import app.junk.JunkScanner;
import comparators.ItemComparator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class TaskDispatcher {
   public static final Logger2 logger = Logger2.logLevel(TaskDispatcher.class);
   public final Context appContext;
   public final SparseArray<ScanStats> tasks;
   public final Set<String> keys;
   public volatile boolean cancelled = false;
   public CountDownLatch doneSignal;

   public TaskDispatcher(Context context, SparseArray tasks, HashSet keys) {
      this.appContext = context;
      this.tasks = tasks;
      this.keys = keys;
   }

   public final class TaskRunner implements Runnable {
      public final ScanStats task;

      public TaskRunner(ScanStats task) {
         this.task = task;
      }

      @Override
      public final void run() {
         TaskDispatcher dispatcher = TaskDispatcher.this;
         Context context = dispatcher.appContext;
         ScanStats task = this.task;
         int type = task.type;
         Set<String> keys = dispatcher.keys;
         BaseScanner scanner;
         try {
         // Type 0 uses GroupJunkScanner with the task also set as its groups; types 1 to 4 map to
         // one scanner each, and any other type throws IllegalArgumentException, which skips the
         // sort but still reaches the count-down.
         if(type != 0) {
            switch(type) {
            case 1:
               scanner = new CacheJunkScanner2(context, task, keys);
               break;
            case 2:
               scanner = new ApkJunkScanner(context, task, keys);
               break;
            case 3:
               scanner = new CacheJunkScanner(context, task, keys);
               break;
            case 4:
               scanner = new GalleryThumbnailScanner(context, task, keys);
               break;
            default:
               throw new IllegalArgumentException("Cannot recognize " + task.type);
            }
         } else {
            GroupJunkScanner groupScanner = new GroupJunkScanner(context, task, keys);
            groupScanner.groups = task;
            scanner = groupScanner;
         }

         scanner.scan(new JunkScanner.ScanCallback() {
            // Reads the volatile cancelled field, so a value set from another thread is seen by a
            // running scan.
            public final boolean isCancelled() {
               return TaskDispatcher.this.cancelled;
            }

            public final void addItem(Item item) {
               // An AppItem equal to one already in the list is merged into it: its entries and
               // counter are added to the stored item instead of becoming a second element, so two
               // equal AppItems with counters 100 and 50 leave one element with 150.
               if(item instanceof AppItem) {
                  int index;
                  if((index = TaskRunner.this.task.listeners.indexOf(item)) != -1) {
                     ((AppItem)TaskRunner.this.task.listeners.get(index)).entries.addAll(((AppItem)item).entries);
                     ((AppItem)TaskRunner.this.task.listeners.get(index)).counter.addAndGet(item.counter.get());
                  } else {
                     TaskRunner.this.task.listeners.add(item);
                  }
               } else {
                  TaskRunner.this.task.listeners.add(item);
               }

               // totalSize grows by every item's counter, merged or not, so in that example it
               // rises by 150.
               TaskRunner.this.task.totalSize.addAndGet(item.counter.get());
            }

            public final void addSize(long size) {
               TaskRunner.this.task.fileCount.addAndGet(size);
            }
         });
         Collections.sort(task.listeners, new ItemComparator(9));
         task.count = 2;
         } finally {
         // The count-down comes last and always runs, so a waiting thread never blocks. After a
         // normal scan it sees the sorted list and count already set.
         dispatcher.doneSignal.countDown();
         }
      }
   }
}
