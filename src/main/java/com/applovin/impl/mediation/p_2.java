/*
 * Walks a document tree folder by folder on the given pool. Each folder's task reports to its
 * parent through a shared CompletionConsumer, and the top folder's onDone finally hears whether
 * the whole subtree is empty.
 */
package com.applovin.impl.mediation;

import androidx.documentfile.provider.DocumentFile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import app.scan.task.CompletionConsumer;
import app.scan.task.EmptyFolderScanner;
import util.function.Consumer2;

/**
 * A folder of a document tree checked for emptiness on the scan pool; kind selects the branch.
 */
public final class p_2 implements Runnable {
    public final EmptyFolderScanner scanner;
    /**
     * cancelled is read before each folder is listed; a null value counts as not cancelled.
     */
    public final Supplier cancelled;
    public final DocumentFile folder;
    public final ExecutorService service;
    /**
     * onEmpty receives each folder found empty; onDone receives this folder's true or false
     * result.
     */
    public final Consumer2 onEmpty;
    public final Consumer2 onDone;
    public final int kind;

    public p_2(EmptyFolderScanner scanner, Supplier cancelled, DocumentFile folder, ExecutorService service,
               Consumer2 onEmpty, Consumer2 onDone, int kind) {
        this.scanner = scanner;
        this.cancelled = cancelled;
        this.folder = folder;
        this.service = service;
        this.onEmpty = onEmpty;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 1 has a branch, and recursion always passes kind 1.
        switch (this.kind) {
            case 1:
                try {
                    scanFolder();
                } catch (Exception e) {
                    EmptyFolderScanner.LOG.warn(null, e);
                }
                return;
            default:
        }
    }

    /**
     * An empty folder goes to onEmpty and reports true to onDone. A folder with children reports
     * through a CompletionConsumer once every child has: true (and onEmpty) only when each child
     * is itself an empty folder. Subfolders are checked as further tasks on the same pool.
     */
    private void scanFolder() throws Exception {
        // A null folder or a cancelled scan reports false without listing anything, so parent
        // folders count it as not empty.
        if (folder == null || Boolean.TRUE.equals(cancelled.get())) {
            onDone.accept(false);
            return;
        }
        DocumentFile[] children = folder.listFiles();
        if (children.length == 0) {
            onEmpty.accept(folder);
            onDone.accept(true);
            return;
        }
        // All the children share one CompletionConsumer, seeded with the child count and a flag
        // that starts true. For example, a folder holding one file and two empty subfolders gets
        // three reports (false, true, true), and the result is false.
        CompletionConsumer completion = new CompletionConsumer(new AtomicBoolean(true),
                new AtomicInteger(children.length), onEmpty, folder, onDone);
        for (DocumentFile child : children) {
            if (!child.isDirectory()) {
                // A plain file makes this folder non-empty and is reported immediately on this
                // thread.
                completion.accept(false);
                continue;
            }
            // Each subfolder runs as its own task, with completion as its onDone, so its result
            // feeds this folder's count.
            service.execute(new p_2(scanner, cancelled, child, service, onEmpty, completion, 1));
        }
    }
}
