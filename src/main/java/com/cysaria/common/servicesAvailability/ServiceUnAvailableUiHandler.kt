/*
 * Holds whether the maintenance bottom sheet is visible and which availability model it shows,
 * both as Compose state. showAlertSheet stores the model and raises the flag.
 * SetupServiceUnavailableCommonUi reads both to render the sheet, and uses the default message
 * when alertMessage is null or empty. The composable must be in the UI tree for a sheet to appear,
 * and leaving composition resets both states.
 */
package com.cysaria.common.servicesAvailability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonInfoBottomSheet
import com.cysaria.common.bottomsheet.InfoSheetStatus
import com.cysaria.common.dao.ServiceAvailabilityModel
import javax.inject.Inject

class ServiceUnAvailableUiHandler @Inject constructor(){

    private val isShowErrorBottomSheet = mutableStateOf(false)
    private val serviceAvailabilityModelState: MutableState<ServiceAvailabilityModel?> =
        mutableStateOf(null)

    @Composable
    fun SetupServiceUnavailableCommonUi() {
        // Keyed on Unit, so it runs once per entry into composition; resetting on dispose keeps a
        // later composition from reopening a stale sheet.
        DisposableEffect(Unit) {
            onDispose {
                isShowErrorBottomSheet.value = false
                serviceAvailabilityModelState.value = null
            }
        }

        // The lambda is remembered, so recompositions pass the same instance; it hides the sheet
        // but keeps the stored model.
        val onCloseAlertSheet = remember(this) {
            {
                isShowErrorBottomSheet.value = false
            }
        }

        CommonInfoBottomSheet(
            isSheetVisible = isShowErrorBottomSheet.value,
            onDismissRequest = onCloseAlertSheet,
            status = InfoSheetStatus.MAINTENANCE,
            titleAlert = stringResource(id = R.string.service_availability_title),
            messageAlert = serviceAvailabilityModelState.value?.alertMessage?.takeIf { it.isNotEmpty() }
                ?: stringResource(id = R.string.service_availability_default_message),
        )
    }

    fun showAlertSheet(serviceAvailabilityModel: ServiceAvailabilityModel) {
        // Calling again while the sheet is shown replaces the message and leaves the sheet
        // visible.
        serviceAvailabilityModelState.value = serviceAvailabilityModel
        isShowErrorBottomSheet.value = true
    }
}
