/*
 * A builder step that appends each inspection service's localized name to the caller's list, then
 * sets both the service list and that name list on the builder.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionTypeListResponse
import com.cysaria.common.network.NetworkResult

class OtherServiceListUpdate(private val networkResponse: NetworkResult<InspectionTypeListResponse>, private val listServiceType: ArrayList<String>): (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        networkResponse.data?.inspectionServices?.forEach {
            var serviceName = ""
            run {
                // A null name is added as an empty string, so every service still adds exactly one
                // entry.
                serviceName = it.serviceNameLocalized ?: ""
            }
            listServiceType.add(serviceName)
        }
        builder.serviceTypeList = networkResponse.data?.inspectionServices
            ?: emptyList()
        builder.serviceTypeListString=listServiceType
    }
}
