// Google App Indexing API (com.google.android.gms.appindexing, no served artifact holds it): plain stand-in, the actions are kept on the device.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/** The App Indexing API: AppIndex.API to add to a GoogleApiClient, AppIndexApi to record what the user views. */
public final class AppIndex {

    private static final Api.ClientKey<IndexClient> KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.AbstractClientBuilder<IndexClient, Api.ApiOptions.NoOptions>() {
                @Override
                public IndexClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                               GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                    return new IndexClient(looper);
                }
            }, KEY);

    public static final AppIndexApi AppIndexApi = new LocalIndex();

    private AppIndex() {
    }

    /** The client that the GoogleApiClient connects: the index is local, so connecting always succeeds, reported
     *  on the client's looper (the GoogleApiClient's handler thread), as a real GmsClient reports its binding. */
    static final class IndexClient implements Api.Client {
        private final Handler handler;
        private boolean connected;
        private boolean connecting;

        IndexClient(Looper looper) {
            handler = new Handler(looper);
        }

        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connecting = true;
            handler.post(() -> {
                if (!connecting) return; // disconnected before the binding was reported
                connecting = false;
                connected = true;
                callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
            });
        }
        @Override public void disconnect() { connected = false; connecting = false; }
        @Override public void disconnect(String reason) { connected = false; connecting = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return connecting; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { writer.println(prefix + "AppIndex stand-in, connected=" + connected); }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        /**
         * Unlike the real App Indexing client, which runs inside Google Play services, this client
         * needs neither Play services nor an account or sign-in, so a GoogleApiClient connects on
         * devices without them.
         */
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }
}
