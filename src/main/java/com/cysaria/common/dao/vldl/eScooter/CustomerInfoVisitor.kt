/*
 * Holds a visitor's identity, nationality and contact details; every field has a default, so it
 * builds with no arguments.
 */
package com.cysaria.common.dao.vldl.eScooter

data class CustomerInfoVisitor(
    val rtaUnifiedNo: Int? = 0,
    val arabicFullName: String = "",
    val englishFullName: String = "",
    val gender: String = "",
    val pod: Boolean? = false,
    val nationality: NationalityPermitInfo? = null,
    val birthdate: String = "",
    val mobile: String = "",
    val email: String = "",
    val professionCode: String = "")
