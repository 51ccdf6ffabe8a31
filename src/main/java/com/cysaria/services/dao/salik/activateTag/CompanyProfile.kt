/*
 * Company variant of UserProfileDetails that adds a contact person name to the shared profile
 * fields.
 */
package com.cysaria.services.dao.salik.activateTag

class CompanyProfile(
    override val name: String,
    override val email: String,
    override val preferLanguage: Boolean,
    val contactPersonName: String
) : UserProfileDetails {
}
