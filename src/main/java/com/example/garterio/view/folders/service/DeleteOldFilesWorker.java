/*
 * Runs as a WorkManager background job that tidies the trash records kept in Hawk under
 * "deleted_files" and, when auto-delete is on, deletes expired files. A first pass drops records
 * whose file no longer exists or is outside the trash. A second pass re-reads the store and
 * deletes old trashed files together with their records. It always reports success, so a failed
 * deletion is retried on the next run.
 */
package com.example.garterio.view.folders.service;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.garterio.helper.TrashRecordsKt;
import com.example.garterio.view.folders.model.DeletedFile;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteOldFilesWorker extends Worker {
    public final Context context;

    public DeleteOldFilesWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParams");
        this.context = context;
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        // The store holds JSON strings, each mapped to a DeletedFile record. A null result is
        // replaced with an empty list.
        Iterable storedList = (ArrayList) Hawk.get("deleted_files", new ArrayList());
        if (storedList == null) {
            storedList = new ArrayList();
        }
        Iterable storedFiles = storedList;
        ArrayList deletedFiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(storedFiles, 10));
        Iterator storedIterator = storedFiles.iterator();
        while (storedIterator.hasNext()) {
            deletedFiles.add(TrashRecordsKt.mapGsonToDeletedFile((String) storedIterator.next()));
        }
        // Forget records whose file is gone or no longer in the trash
        Iterator deletedIterator = deletedFiles.iterator();
        while (deletedIterator.hasNext()) {
            DeletedFile deletedFile = (DeletedFile) deletedIterator.next();
            if (new File(deletedFile.getPath()).exists() && TrashRecordsKt.insideTrash(this.context, deletedFile.getPath())) {
                continue;
            }
            TrashRecordsKt.removeFile(deletedFile);
        }
        // Entries deleted at least 30 days ago
        long cutoffTime = System.currentTimeMillis() - 2592000000L;
        // Read again rather than reusing deletedFiles, so this pass starts from whatever the store
        // holds after the removals above.
        Iterable currentList = (ArrayList) Hawk.get("deleted_files", new ArrayList());
        if (currentList == null) {
            currentList = new ArrayList();
        }
        Iterable currentFiles = currentList;
        ArrayList remainingFiles = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentFiles, 10));
        Iterator currentIterator = currentFiles.iterator();
        while (currentIterator.hasNext()) {
            remainingFiles.add(TrashRecordsKt.mapGsonToDeletedFile((String) currentIterator.next()));
        }
        java.util.List remainingList = CollectionsKt.toMutableList((java.util.Collection) remainingFiles);
        ArrayList expiredFiles = new ArrayList();
        for (Object obj : remainingList) {
            if (((DeletedFile) obj).getDeletedTime() <= cutoffTime) {
                expiredFiles.add(obj);
            }
        }
        Boolean bool = Boolean.TRUE;
        // The setting defaults to true when it was never saved. When it is false, only the record
        // cleanup above has run.
        if (!((Boolean) Hawk.get("auto_delete_trash", bool)).booleanValue()) {
            return ListenableWorker.Result.success();
        }
        Iterator expiredIterator = expiredFiles.iterator();
        while (expiredIterator.hasNext()) {
            DeletedFile expiredFile = (DeletedFile) expiredIterator.next();
            File file = new File(expiredFile.getPath());
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            // A file is deleted only when insideTrash accepts its absolute path and the file still
            // exists.
            if (TrashRecordsKt.insideTrash(this.context, absolutePath) && file.exists()) {
                // Directories are removed together with their contents. The record is removed only
                // when deletion reports success, so a failure leaves it for the next run.
                if (file.isDirectory() ? FilesKt.deleteRecursively(file) : file.delete()) {
                    TrashRecordsKt.removeFile(expiredFile);
                }
            }
        }
        return ListenableWorker.Result.success();
    }
}
