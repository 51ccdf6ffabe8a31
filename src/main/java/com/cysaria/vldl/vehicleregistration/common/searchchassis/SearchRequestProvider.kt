/*
 * Wraps a search request as a no-argument factory that returns a flow of network results, so the
 * view model builds the request only when the factory is invoked.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.flow.Flow

internal class SearchRequestProvider(
    private val viewModel: SearchByChassisNumberVM,
    private val source: ServiceVehicleRegistration,
    private val type: String,
) : () -> Flow<NetworkResult<SearchBySpaCertificateResponse>> {
    /**
     * Each invocation calls createSearchRequest again with the stored source and type.
     */
    override fun invoke(): Flow<NetworkResult<SearchBySpaCertificateResponse>> = viewModel.createSearchRequest(source, type)
}
