// Google App Indexing API (com.google.android.gms.appindexing, no served artifact holds it): plain stand-in.
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.List;

/** Records the start and end of what the user views (an Action, or a page given by its app URI). */
public interface AppIndexApi {

    PendingResult<Status> start(GoogleApiClient client, Action action);

    PendingResult<Status> end(GoogleApiClient client, Action action);

    PendingResult<Status> view(GoogleApiClient client, Activity activity, Uri appUri, String title, Uri webUrl, List<AppIndexingLink> outLinks);

    PendingResult<Status> viewEnd(GoogleApiClient client, Activity activity, Uri appUri);

    /** A link from the viewed page to another app page. */
    final class AppIndexingLink {
        public final Uri appUri;
        public final Uri webUrl;

        public AppIndexingLink(Uri appUri, Uri webUrl) {
            this.appUri = appUri;
            this.webUrl = webUrl;
        }
    }
}
