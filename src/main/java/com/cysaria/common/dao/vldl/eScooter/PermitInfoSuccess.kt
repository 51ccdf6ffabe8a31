/*
 * Holds a permit's number, status and two dates, each nullable and defaulting to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PermitInfoSuccess(

    val permitNo: Int? = null,
    val status: String? = null,
    val statusDate: String? = null,
    val issueDate: String? = null
)
