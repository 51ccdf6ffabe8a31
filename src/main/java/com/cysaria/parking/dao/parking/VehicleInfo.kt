/*
 * Groups a plate id, plate details and vehicle class; plateInfo is never null.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.PlateInfo

data class VehicleInfo(
  val plateId: String? = null,
  val plateInfo: PlateInfo = PlateInfo(),
  val vehicleClass: String? = null,
)
