/*
 * Required visitor identity and contact details, with nationality held in its own type.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class VisitorUser(
    val fullName: String,
    val nationality: NationalityVisitor,
    val dateOfBirth: String,
    val uaeMobileNo: String,
    val email: String,
)
