/*
 * Applies the permit lookup result to the view model. Every emission clears the loader first. A
 * success with data stores the response in permitInfo, which downloadEScooterLicense later reads
 * for the permit number. A success with null data leaves permitInfo unchanged, and every other
 * result goes to parseErrorMessage.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.ScooterPermitResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class GetEScooterResultCollector(
    private val model: EscooterLicenseSuccessScreenViewModel
) : FlowCollector<NetworkResult<ScooterPermitResponse?>> {
    override suspend fun emit(value: NetworkResult<ScooterPermitResponse?>) {
        model._uiState.value = model.uiState.value.copy(loader = false)
        when (value) {
            is NetworkResult.Success -> {
                value.data?.let { response ->
                    model._uiState.value = model.uiState.value.copy(permitInfo = response)
                }
            }
            else -> {
                model.parseErrorMessage(value.message )
            }
        }
    }

}
