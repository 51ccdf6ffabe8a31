/*
 * Defines an extension that copies each PlateInfo field into a SeasonalParkingVehiclesPlateInfo.
 * Nullable sources are converted by different rules per field.
 */
@file:JvmName("GetSeasonalVehiclesResponseKt")

package com.cysaria.common.dao

/**
 * Fields copied with toString() become the text "null" when null. Fields copied with orEmpty()
 * become "". A null plateCodeId becomes 0.
 */
fun PlateInfo.mapToSeasonalParkingVehiclesPlateInfo() = SeasonalParkingVehiclesPlateInfo(
    emiratesMapping = this.emiratesMapping.toString(),
    plateCFICode = this.plateCFICode.toString(),
    plateCategoryCFICode = this.plateCategoryCFICode.toString(),
    plateCategoryCode = this.plateCategoryId.orEmpty(),
    plateCategoryDesc = this.plateCategoryDesc.toString(),
    plateCode = this.plateCodeId?.toInt() ?: 0,
    plateCodeDesc = this.plateCodeDesc.toString(),
    plateEmirateId = this.plateEmirateId.toString(),
    plateNumber = this.plateNumber.toString(),
    platePssCode = this.platePssCode.orEmpty(),
    plateSource = this.plateSource.toString()
)
