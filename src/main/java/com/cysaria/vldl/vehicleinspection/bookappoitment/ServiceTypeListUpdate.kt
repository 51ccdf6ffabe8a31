/*
 * A builder step that appends each inspection service's localized name to the caller's list, then
 * sets the builder's service list and name list from that result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.network.NetworkResult

class ServiceTypeListUpdate(
    private val networkResponse: NetworkResult<InspectionServiceListResponse>,
    private val listServiceType: ArrayList<String>
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {

        networkResponse.data?.inspectionServices?.forEach {
            var serviceName = ""
            run {
                // A null name adds an empty string, so every service still adds one entry.
                serviceName = it.serviceNameLocalized ?: ""
            }
            listServiceType.add(serviceName)
        }

        builder.serviceTypeList = networkResponse.data?.inspectionServices
            ?: arrayListOf()
        builder.serviceTypeListString=listServiceType
    }

}
