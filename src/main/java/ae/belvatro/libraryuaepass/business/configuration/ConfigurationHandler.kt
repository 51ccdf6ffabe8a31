/*
 * Turns a base URL and one of three server types into the authorization, token and user-info URLs
 * by plain string concatenation. It also keeps one process-wide configuration model.
 * UAEPassConfigurationBusiness.getConfiguration assigns that model, and reading it before then
 * throws UninitializedPropertyAccessException.
 */
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel

object ConfigurationHandler {

    lateinit var configurationModel: UAEPassConfigurationModel

    enum class ServerType {
        TX,
        N6,
        IDS_HUB,
    }

    fun getAuthorizationEndPoint(baseURL: String, serverType: ServerType): String {
        return when (serverType) {
            ServerType.TX -> {
                baseURL + "trustedx-authserver/oauth/main-as/"
            }
            ServerType.N6 -> {
                baseURL + "oauth2/authorize/"
            }
            ServerType.IDS_HUB -> {
                baseURL + "idshub/authorize"
            }
        }
    }

    /**
     * Uses the same unseparated concatenation, so the same trailing-slash rule on baseURL applies.
     */
    fun getTokenEndPoint(baseURL: String, serverType: ServerType): String {
        return when (serverType) {
            ServerType.TX -> {
                baseURL + "trustedx-authserver/oauth/main-as/token"
            }
            ServerType.N6 -> {
                baseURL + "oauth2/token"
            }
            ServerType.IDS_HUB -> {
                baseURL + "idshub/token"
            }
        }
    }

     /**
      * For TX the user-info path sits under trustedx-resources, not under the trustedx-authserver
      * root used for authorization and tokens.
      */
     fun getUserInfoEndPoint(baseURL: String,serverType: ServerType): String {
        return when (serverType) {
            ServerType.TX -> {
                baseURL + "trustedx-resources/openid/v1/users/me"
            }
            ServerType.N6 -> {
                baseURL + "oauth2/userinfo"
            }
            ServerType.IDS_HUB -> {
                baseURL + "idshub/userinfo"
            }
        }
    }
}
