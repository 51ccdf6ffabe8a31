// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business

/** Language of the sign-in pages, sent as ui_locales. */
enum class Language(val code: String) {
    EN("en"),
    AR("ar")
}
