package com.cysaria.services.network

import com.cysaria.rtadubai.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.net.InetAddress
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendStandIn

/**
 * Fines search as a guest: the lookups that fill its source, plate source, category and code pickers, through
 * FinesService on a Retrofit built as rtadubai/di/CreateAccountApiModule builds it (Moshi with KotlinJsonAdapterFactory,
 * the pinned certificate), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FinesLookupsTest {

    private fun service(): FinesService {
        val pinned = RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.mrtaae2024).use {
            CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                if (chain?.get(0)?.publicKey != pinned.publicKey) throw CertificateException("not the pinned certificate")
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        val hosts = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/hosts") }.first { it.isFile }
            .readLines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.trim().split(Regex("\\s+")) }.associate { it[1] to it[0] }
        val client = OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustManager)
            .hostnameVerifier { _, _ -> true }
            .dns(object : Dns {
                override fun lookup(hostname: String) =
                    listOf(InetAddress.getByAddress(hostname, InetAddress.getByName(hosts.getValue(hostname)).address))
            })
            .build()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .baseUrl("https://m.mobility.example:7443/")
            .client(client)
            .build()
            .create(FinesService::class.java)
    }

    @Test
    fun guestSearchPickersFillFromTheBackend() = runBlocking {
        BackendStandIn.shared()
        val service = service()

        val sources = service.getFineSourceList().body()!!
        assertEquals("DXB_POLICE", sources.first().fineSource)
        val categories = service.getPlateCategoryList().body()!!
        assertEquals("Private", categories.first().name)
        val codes = service.getPlateCodeListByCategory(categories.first().code!!).body()!!
        assertEquals(listOf("A", "B", "C", "D"), codes.map { it.code })
        assertTrue(service.getPlateCodeListByCategory("99").body()!!.isEmpty())
    }
}
