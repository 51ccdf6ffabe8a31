// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.configuration

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient

/** Client of the configuration server; it needs no credentials. */
class UAEPassConfigurationHttpClient(baseUrl: String) : SDGAbstractHttpClient(baseUrl)
