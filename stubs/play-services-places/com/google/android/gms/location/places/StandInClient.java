// Google Places API for Android, the old com.google.android.gms.location.places (no served artifact holds it): plain stand-in, with a few Dubai places of its own.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The client that a GoogleApiClient connects for the Places APIs, and answered results. */
final class StandInClient implements Api.Client {

    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private boolean connected;

    private StandInClient(Looper looper, GoogleApiClient.ConnectionCallbacks callbacks) {
        handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<StandInClient, Api.ApiOptions.NoOptions>() {
            @Override
            public StandInClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                             GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
                return new StandInClient(looper, callbacks);
            }
        }, new Api.ClientKey<StandInClient>());
    }

    /**
     * Unlike a real PendingResult, the result is ready at once: await never blocks, and a callback
     * runs straight away on the caller's thread instead of being delivered later; after cancel the
     * callback is simply dropped.
     */
    static <R extends Result> PendingResult<R> done(final R result) {
        return new PendingResult<R>() {
            private boolean canceled;

            @Override public R await() { return result; }
            @Override public R await(long time, TimeUnit unit) { return result; }
            @Override public void cancel() { canceled = true; }
            @Override public boolean isCanceled() { return canceled; }
            @Override public void setResultCallback(ResultCallback<? super R> callback) {
                if (!canceled) callback.onResult(result);
            }
            @Override public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }

    /** Reports the binding on the client's looper (the GoogleApiClient's handler thread), as a real GmsClient does. */
    @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        handler.post(() -> {
            connected = true;
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
        });
    }
    @Override public void disconnect() { connected = false; }
    @Override public void disconnect(String reason) { connected = false; }
    @Override public boolean isConnected() { return connected; }
    /**
     * Stays false even while the posted connect is still waiting on the looper, whereas a real
     * GmsClient reports true from connect until the binding is reported.
     */
    @Override public boolean isConnecting() { return false; }
    @Override public int getMinApkVersion() { return 0; }
    @Override public Intent getSignInIntent() { return null; }
    @Override public IBinder getServiceBrokerBinder() { return null; }
    @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
    @Override public String getLastDisconnectMessage() { return null; }
    @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { writer.println(prefix + "Places stand-in, connected=" + connected); }
    /** The service is at hand: the client says it is connected, on its looper, as a real GmsClient does. */
    @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { handler.post(() -> callbacks.onConnected(null)); }
    @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
    @Override public boolean providesSignIn() { return false; }
    @Override public boolean requiresAccount() { return false; }
    /**
     * A real Places client needs Google Play services and names a minimum APK version, but this
     * one asks for neither.
     */
    @Override public boolean requiresGooglePlayServices() { return false; }
    @Override public boolean requiresSignIn() { return false; }
    @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
}
