/*
 * Copies a successful service-list response into the builder as the full service objects plus a
 * parallel list of their localized names.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.network.NetworkResult

class ServiceTypeByVcUpdate(private val response: NetworkResult.Success<InspectionServiceListResponse?>,private val listServiceType: ArrayList<String>) :
    Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            // Appends to the caller's list rather than a fresh one. A null name is added as an
            // empty string, so each position still matches serviceTypeList.
            response.data?.inspectionServices?.forEach {
                listServiceType.add(it.serviceNameLocalized ?: "")
            }
            // A null body or service list gives an empty list.
            serviceTypeList = response.data?.inspectionServices ?: emptyList()
            serviceTypeListString=listServiceType
        }
    }
}
