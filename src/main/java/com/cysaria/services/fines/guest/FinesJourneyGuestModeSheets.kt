/*
 * Renders the body of the guest-mode fines bottom sheet by switching on the current
 * GuestModeBottomSheet variant and drawing the matching alert, picker, info or web view content.
 * The caller decides which variant to show and passes closeSheet, which only the picker receives,
 * so it can dismiss itself after a choice. Picker selections go to the view model's
 * handleCommonEventListener, so the view model gets each selection through that handler.
 */
package com.cysaria.services.fines.guest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.InfoAlertMessage
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl
import com.cysaria.services.R
import com.cysaria.common.R as CommonR

@Composable
internal fun GuestModeBottomSheetContent(
    currentScreen: GuestModeBottomSheet,
    viewModel: FinesGuestModeScreenVM,
    viewState: FinesGuestModeState,
    closeSheet: () -> Unit,
    sheetTitle: String = "",
) {
    when (currentScreen) {
        is GuestModeBottomSheet.ErrorBottomSheet -> {
            AlertErrorMessage(
                true,
                stringResource(CommonR.string.common_something_wrong),
                currentScreen.message.ifEmpty { stringResource(CommonR.string.internal_server_error_label) }
            )
        }
        is GuestModeBottomSheet.PickerSheet -> {
            // The title comes from the PickerSheet variant itself, so callers must set it when
            // building the variant.
            PickerSheet(
                currentScreen.list,
                currentScreen.type,
                viewModel::handleCommonEventListener,
                closeSheet,
                currentScreen.sheetTitle
            )
        }
        GuestModeBottomSheet.TfnInfoSheet -> {
            TrafficFileNumberInfoSheet()
        }
        GuestModeBottomSheet.WebViewInfoSheet -> {
            Box(modifier = Modifier.padding(bottom = 25.dp), contentAlignment = Alignment.TopStart) {
                // The info URL is built for the Fines sheet type in the language read from the
                // UserManager singleton each time this branch composes.
                BottomWebViewSheet(InfoSheetType.Fines.getWebViewUrl(
                    language = UserManager.getInstance().language))
            }
        }
        GuestModeBottomSheet.FineNotFound ->
        {
            InfoAlertMessage(
                "",
                stringResource(id = R.string.no_fines),
                CommonR.drawable.thumb_image
            )
        }
        else -> {}
    }
}
