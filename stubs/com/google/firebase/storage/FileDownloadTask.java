// Stand-in for Firebase Storage (see FirebaseStorage): a download into a local file.
package com.google.firebase.storage;

import java.util.concurrent.Callable;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {

    FileDownloadTask(Callable<TaskSnapshot> transfer) {
        super(transfer);
    }

    public static class TaskSnapshot {
    }
}
