/*
 * Obtains OAuth tokens through a requester built once from an HTTP client bound to the
 * environment's base URL. Each token method fills a parameter map, asks getAuthToken for a call to
 * an endpoint, and passes that call with the nullable callback to enqueue. createURL builds the
 * authorization URL from a request model.
 */
package ae.belvatro.libraryuaepass.business.authentication

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.authentication.model.AuthTokenModel
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

class UAEPassAuthenticationBusiness(val env: Environment, clientId: String, clientSecret: String) :
        AbstractLogicLayer() {
    private val detailInterface: UAEPassAuthenticationInterface

    init {
        // The inherited client must be set first, since the next line builds the requester from
        // it.
        client = UAEPassAuthenticationHttpClient(Constants.getBaseURL(this.env, Constants.serverType), clientId, clientSecret)
        detailInterface = client.createRequester(UAEPassAuthenticationInterface::class.java)
    }

    /**
     * Exchanges an authorization code using the authorization_code grant; the endpoint is read
     * from the configuration model at call time.
     */
    fun getAccessToken(code: String, redirectUrl: String, callback: SDGResponseCallback<AuthTokenModel>?) {
        val headers = HashMap<String, String>(3)
        headers["grant_type"] = "authorization_code"
        headers["redirect_uri"] = redirectUrl
        headers["code"] = code
        enqueue(detailInterface.getAuthToken(ConfigurationHandler.configurationModel.tokenEndpoint, headers), callback)
    }

    /**
     * Uses the client_credentials grant, so no user code is needed; the endpoint is derived from
     * this environment's base URL for the TX server type.
     */
    fun getSignAuthToken(scope: String, callback: SDGResponseCallback<AuthTokenModel>?) {
        val vals = HashMap<String, String>(2)
        vals["grant_type"] = "client_credentials"
        vals["scope"] = scope
        enqueue(detailInterface.getAuthToken(ConfigurationHandler.getTokenEndPoint(Constants.getBaseURL(env, Constants.serverType), ConfigurationHandler.ServerType.TX), vals), callback)
    }

    companion object {

        private val TAG = UAEPassAuthenticationBusiness::class.java!!.getName()
        /**
         * Appends the model's fields as given, in a fixed order, to the configured authorization
         * endpoint, e.g. endpoint?redirect_uri=R&client_id=C&... ending with &ui_locales= and the
         * locale code.
         */
        fun createURL(environment: Environment, requestModel: UAEPassAccessTokenRequestModel): String {
            return (ConfigurationHandler.configurationModel.authorizationEndpoint + "?" +
                    "redirect_uri=" + requestModel.redirectUrl +
                    "&client_id=" + requestModel.clientId +
                    "&response_type=" + requestModel.responseType +
                    "&state=" + requestModel.state +
                    "&scope=" + requestModel.scope +
                    "&acr_values=" + requestModel.acrValues +
                    "&ui_locales=" + requestModel.locale.code)

        }


    }
}
