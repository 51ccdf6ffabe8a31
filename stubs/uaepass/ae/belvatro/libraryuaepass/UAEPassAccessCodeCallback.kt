// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass

interface UAEPassAccessCodeCallback {
    /** Exactly one of the two is set: the authorization code, or the reason it was not given. */
    fun getAccessCode(code: String?, error: String?)
}
