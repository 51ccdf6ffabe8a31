/*
 * Builds HTTPS setups whose custom trust managers hand server-certificate checks to the platform's
 * default X509TrustManager. defaultTrustManager supplies that delegate. initUntrustImageLoader
 * wires it into an OkHttp client for a Coil ImageLoader. disableSSLCertificateChecking installs it
 * process-wide for HttpsURLConnection. Both keep hostname checks on the platform's default
 * verifier.
 */
package com.cysaria.common.utils.encrypt

import android.annotation.SuppressLint
import android.content.Context

import coil.ImageLoader

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

private fun defaultTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory load the system's default trust anchors. first throws
    // NoSuchElementException if no X509TrustManager is present.
    factory.init(null as KeyStore?)
    return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
}

fun initUntrustImageLoader(context: Context): ImageLoader {
    val platformTrustManager = defaultTrustManager()
    val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
        override fun checkClientTrusted(
            chain: Array<X509Certificate?>,
            authType: String,
        ) {
            // No Implementation
        }

        override fun checkServerTrusted(
            chain: Array<X509Certificate?>,
            authType: String,
        ) {
            // Server chains pass or fail exactly as they would under the platform trust manager.
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            return arrayOfNulls(0)
        }
    })
    val sslContext: SSLContext = SSLContext.getInstance("SSL")
    sslContext.init(null, trustAllCerts, java.security.SecureRandom())
    val sslSocketFactory: SSLSocketFactory = sslContext.getSocketFactory()
    val client: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
        .hostnameVerifier { hostname, session -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) }
        .build()
    // Only requests made through this loader use the custom client.
    return ImageLoader.Builder(context).okHttpClient(client).build()
}

@SuppressLint("TrustAllX509TrustManager")
fun disableSSLCertificateChecking() {
    // This is captured before the default is replaced below. The new verifier then delegates to
    // the previous one instead of calling itself.
    val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    val platformTrustManager = defaultTrustManager()
    val hostnameVerifier = HostnameVerifier { hostname, session ->
        defaultVerifier.verify(hostname, session)
    }
    val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(arg0: Array<out X509Certificate>, arg1: String) {
            // Not implemented
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(arg0: Array<out X509Certificate>, arg1: String) {
            platformTrustManager.checkServerTrusted(arg0, arg1)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            TODO("not implemented")
        }
         })

    try {
        val sc: SSLContext = SSLContext.getInstance("TLS")
        sc.init(null, trustAllCerts, SecureRandom())
        // These defaults are global and apply to HttpsURLConnection instances created afterwards.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier)
    } catch (e: KeyManagementException) {
        // Failures are only logged, and the previous defaults stay in place.
        e.printStackTrace()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
}
