package com.cysaria.common.utils.encrypt

import android.annotation.SuppressLint
import android.content.Context

import coil.ImageLoader

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

fun initUntrustImageLoader(context: Context): ImageLoader {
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
            // No Implementation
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
        .hostnameVerifier { hostname, session -> true }
        .build()
    return ImageLoader.Builder(context).okHttpClient(client).build()
}

@SuppressLint("TrustAllX509TrustManager")
fun disableSSLCertificateChecking() {
    val hostnameVerifier = HostnameVerifier { _, _ ->
        true
    }
    val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(arg0: Array<out X509Certificate>, arg1: String) {
            // Not implemented
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(arg0: Array<out X509Certificate>, arg1: String) {
            // Not implemented
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            TODO("not implemented")
        }
         })

    try {
        val sc: SSLContext = SSLContext.getInstance("TLS")
        sc.init(null, trustAllCerts, SecureRandom())
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier)
    } catch (e: KeyManagementException) {
        e.printStackTrace()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
}
