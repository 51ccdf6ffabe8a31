/*
 * Read-only profile contract; implementers supply name, email and a Boolean language preference,
 * all non-null.
 */
package com.cysaria.services.dao.salik.activateTag

interface UserProfileDetails {
    val name: String
    val email: String
    val preferLanguage: Boolean
}
