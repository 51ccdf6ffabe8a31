/*
 * Describes a plate's number, emirate, code and category with their ids and descriptions, plus
 * mapping, CFI codes and source; only plateCode is an integer.
 */
package com.cysaria.common.dao.vehicle

data class PlateInfo(
	val emiratesMapping: String,
	val plateCFICode: String,
	val plateCategoryCFICode: String,
	val plateCategoryDesc: String,
	val plateCategoryId: String,
	val plateCode: Int,
	val plateCodeDesc: String,
	val plateCodeId: String,
	val plateEmirate: String,
	val plateEmirateId: String,
	val plateNumber: String,
	val plateSource: String,
)
