/*
 * Pairs optional plate-number and metal-plate details; either may be null.
 */
package com.cysaria.common.dao.vldl

data class AppointmentPlateInfo(
    val plateNumberDetails: PlateNumberDetails? = null,
    val metalPlateDetails: MetalPlateDetails? = null
)
