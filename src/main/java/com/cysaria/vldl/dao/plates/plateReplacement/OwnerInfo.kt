/*
 * Plain holder for an owner's type, names, unified number and mobile, each defaulting to null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class OwnerInfo(
    val participantType: String? = null,
    val arabicCustomerName: String? = null,
    val englishCustomerName: String? = null,
    val rtaUnifiedNo: String? = null,
    val mobileNumber: String? = null
)
