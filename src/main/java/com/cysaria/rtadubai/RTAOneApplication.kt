/*
 * Starts the app's third-party services when the process is created and keeps the default locale
 * applied across configuration changes. onCreate first lets the superclass run, then sets up
 * Stetho, the locale, the Transit SDK, AppDynamics, Places and OneSignal, and finally Huawei maps
 * where required. The language manager is injected lazily and fetched on each locale call.
 * OneSignal hands the push subscription id to ParkingManager once after a delay and again on every
 * subscription change.
 */
package com.cysaria.rtadubai

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.Instrumentation
import com.facebook.stetho.Stetho
import com.google.android.libraries.places.api.Places
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import com.cysaria.common.maps.initializeHuaweiMapsIfRequired
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.parking.manager.ParkingManager
import com.elterix.transit.rta.Transit
import com.elterix.transit.rta.configuration.TransitAppSecretKeyHandler
import com.elterix.transit.rta.configuration.TransitConfiguration
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltAndroidApp
class RTAOneApplication : Hilt_RTAOneApplication() {

    @Inject
    lateinit var languageManager: Lazy<LanguageManager>

    override fun onCreate() {
        // super.onCreate must come first because Hilt performs field injection there, so
        // languageManager is ready for forceDefaultLocale on the next lines.
        super.onCreate()
        Stetho.initializeWithDefaults(this)
        forceDefaultLocale(this)

        initTransitNolSdk()
        initAppDynamic()
        initGooglePlaces()
        initOneSignal()

        val mapApiKey = resources.getString(R.string.huawei_map_api_key)
        val appIdKey = resources.getString(R.string.huawei_app_id_key)
        this.initializeHuaweiMapsIfRequired(mapApiKey, appIdKey)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The default locale is forced onto newConfig before the superclass handles the change.
        forceDefaultLocale(this, newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * When newConfig is null, as in onCreate, only the context is updated. Both callers ignore the
     * returned context.
     */
    private fun forceDefaultLocale(context: Context, newConfig: Configuration? = null): Context {
        // Re-applies the app's default locale to the given configuration and context.
        newConfig?.let { languageManager.get().forceDefaultLocale(it) }
        return languageManager.get().forceDefaultLocale(context)
    }

    private fun initGooglePlaces() {
        Places.initializeWithNewPlacesApiEnabled(applicationContext, this.resources.getString(R.string.google_maps_api_key))
    }

    private fun initTransitNolSdk() {
        // Any exception from building the configuration or starting the SDK is only logged, so app
        // start-up carries on.
        try {
            val configuration =
                TransitConfiguration.Builder()
                    .setAppID("YOUR_TRANSIT_APP_ID")
                    .setAppSecretKeyHandler(object : TransitAppSecretKeyHandler {
                        // The key is bundled with the app instead of being fetched.
                        override fun getAppSecretKeyFromServer(sdkId: String): String {
                            val cryptKey = "YOUR_TRANSIT_APP_SECRET"

                            return cryptKey
                        }
                    })
                    .enableDebug(false)
                    .enableSandbox(false)
                    .build()

            Transit.initSDK(configuration)
        } catch (e: Exception) {
            Log.e("catch", e.message.toString())
        }
    }

    private fun initAppDynamic() {

        Instrumentation.start(
            AgentConfiguration.builder()
                .withAppKey("YOUR_APPDYNAMICS_APP_KEY")
                .withContext(this.applicationContext)
                .withCompileTimeInstrumentationCheck(false)
                .withAutoInstrument(true)
                .withCollectorURL("https://col.eum-appdynamics.com")
                .withScreenshotURL("https://image.eum-appdynamics.com")
                .withLoggingLevel(1)
                .build()
        )
    }

    private fun initOneSignal() {
        OneSignal.Debug.logLevel = LogLevel.VERBOSE
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        // Pass the push subscription id to ParkingManager again whenever the subscription changes
        OneSignal.User.pushSubscription.addObserver(object : IPushSubscriptionObserver {
            override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                // Each change launches a new coroutine on the main dispatcher. setOneSignalId
                // reads the id from OneSignal again instead of taking it from state.
                CoroutineScope(Dispatchers.Main).launch { setOneSignalId() }
            }
        })

        // Pass the push subscription id to ParkingManager after a short delay
        CoroutineScope(Dispatchers.Main).launch {
            // The id is sent 3000 ms after start-up even if no change event has fired, which
            // covers a subscription that already existed.
            delay(3000L)
            setOneSignalId()
        }

        // Request notification permission on a background thread
        CoroutineScope(Dispatchers.IO).launch {
            // The permission request runs in its own coroutine, so onCreate does not wait for the
            // user's answer.
            OneSignal.Notifications.requestPermission(true)
        }
    }

    private fun setOneSignalId() {
        // The id is passed on unchecked. A value read before the subscription is ready gets
        // replaced when the observer fires.
        val userId = OneSignal.User.pushSubscription.id

        ParkingManager.getInstance().setOneSignalId(userId)
        Log.i("PUSHNOT", "Delayed initOneSignal userId: $userId")
    }

}
