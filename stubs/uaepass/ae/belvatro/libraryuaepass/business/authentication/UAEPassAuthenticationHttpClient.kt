// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient
import okhttp3.Credentials
import okhttp3.Interceptor

/** Client of the token endpoint: the client id and secret go as HTTP basic credentials. */
class UAEPassAuthenticationHttpClient(baseUrl: String, private val clientId: String, private val clientSecret: String) :
    SDGAbstractHttpClient(baseUrl) {
    override fun interceptors(): List<Interceptor> = listOf(Interceptor { chain ->
        chain.proceed(chain.request().newBuilder()
            .header("Authorization", Credentials.basic(clientId, clientSecret)).build())
    })
}
