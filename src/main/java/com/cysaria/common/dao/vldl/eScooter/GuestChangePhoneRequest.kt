/*
 * Groups a history id, new mobile and unified id, all required and non-null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class GuestChangePhoneRequest(
    val trpHistoryId: Int,
    val newMobile: String,
    val unifiedId: String
)
