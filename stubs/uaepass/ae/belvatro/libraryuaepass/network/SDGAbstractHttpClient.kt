// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit client on one base URL; subclasses add the interceptors their server needs. */
abstract class SDGAbstractHttpClient(private val baseUrl: String) {

    protected open fun interceptors(): List<Interceptor> = emptyList()

    private val retrofit: Retrofit by lazy {
        val builder = OkHttpClient.Builder()
        interceptors().forEach { builder.addInterceptor(it) }
        Retrofit.Builder().baseUrl(baseUrl).client(builder.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    fun <T> createRequester(service: Class<T>): T = retrofit.create(service)
}
