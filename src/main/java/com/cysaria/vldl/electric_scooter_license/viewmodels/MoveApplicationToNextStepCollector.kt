/*
 * Handles the move-to-next-step result: every emission clears the loader, a success runs the
 * caller's onSuccess callback without checking the Boolean it carries, and every other result is
 * passed to parseErrorMessage.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class MoveApplicationToNextStepCollector(
    private val model: EscooterLicenseSuccessScreenViewModel,
    private val onSuccess: () -> Unit
) : FlowCollector<NetworkResult<Boolean>> {
    override suspend fun emit(value: NetworkResult<Boolean>) {
        model._uiState.value = model.uiState.value.copy(loader = false)
        when (value) {
            is NetworkResult.Success -> {
                onSuccess()

            }
            else -> {
                model.parseErrorMessage(value.message)
            }
        }
    }

}
