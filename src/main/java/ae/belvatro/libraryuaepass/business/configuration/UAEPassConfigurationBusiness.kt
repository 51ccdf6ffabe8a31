/*
 * Supplies the sign-in configuration without making a request. getConfiguration builds a model
 * from the server type in Constants and the base URL for the environment. It stores that model in
 * ConfigurationHandler for other code to read, then reports it through the callback. The init
 * block sets up an HTTP client and a requester against the server base URL for the same
 * environment.
 */
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.Constants
import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.authentication.model.Desc
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel
import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient
import ae.belvatro.libraryuaepass.network.business.AbstractLogicLayer
import ae.belvatro.libraryuaepass.network.model.SDGResponse
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback

class UAEPassConfigurationBusiness constructor(private val env: Environment) :
    AbstractLogicLayer() {

    companion object {
        private val TAG = UAEPassConfigurationBusiness::class.java.name
    }

    private val detailInterface: UAEPassConfigurationInterface

    init {
        // client is inherited from AbstractLogicLayer and must be assigned before createRequester
        // is called on it in the next statement.
        client =
            UAEPassConfigurationHttpClient(Constants.getServerBaseURL(env)) as SDGAbstractHttpClient
        detailInterface = client.createRequester(UAEPassConfigurationInterface::class.java)
    }

    fun getEnv(): Environment {
        return env
    }

    /**
     * The callback runs synchronously, before this method returns. Each call replaces the model
     * stored in ConfigurationHandler, so later readers see the newest one.
     */
    fun getConfiguration(
        clientId: String, callback: SDGResponseCallback<UAEPassConfigurationModel>
    ) {
        val configurationModel = getDefaultConfiguration()
        ConfigurationHandler.configurationModel = configurationModel
        callback.onResponse(SDGResponse(true, 0, configurationModel))
    }

    /**
     * Builds the default configuration from the environment and the configured server type
     */
    private fun getDefaultConfiguration(): UAEPassConfigurationModel {
        // The server type is read on every call, so the endpoints follow whatever Constants holds
        // at that moment.
        val serverType = Constants.serverType
        val baseURL = Constants.getBaseURL(env, serverType)
        val authorizationEndpoint = ConfigurationHandler.getAuthorizationEndPoint(baseURL, serverType)
        val tokenEndPoint = ConfigurationHandler.getTokenEndPoint(baseURL, serverType)
        val userinfoEndPoint= ConfigurationHandler.getUserInfoEndPoint(baseURL, serverType)

        return UAEPassConfigurationModel(
            authorizationEndpoint = authorizationEndpoint,
            code = "10",
            desc = Desc("Default Configuration", "Default Configuration"),
            tokenEndpoint = tokenEndPoint,
            userInfoEndpoint = userinfoEndPoint
        )
    }
}
