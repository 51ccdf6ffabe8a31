package com.cysaria.rtadubai

import java.io.File
import java.net.InetAddress
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn
import standin.backend.StartEndpoints

/**
 * The app's start endpoints answer over TLS at the code's URL, from the stand-in, with the certificate that the app
 * pins. CreateAccountApiModule needs the phone parts to compile, so this client pins res/raw/mrtaae2024 as it does
 * (leaf public key equal to the bundled certificate's, hostnames not checked), and resolves the host through
 * stubs/backend/hosts, the file that -Djdk.net.hosts.file hands to the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    private fun pinnedClient(): OkHttpClient {
        val resources = RuntimeEnvironment.getApplication().resources
        val pinned = resources.openRawResource(R.raw.mrtaae2024).use {
            CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                if (chain?.get(0)?.publicKey != pinned.publicKey) {
                    throw CertificateException("Server certificate does not match pinned certificate.")
                }
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
        val hosts = generateSequence(File("").absoluteFile) { it.parentFile }
            .map { File(it, "stubs/backend/hosts") }.first { it.isFile }
            .readLines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.trim().split(Regex("\\s+")) }.associate { it[1] to it[0] }
        return OkHttpClient.Builder()
            .sslSocketFactory(ssl.socketFactory, trustManager)
            .hostnameVerifier { _, _ -> true }
            .dns(object : Dns {
                override fun lookup(hostname: String) =
                    listOf(InetAddress.getByAddress(hostname, InetAddress.getByName(hosts.getValue(hostname)).address))
            })
            .build()
    }

    private fun get(client: OkHttpClient, url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            it.body!!.string()
        }

    @Test
    fun startEndpointsAnswerThroughThePinnedCertificate() {
        val server = BackendStandIn.shared()
        val start = server.part(StartEndpoints::class.java)
        start.reset()
        start.setServiceAvailability("SALIK", false, "Salik is under maintenance", false)
        val client = pinnedClient()

        val versions = JSONObject(get(client, "https://m.mobility.example:7443/api-gw/supported-versions"))
        assertEquals("1", versions.getJSONObject("android").getString("minVersion"))

        val services = JSONArray(get(client, "https://m.mobility.example:7443/api-gw/transaction-service/services_availability"))
        assertEquals(1, services.length())
        assertEquals("SALIK", services.getJSONObject(0).getString("serviceCode"))
        assertEquals(false, services.getJSONObject(0).getBoolean("available"))
        start.reset()
    }
}
