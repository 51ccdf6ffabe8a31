// UAE PASS SDK stand-in (ae.belvatro.libraryuaepass, not served by any registry): a plain sign-in service on this machine, no key.
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel

interface UAEPassProfileCallback {
    fun getProfile(profileModel: ProfileModel?, state: String, error: String?)
}
