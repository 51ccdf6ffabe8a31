/*
 * Holds a vehicle's plate category, code and emirate, each with a numeric id, plus a nickname and
 * an auto-payment flag.
 */
package com.cysaria.common.dao.vehicle

data class FindVehiclesNotAssignedToMyTFNResponse(
	val autoPaymentDeductionEnabled: Boolean,
	val nickName: String,
	val plateCategory: String,
	val plateCategoryId: Int,
	val plateCode: String,
	val plateCodeId: Int,
	val plateEmirate: String,
	val plateEmirateId: Int,
	val plateNumber: String
)
