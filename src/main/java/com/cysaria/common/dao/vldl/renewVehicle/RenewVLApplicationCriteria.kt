/*
 * Criteria attached to a renewal application; it is Parcelable so it can travel inside the parent
 * application.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only inspectionInfo lacks a default, and trafficTransactionId defaults to 0 rather than null.
 */
@Parcelize
data class RenewVLApplicationCriteria(
    val trafficTransactionId: Int? = 0,
    val vehicleInfo: VehicleInfoDetails? = null,
    val applicationRefNo: String? = null,
    val basketRefNo: String? = null,
    val inspectionInfo: InspectionInfo?,
    val plateCustomize: PlateCustomize? = null
) : Parcelable
