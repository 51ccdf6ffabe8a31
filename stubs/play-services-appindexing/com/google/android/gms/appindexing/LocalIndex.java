// Google App Indexing API (com.google.android.gms.appindexing, no served artifact holds it): plain stand-in.
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The index kept on the device: what is being viewed now. Nothing is sent anywhere. */
final class LocalIndex implements AppIndexApi {

    private final List<String> viewing = new ArrayList<>();

    @Override
    public synchronized PendingResult<Status> start(GoogleApiClient client, Action action) {
        viewing.add(action.toString());
        return done();
    }

    @Override
    public synchronized PendingResult<Status> end(GoogleApiClient client, Action action) {
        viewing.remove(action.toString());
        return done();
    }

    @Override
    public synchronized PendingResult<Status> view(GoogleApiClient client, Activity activity, Uri appUri, String title, Uri webUrl, List<AppIndexingLink> outLinks) {
        viewing.add(String.valueOf(appUri));
        return done();
    }

    @Override
    public synchronized PendingResult<Status> viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
        viewing.remove(String.valueOf(appUri));
        return done();
    }

    /**
     * Every call succeeds at once, whatever the client's state: await never blocks, and
     * setResultCallback runs the callback at once on the caller's thread, whereas the library
     * delivers callbacks through the client's looper.
     */
    private static PendingResult<Status> done() {
        return new PendingResult<Status>() {
            private boolean canceled;

            @Override public Status await() { return Status.RESULT_SUCCESS; }
            @Override public Status await(long time, TimeUnit unit) { return Status.RESULT_SUCCESS; }
            @Override public void cancel() { canceled = true; }
            @Override public boolean isCanceled() { return canceled; }
            @Override public void setResultCallback(ResultCallback<? super Status> callback) {
                if (!canceled) callback.onResult(Status.RESULT_SUCCESS);
            }
            @Override public void setResultCallback(ResultCallback<? super Status> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }
}
