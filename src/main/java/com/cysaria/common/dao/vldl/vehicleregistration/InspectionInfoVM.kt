/*
 * Inspection reference and test date with their colour entries, an empty list by default.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

data class InspectionInfoVM(val inspectionReferenceNo: String,
                            val testDate:String,
                            val colorList: List<ColorList> = mutableListOf())
