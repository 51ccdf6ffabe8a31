// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.network.model

/** Outcome of one request: whether it succeeded, the HTTP (or SDK) status and the parsed body. */
data class SDGResponse<T>(val isSuccess: Boolean, val status: Int, val body: T?, val error: String? = null)
