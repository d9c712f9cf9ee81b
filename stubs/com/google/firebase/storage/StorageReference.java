// Stand-in for Firebase Storage (see FirebaseStorage): a file in a bucket.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String name) {
        return new StorageReference(new File(file, name));
    }

    /** Copies the file that a file: Uri names into the bucket. */
    public UploadTask putFile(final Uri uri) {
        // Only the Uri's path is read, so content: Uris, which the real client can upload, fail in
        // this stub.
        return new UploadTask(new Callable<UploadTask.TaskSnapshot>() {
            @Override
            public UploadTask.TaskSnapshot call() throws Exception {
                file.getParentFile().mkdirs();
                Files.copy(Paths.get(uri.getPath()), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new UploadTask.TaskSnapshot(file.length());
            }
        });
    }

    public FileDownloadTask getFile(final File destination) {
        return new FileDownloadTask(new Callable<FileDownloadTask.TaskSnapshot>() {
            @Override
            public FileDownloadTask.TaskSnapshot call() throws Exception {
                Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new FileDownloadTask.TaskSnapshot();
            }
        });
    }
}
