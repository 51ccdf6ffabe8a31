/*
 * Carries a vehicle plate's category, code, emirate and number, each defaulting to an empty
 * string.
 */
package com.cysaria.common.dao

data class ActiveTicketMultiStoryRequest(
    val plateCategoryId: String = "",
    val plateCodeId: String = "",
    val plateEmirateId: String = "",
    val plateNumber: String = ""
)
