// Stand-in for the Charles HTTP library (com.elterix.charles): the client that sends a Request through its
// interceptors and then over the network with OkHttp, answering with the library's Response.
package com.elterix.charles

import com.elterix.charles.http.connect.Callback
import com.elterix.charles.http.intercept.IInterceptChain
import com.elterix.charles.http.intercept.IInterceptor
import com.elterix.charles.http.utils.HttpMethod
import com.elterix.charles.http.warp.Request
import com.elterix.charles.http.warp.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A relative request url ("/v2/dict/p") is sent to [baseUrl]; interceptors run in the order given.
 */
class CharlesClient(
    private val baseUrl: String? = null,
    private val interceptors: List<IInterceptor> = emptyList(),
    private val okHttpClient: OkHttpClient = OkHttpClient()
) {

    fun newCall(request: Request): Call = Call(request)

    inner class Call(private val request: Request) {

        /** Sends on the calling thread; a transport failure is thrown as IOException. */
        @Throws(IOException::class)
        fun execute(): Response = Chain(0, request).proceed(request)

        /** Sends on the dispatcher; exactly one of the callback's methods is called. */
        fun enqueue(callback: Callback) {
            CharlesDispatcher.getDispatcher().execute {
                val response = try {
                    execute()
                } catch (e: IOException) {
                    callback.onFailure(e)
                    return@execute
                }
                callback.onResponse(response)
            }
        }
    }

    private inner class Chain(private val index: Int, override val requestWrap: Request) : IInterceptChain {
        override fun proceed(request: Request): Response =
            if (index < interceptors.size) interceptors[index].intercept(Chain(index + 1, request))
            else send(request)
    }

    private fun send(request: Request): Response {
        val url = if (baseUrl != null && request.url.startsWith("/")) baseUrl.trimEnd('/') + request.url else request.url
        val builder = okhttp3.Request.Builder().url(url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        when (request.method) {
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(
                request.body.toRequestBody(
                    (request.headers.entries.firstOrNull { it.key.equals("content-type", true) }?.value
                        ?: "application/json; charset=utf-8").toMediaTypeOrNull()
                )
            )
        }
        val client = okHttpClient.newBuilder().apply {
            if (request.connectTimeout > 0) connectTimeout(request.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            if (request.readTimeout > 0) readTimeout(request.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        }.build()
        client.newCall(builder.build()).execute().use { answer ->
            return Response(request, answer.code, answer.message, answer.body?.string() ?: "", answer.headers.toMultimap())
        }
    }
}
