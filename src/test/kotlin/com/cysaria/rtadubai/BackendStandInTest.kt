package com.cysaria.rtadubai

import com.cysaria.network.standInRetrofit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import standin.backend.StartEndpoints

/**
 * The app's start endpoints answer over TLS at the code's URL, from the stand-in, with the certificate that the app
 * pins (the client of com.cysaria.network.standInRetrofit).
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    /**
     * The cast holds only while standInRetrofit's call factory is an OkHttpClient, so these
     * requests carry that client's pinning.
     */
    private fun pinnedClient(): OkHttpClient = standInRetrofit().callFactory() as OkHttpClient

    /**
     * execute is synchronous and use closes the response, and a status other than 200 fails before
     * the body is read.
     */
    private fun get(client: OkHttpClient, url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
            it.body!!.string()
        }

    @Test
    fun startEndpointsAnswerThroughThePinnedCertificate() {
        val server = BackendStandIn.shared()
        val start = server.part(StartEndpoints::class.java)
        // Clears state that an earlier test may have left on the shared server.
        start.reset()
        start.setServiceAvailability("SALIK", false, "Salik is under maintenance", false)
        val client = pinnedClient()

        val versions = JSONObject(get(client, "https://m.mobility.example:7443/api-gw/supported-versions"))
        assertEquals("1", versions.getJSONObject("android").getString("minVersion"))

        val services = JSONArray(get(client, "https://m.mobility.example:7443/api-gw/transaction-service/services_availability"))
        // Expects exactly the one service that was set above.
        assertEquals(1, services.length())
        assertEquals("SALIK", services.getJSONObject(0).getString("serviceCode"))
        assertEquals(false, services.getJSONObject(0).getBoolean("available"))
        start.reset()
    }
}
