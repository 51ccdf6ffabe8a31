/*
 * Checks the request builder, the URL builder and the success rule of Response without any
 * network. Each test builds its object through the builder and asserts the fields it sets, the
 * defaults it leaves and the inputs it refuses.
 */
package com.elterix.charles

import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.utils.HttpUrl
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpRequestBuildTest {
    /** A backend call is built as the SDK's client builds it: headers, timeouts, then a JSON POST. */
    @Test
    fun buildsAJsonPost() {
        // Only the connect timeout is set, which leaves the read timeout at its default.
        val request = Request.Builder()
            .connectTimeout(5000)
            .headers(mapOf("content-type" to "application/json; charset=utf-8"))
            .url("https://m.transit.example/v2/dict/p")
            .post("{\"orderType\":5}")
            .build()
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("{\"orderType\":5}", request.body)
        assertEquals(5000, request.connectTimeout)
        // An unset read timeout reads back as -1.
        assertEquals(-1, request.readTimeout)
        assertEquals("application/json; charset=utf-8", request.headers["content-type"])
    }

    @Test
    fun queryParametersAreJoinedWithoutATrailingAmpersand() {
        val url = HttpUrl.Builder().url("https://m.transit.example/v2/card")
            .addQueryParameter("cardNo", "123")
            .addQueryParameter("type", null)
            .build()
        // A null value becomes an empty value after "=", and the last pair has no trailing "&".
        assertEquals("https://m.transit.example/v2/card?cardNo=123&type=", url.url)
    }

    @Test(expected = Exception::class)
    fun aBlankBaseIsRefused() {
        // An empty base URL makes build() throw.
        HttpUrl.Builder().url("").build()
    }

    @Test
    fun onlyOkAndCreatedAreSuccessful() {
        // The request only fills Response's first argument.
        val request = Request.Builder().url("https://m.transit.example/").build()
        assertTrue(Response(request, 201, "Created", "", emptyMap()).isSuccessful)
        // 204 is not successful although it is a 2xx code, so success is not every 2xx status.
        assertFalse(Response(request, 204, "No Content", "", emptyMap()).isSuccessful)
    }
}
