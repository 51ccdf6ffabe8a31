// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel
import retrofit2.Call
import retrofit2.http.GET

interface UAEPassConfigurationInterface {
    /** The server's OpenID discovery document. */
    @GET(".well-known/openid-configuration")
    fun getConfiguration(): Call<UAEPassConfigurationModel>
}
