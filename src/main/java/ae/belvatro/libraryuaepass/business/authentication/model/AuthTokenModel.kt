/*
 * Holds a token response parsed by Gson from the snake_case keys on each field; keys absent from
 * the JSON leave null or zero.
 */
package ae.belvatro.libraryuaepass.business.authentication.model

import com.google.gson.annotations.SerializedName

data class AuthTokenModel(
        @field:SerializedName("scope")
        var scope: String? = null,

        @field:SerializedName("access_token")
        var accessToken: String? = null,

        @field:SerializedName("token_type")
        var tokenType: String? = null,

        @field:SerializedName("expires_in")
        var expiresIn: Int = 0
)
