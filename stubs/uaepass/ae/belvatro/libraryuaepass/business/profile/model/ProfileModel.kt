// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass.business.profile.model

/** The signed-in person as the userinfo endpoint gives it. */
data class ProfileModel(
    var uuid: String? = null,
    var idn: String? = null,
    var firstnameEN: String? = null,
    var lastnameEN: String? = null,
    var firstnameAR: String? = null,
    var lastnameAR: String? = null,
    var fullnameEN: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var nationalityEN: String? = null,
    var userType: String? = null
)
