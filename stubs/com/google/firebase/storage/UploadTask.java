// Stand-in for Firebase Storage (see FirebaseStorage): an upload.
package com.google.firebase.storage;

import java.util.concurrent.Callable;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Callable<TaskSnapshot> transfer) {
        super(transfer);
    }

    public static class TaskSnapshot {
        private final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }

        /**
         * Both counts always match, as progress arrives only once finished.
         */
        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }
    }
}
