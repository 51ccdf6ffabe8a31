/*
 * Sends one call through CharlesClient to a real JDK HttpServer on the loopback address. The
 * server's handler records the X-Sign header and the request body. The test builds a client with a
 * single interceptor that adds that header, executes a POST and checks both the response and what
 * the server received. Port 0 lets the system pick a free port, which the client URL reads back
 * from the server address.
 */
package com.elterix.charles

import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

class CharlesClientTest {
    private lateinit var server: HttpServer
    /**
     * Written by the server's handler thread and read by the test after execute() returns.
     */
    private var received = ""

    @Before
    fun start() {
        // A backlog of 0 asks for the system default queue length.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v2/dict/p") { exchange ->
            received = exchange.requestHeaders.getFirst("X-Sign") + " " + exchange.requestBody.readBytes().decodeToString()
            val body = "{\"respCode\":\"00000\"}".toByteArray()
            // The declared length matches the body, so the client reads exactly that many bytes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /** A request built by the SDK's builder goes through an interceptor and really reaches the server. */
    @Test
    fun sendsThroughTheInterceptorsToTheServer() {
        val sign = object : IInterceptor {
            override fun intercept(chain: IInterceptChain): Response {
                // The interceptor changes the wrapped request and passes that same request on
                // through proceed.
                val request = chain.requestWrap
                request.addHeader("X-Sign", "signed")
                return chain.proceed(request)
            }
        }
        val client = CharlesClient("http://127.0.0.1:${server.address.port}", listOf(sign))
        // The relative path is resolved against the base URL the client was built with.
        val response = client.newCall(Request.Builder().url("/v2/dict/p").post("{\"a\":1}").build()).execute()
        assertTrue(response.isSuccessful)
        assertEquals("{\"respCode\":\"00000\"}", response.data)
        // The header set by the interceptor arrived together with the unchanged body.
        assertEquals("signed {\"a\":1}", received)
    }
}
