// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass

interface UAEPassDocumentSigningCallback {
    fun getDocumentUrl(spId: String?, documentURL: String?, error: String?)
}
