/*
 * Parcelable bundle of a registration's source and vehicle data, plus optional plate, delivery and
 * payment fields.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.cysaria.common.dao.vldl.PlateNumberDetails

/**
 * Only sourceInfo and vehicleInfo must be given; trafficTransactionId defaults to 0 and
 * paymentRefNo to empty, the rest to null.
 */
@Parcelize
data class VRApplicationCriteria(val sourceInfo: SourceInfo,
                                 val vehicleInfo: BasketVehicleInfo,
                                 val plateInfo: PlateInfo? = null,
                                 val plateNumberDetails: PlateNumberDetails? = null,
                                 val plateDeliveryCorporate: PlateDeliveryCorporate? = null,
                                 val trafficTransactionId: Int? = 0,
                                 val paymentRefNo: String? = ""): Parcelable{

}
