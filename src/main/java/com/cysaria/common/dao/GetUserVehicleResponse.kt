/*
 * Declares a user vehicle record with display names, numeric ids and selection flags.
 */
package com.cysaria.common.dao

data class GetUserVehicleResponse(
    val nickName: String ,
    val plateEmirate: String,
    val plateEmirateId: Int,
    val plateCategory: String,
    val plateCategoryId: Int,
    val plateCode: String,
    val plateCodeId: Int,
    val plateNumber: String,
    @Transient val isSelected: Boolean = false,
    @Transient val isAddNewItem: Boolean=false,
    val isFavourite: Boolean = false,
    @Transient val isEnabledAutoPay: Boolean = false
)
