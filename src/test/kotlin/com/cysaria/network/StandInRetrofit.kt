/*
 * Builds the Retrofit used by these tests. It trusts only a server whose certificate carries the
 * pinned public key, and it resolves host names from a hosts file instead of system DNS. The
 * result goes to the base URL with the Moshi converter the app uses.
 */
package com.cysaria.network

import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.retrofit.ObjectOrStringValueAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.net.InetAddress
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A Retrofit built as CreateAccountApiModule builds it (Moshi with the object-or-string adapter and KotlinJsonAdapterFactory, the code's base URL,
 * the pinned certificate), reaching the backend stand-in through stubs/backend/hosts.
 */
internal fun standInRetrofit(): Retrofit {
    // The pinned certificate is read from a raw resource, and use closes the stream once it has
    // been parsed.
    val pinned = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.mrtaae2024).use {
        CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
    }
    val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            // Only the public key of the first certificate in the chain is compared; a null or
            // empty chain fails too, because the value reached is null. Since the pin decides
            // trust, the hostname verifier below accepts any name.
            if (chain?.get(0)?.publicKey != pinned.publicKey) throw CertificateException("not the pinned certificate")
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
    val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
    // The jdk.net.hosts.file property wins when it is set; otherwise the search walks up from the
    // working directory to the first stubs/backend/hosts file, and first() throws if there is
    // none.
    val hosts = (System.getProperty("jdk.net.hosts.file")?.let(::File) ?: generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "stubs/backend/hosts") }.first { it.isFile })
        .readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        .map { it.trim().split(Regex("\\s+")) }.associate { it[1] to it[0] }
    val client = OkHttpClient.Builder().sslSocketFactory(ssl.socketFactory, trustManager).hostnameVerifier { _, _ -> true }
        .dns(object : Dns {
            // getValue throws for a name missing from the file, so only listed hosts can be
            // reached; getByAddress keeps the requested hostname attached to the address.
            override fun lookup(hostname: String) =
                listOf(InetAddress.getByAddress(hostname, InetAddress.getByName(hosts.getValue(hostname)).address))
        }).build()
    // The base URL's host must appear in the hosts file, or the lookup above throws.
    return Retrofit.Builder().baseUrl("https://m.mobility.example:7443/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(ObjectOrStringValueAdapter.factory()).add(KotlinJsonAdapterFactory()).build()))
        .build()
}
