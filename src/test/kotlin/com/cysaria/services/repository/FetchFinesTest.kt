package com.cysaria.services.repository

import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.FetchFinesRequest
import com.cysaria.services.network.SalikService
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
import kotlinx.coroutines.flow.first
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
 * My fines (signed in): the fines list of one type, through SalikRepository.fetchFines and SalikService on a Retrofit
 * built as rtadubai/di/CreateAccountApiModule builds it (Moshi with KotlinJsonAdapterFactory, the pinned certificate),
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FetchFinesTest {

    private fun salikService(): SalikService {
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
            .create(SalikService::class.java)
    }

    @Test
    fun payableFinesComeBackAsFines() = runBlocking {
        BackendStandIn.shared()
        val result = SalikRepository(salikService()).fetchFines(FetchFinesRequest("PAYABLE", 0, 10)).first()

        assertTrue(result is NetworkResult.Success)
        val page = result.data!!
        assertEquals(2, page.totalElements)
        assertEquals(listOf(1001, 1002), page.fines.map { it.trafficFineId })
        assertEquals("DUBAI_POLICE_TICKET", page.fines.first().ticketType)
        assertTrue(page.fines.first().isPlateInfoAvailable)
    }
}
