// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.network.model

interface SDGResponseCallback<T> {
    fun onResponse(response: SDGResponse<T>)
}
