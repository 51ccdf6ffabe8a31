/*
 * Customer record in which nationality has no default and must always be given. Text fields
 * default to empty strings, while the unified number and the pod flag default to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class CustomerInfo(
    val rtaUnifiedNo: Long? = null,

    val fullName: String = "",

    val gender: String = "",

    val pod: Boolean? = null,

    val nationality: Nationality,

    val professionCode: String = "",

    val birthdate: String = "",

    val mobile: String = "",

    val email: String = "",

    val language: String ="",
)
