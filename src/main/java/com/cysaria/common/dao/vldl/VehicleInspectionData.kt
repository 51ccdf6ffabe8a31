package com.cysaria.common.dao.vldl

import com.cysaria.common.cache.VehicleDetails

/***************************************This is a DO object**************************************************/
data class VehicleInspectionData(val inspectionCenterName:String,
                                  val inspectionDate:String,
                                  val inspectionTime:String,
                              val vehicleList : List<VehicleDetails>? = arrayListOf()) {
}
