/*
 * Supplies UserProfileDetails with a fixed name, an email and a Boolean language preference.
 */
package com.cysaria.services.dao.salik.activateTag

class IndividualProfile(
    override val name: String,
    override val email: String,
    override val preferLanguage: Boolean
) : UserProfileDetails
