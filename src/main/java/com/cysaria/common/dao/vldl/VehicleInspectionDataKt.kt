/*
 * Declares a fixed list of inspection slots, which Java code reaches under this class name.
 */
@file:JvmName("VehicleInspectionDataKt")

package com.cysaria.common.dao.vldl

/**
 * Each entry keeps vehicleList at its empty default.
 */
val vehicleInspectionList = arrayListOf(
    VehicleInspectionData("Vehicle Inspection Center 1","15.06.2023","11:00"),
    VehicleInspectionData("Vehicle Inspection Center 2","15.06.2023","11:00"),
    VehicleInspectionData("Vehicle Inspection Center 3","15.06.2023","11:00"))
