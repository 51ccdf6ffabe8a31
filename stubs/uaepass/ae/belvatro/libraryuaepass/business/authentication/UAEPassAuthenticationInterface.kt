// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.business.authentication.model.AuthTokenModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface UAEPassAuthenticationInterface {
    /** OAuth token request: the grant's fields are sent form-encoded to the token endpoint. */
    @FormUrlEncoded
    @POST
    fun getAuthToken(@Url url: String, @FieldMap fields: Map<String, String>): Call<AuthTokenModel>
}
