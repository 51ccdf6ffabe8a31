/*
 * Handles the result of a licensing-authority validation request. Each emission first resets the
 * loader. EmptySuccess, NoContent and Success all count as success: the fields are re-enabled, the
 * OTP sheet values are reset, the auth type, payload and returned mobile number are stored on the
 * IdentityVerificationManager singleton, and the OTP sheet is opened. Any other result re-enables
 * the fields and shows an error sheet with the result's message.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.ValidateAuthResponse
import com.cysaria.vldl.manager.IdentityVerificationManager
import kotlinx.coroutines.flow.FlowCollector

internal class ValidateLicensingAuthCollector(
    private val viewModel : IdentityVerificationsViewModel,
    private val licensingAuthType : String,
    private val licensingAuthPayload : LicensingAuthPayload
) : FlowCollector<NetworkResult<ValidateAuthResponse>> {

    override suspend fun emit(value : NetworkResult<ValidateAuthResponse>) {
        viewModel.mainEvents(VLDLEvents.ResetLoader)

        // EmptySuccess and NoContent may carry no data, so the stored phone number can end up
        // null.
        if (value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent || value is NetworkResult.Success) {
            // The cast throws ClassCastException if uiState holds a different state type.
            viewModel._uiState.value = (viewModel.uiState.value as IdentityVerificationsState).build(
                ValidateLicensingAuthEnableFields
            )
            viewModel.resetOtpSheetValues()
            IdentityVerificationManager.instance.licensingAuthType = licensingAuthType
            IdentityVerificationManager.instance.licensingAuthPayload = licensingAuthPayload
            IdentityVerificationManager.instance.authPhoneNumber = value.data?.mobileNumber
            viewModel.mainEvents(VLDLEvents.ShowOtpNumberSheet)
        } else {
            viewModel._uiState.value = (viewModel.uiState.value as IdentityVerificationsState).build(
                ValidateLicensingAuthEnableFieldsOnError
            )
            viewModel.mainEvents(VLDLEvents.ShowErrorSheet(value.message))
        }
    }
}
