package com.elterix.transit.rta.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.security.MessageDigest
import java.util.UUID

/**
 * The SDK's small helpers: handing results to the main thread, the app's signing-certificate digest,
 * request serial numbers and the signing string of a request's parameters.
 */
object AppUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the tasks' outcomes (TransitCallback calls) on the main thread. */
    val dispatcher: Dispatcher = Dispatcher()

    class Dispatcher internal constructor() {
        fun dispatch(task: Runnable) {
            runOnUIThread { task.run() }
        }
    }

    /** Runs at once when already on the main thread, else posts to it. */
    fun runOnUIThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    enum class SignAlgorithmType(val algorithm: String) {
        SHA256("SHA-256")
    }

    /**
     * Hex digest (upper case, colon-free) of the app's first signing certificate, or null when the
     * package or its signatures can't be read.
     */
    @Suppress("DEPRECATION")
    fun getSignature(context: Context, type: SignAlgorithmType): String? {
        return try {
            val pm = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val cert = signatures?.firstOrNull() ?: return null
            MessageDigest.getInstance(type.algorithm).digest(cert.toByteArray())
                .joinToString("") { "%02X".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** The SDK app id that the app configured in Transit.initSDK. */
    fun getAppId(): String = com.elterix.transit.rta.Transit.configuration.appId

    /** The alias of the SDK's key pair in the Android key store: one pair for each SDK app id. */
    fun getKeyAlias(): String = getAppId()

    /** A fresh serial number for each request, so the backend can tell requests apart. */
    fun getSeriesNo(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * "&key=value" for each parameter in the map's order (a null value as empty), or null when there
     * is none.
     */
    fun buildSignParams(params: Map<String, String?>?): StringBuilder? {
        if (params.isNullOrEmpty()) return null
        val sb = StringBuilder()
        for ((key, value) in params) {
            sb.append('&').append(key).append('=').append(value.orEmpty())
        }
        return sb
    }
}
