// Stand-in for Firebase Storage (see FirebaseStorage): a transfer that runs on the main thread
// after the call that made it returns, then tells its listeners how it went.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class StorageTask<R> {
    private final List<OnSuccessListener<? super R>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super R>> progressListeners = new ArrayList<>();

    StorageTask(final Callable<R> transfer) {
        // The transfer runs on the main thread, unlike the real client, which transfers in the
        // background; listeners added after it has run are never called here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                R result;
                try {
                    result = transfer.call();
                } catch (Exception e) {
                    for (OnFailureListener listener : failureListeners) {
                        listener.onFailure(e);
                    }
                    return;
                }
                // Progress is reported once, with the finished result.
                for (OnProgressListener<? super R> listener : progressListeners) {
                    listener.onProgress(result);
                }
                for (OnSuccessListener<? super R> listener : successListeners) {
                    listener.onSuccess(result);
                }
            }
        });
    }

    public StorageTask<R> addOnSuccessListener(OnSuccessListener<? super R> listener) {
        successListeners.add(listener);
        return this;
    }

    public StorageTask<R> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public StorageTask<R> addOnProgressListener(OnProgressListener<? super R> listener) {
        progressListeners.add(listener);
        return this;
    }
}
