package com.elterix.transit.rta

import android.app.Application
import android.content.Context
import android.os.Looper
import com.elterix.transit.rta.configuration.TransitConfiguration
import com.elterix.transit.rta.module.transit.TransitInstance

/**
 * Entry point of the Transit SDK: the app calls initSDK once from Application.onCreate, on the main thread, and
 * then reaches the SDK's calls through getTransitInstance(). The SDK reads its strings through context and signs
 * its requests with what configuration holds.
 */
object Transit {

    lateinit var context: Context
        private set

    lateinit var configuration: TransitConfiguration
        private set

    private var instance: TransitInstance? = null

    /**
     * Takes the application the SDK runs in (initSDK is given only the configuration, so the running
     * application is asked for) and keeps the configuration. Throws TransitException(ERROR_PARAMS) for a blank
     * app id and TransitException(ERROR_CALLED) off the main thread.
     */
    fun initSDK(configuration: TransitConfiguration) {
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
            ?: throw TransitException(TransitErrorCode.ERROR_CALLED, "no application is running")
        context = application.applicationContext ?: application
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw TransitException(TransitErrorCode.ERROR_CALLED, context.getString(R.string.transit_sdk_error_init_main_thread))
        }
        if (configuration.appId.isBlank()) {
            throw TransitException(TransitErrorCode.ERROR_PARAMS, context.getString(R.string.transit_sdk_error_param_app_id_blank))
        }
        this.configuration = configuration
        instance = TransitInstance()
    }

    /** The SDK's calls; TransitException(ERROR_CALLED) until initSDK has succeeded. */
    fun getTransitInstance(): TransitInstance {
        return instance ?: throw TransitException(
            TransitErrorCode.ERROR_CALLED,
            if (::context.isInitialized) context.getString(R.string.transit_sdk_error_init) else null
        )
    }
}
