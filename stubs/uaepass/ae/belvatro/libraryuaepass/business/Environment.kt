// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business

/** The UAE PASS environments; BuildConfig.UAE_PASS_ENVIRONMENT gives the ordinal (0 = production). */
enum class Environment {
    PRODUCTION,
    STAGING,
    QA
}
