// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.documentsigning.model

/** Where the visible signature is drawn on the page, in PDF points. */
data class RectangleBean(var x: Int, var y: Int, var height: Int, var width: Int)
