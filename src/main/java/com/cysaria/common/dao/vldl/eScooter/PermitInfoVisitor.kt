/*
 * Permit record with required number, status and dates, while expiry date and emirate name may be
 * null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class PermitInfoVisitor(
    val permitNo: Int,
    val status: String,
    val statusDate: String,
    val issueDate: String,
    val expiryDate: String? = null,
    val emirateName: String? = null
)
