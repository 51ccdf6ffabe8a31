/*
 * Holds the sign-in service's discovery settings, with each field mapped from its snake_case JSON
 * key through Gson's SerializedName. The authorization, token and user-info endpoints and the code
 * are non-null and have no default, so every construction must supply them. All other fields
 * default to null.
 */
package ae.belvatro.libraryuaepass.business.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * UAEPassConfigurationBusiness builds this with only the required fields plus desc, so the
 * discovery lists and the other endpoints stay null.
 */
data class UAEPassConfigurationModel(
    @SerializedName("authorization_endpoint")
    val authorizationEndpoint: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("desc")
    val desc: Desc? = null,
    @SerializedName("end_session_endpoint")
    val endSessionEndpoint: String? = null,
    @SerializedName("id_token_signing_alg_values_supported")
    val idTokenSigningAlgValuesSupported: List<String>? = null,
    @SerializedName("introspection_endpoint")
    val introspectionEndpoint: String? = null,
    @SerializedName("issuer")
    val issuer: String? = null,
    @SerializedName("jwks_uri")
    val jwksUri: String? = null,
    @SerializedName("response_types_supported")
    val responseTypesSupported: List<String>? = null,
    @SerializedName("revocation_endpoint")
    val revocationEndpoint: String? = null,
    @SerializedName("subject_types_supported")
    val subjectTypesSupported: List<String>? = null,
    @SerializedName("token_endpoint")
    val tokenEndpoint: String,
    @SerializedName("userinfo_endpoint")
    val userInfoEndpoint: String
)
