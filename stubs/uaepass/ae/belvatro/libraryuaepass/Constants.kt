// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.configuration.ConfigurationHandler

object Constants {
    /** The kind of identity server the endpoints are built for. */
    var serverType: ConfigurationHandler.ServerType = ConfigurationHandler.ServerType.N6

    /** Base of the sign-in service; the hosts are pointed at the stand-in by the JVM's hosts file. */
    fun getBaseURL(environment: Environment, serverType: ConfigurationHandler.ServerType): String {
        val host = when (environment) {
            Environment.PRODUCTION -> "id.uaepass.ae"
            Environment.STAGING -> "stg-id.uaepass.ae"
            Environment.QA -> "qa-id.uaepass.ae"
        }
        return when (serverType) {
            ConfigurationHandler.ServerType.IDS_HUB -> "https://$host/hub/"
            else -> "https://$host/"
        }
    }

    /** Base of the SDK's own configuration server. */
    fun getServerBaseURL(environment: Environment): String = getBaseURL(environment, ConfigurationHandler.ServerType.N6)
}
