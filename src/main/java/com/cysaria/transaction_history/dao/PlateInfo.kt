/*
 * Describes a vehicle plate; every field is an optional string that defaults to null.
 */
package com.cysaria.transaction_history.dao

data class PlateInfo(
    val plateColorId: String? = null,
    val plateCategoryId: String? = null,
    val plateEmirateId: String? = null,
    val plateNumber: String? = null,
    val isOwner: String? = null,
)
