/*
 * Packages the view model, source and type into a no-argument function whose invocation builds the
 * search request flow on demand.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.flow.Flow

class CreateSearchRequest(
    private val viewModel: SearchByCertificateNumberVM,
    private val source: ServiceVehicleRegistration,
    private val type: String
) : () -> Flow<NetworkResult<SearchBySpaCertificateResponse>> {
    /**
     * Each invocation delegates anew to the view model; this class stores no flow itself.
     */
    override fun invoke(): Flow<NetworkResult<SearchBySpaCertificateResponse>> {
        return viewModel.createSearchRequest(source, type)
    }
}
