/*
 * Renders the buyer-details step of an owned-plate transfer: a buyer-type picker, a field group
 * for the chosen type, an SMS notice and a confirm button. It holds no state of its own. It reads
 * everything from StepperOwnedPlateStates and reports each interaction through callbacks: onAction
 * for field edits, two bottom-sheet openers, and onContinue for confirmation. The string in
 * selectedBuyerType decides both the picker label and which field group is composed.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.transferPlateNumber.filters.SelectPlateSpinner

/**
 * argument is not read during layout. It is only passed back through onContinue, together with the
 * Context, when the confirm button is tapped.
 */
@Composable
fun CurrentStepContent(
    state: StepperOwnedPlateStates,
    argument: String,
    onAction: (String, Any) -> Unit,
    onOpenTypeBottomSheet: () -> Unit,
    onOpenLicenceSourceBottomSheet: () -> Unit,
    onContinue: (String, Context) -> Unit,
) {
    // The content scrolls vertically so that the longer field group and the notice stay reachable
    // on short screens.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Falls back to the raw type name when no buyer type is selected
        val buyerTypeText =
            when (state.selectedBuyerType) {
                "Individual" -> stringResource(R.string.transfer_plate_individual)
                "Company" -> stringResource(R.string.transfer_plate_company)
                else -> "Individual"
            }
        // The padding fields take plain numbers, while containerHeight is already in dp.
        val pickerData =
            SelectPickerData(
                containerStartPaddingModifier = 16,
                containerTopPaddingModifier = 16,
                containerEndPaddingModifier = 8,
                containerHeight = 54.dp,
                textData =
                    SelectPickerDataTextData(
                        text = buyerTypeText,
                        textStyle =
                            RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 13.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                    ),
            )
        Text(
            text = stringResource(R.string.transfer_service_company_type),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        // Tapping the picker does not change the type here. It only asks the caller to open the
        // type bottom sheet, and the new value arrives later through state.
        SelectPlateSpinner(
            stringResource(R.string.transfer_plate_vehicle_type),
            pickerData,
        ) { onOpenTypeBottomSheet() }
        // The when has no else branch. Any value other than "Individual" or "Company" composes no
        // field group, even though the picker label above shows "Individual" in that case.
        when (state.selectedBuyerType) {
            "Individual" -> IndividualFields(state, onAction)
            "Company" -> CompanyFields(state, onAction) { onOpenLicenceSourceBottomSheet() }
        }
        // The true argument and the INFO type are fixed, so this notice appears the same way for
        // both buyer types.
        AlertSnackbarBoxLayout(
            Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            true,
            AlertSnackbarType.INFO,
            stringResource(R.string.transfer_plate_sms_to_buyer),
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The Context is read here, in composable scope, because composition locals cannot be
            // read inside the onClick lambda. The lambda then captures it.
            val context = LocalContext.current
            // The button is always enabled, so nothing here checks that the fields are filled
            // before onContinue is called.
            RtaOneTextButton(
                data =
                    PrimaryOutlineButton(
                        onClick = { onContinue(argument, context) },
                        enabled = true,
                        text = stringResource(R.string.transfer_plate_confirm_buyer),
                    ),
            )
        }
    }
}
