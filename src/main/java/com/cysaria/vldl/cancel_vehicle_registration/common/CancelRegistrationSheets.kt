/*
 * Provides the bottom-sheet bodies of the cancel-registration journey. Each public function fills
 * SheetColumn with a bold title, usually a description, an optional VehicleCard, and its buttons.
 * The callers own every decision: the exit and resume sheets only forward taps to the callbacks
 * they are given. The inspection sheet's booking button comes from BookInspectionButtonContent
 * built on the passed NavController, and the insurance sheet has no button.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Dark_Border
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * Sheet content asking whether to leave the cancel-registration journey: [onConfirm] leaves (each
 * screen decides what leaving does), [onDismiss] is the other button.
 */
@Composable
fun CancelRegistrationExitBottomSheet(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    SheetColumn {
        Text(text = stringResource(R.string.spr_exiting_the_service), style = RtaOneTheme.typography.title2Bold)
        Text(text = stringResource(R.string.spr_exiting_the_service_description), style = RtaOneTheme.typography.subheadRegular)
        // The filled primary button is the one that leaves; the outlined one is the dismissal.
        RtaOneTextButton(data = PrimaryButton(onClick = onConfirm, enabled = true, text = stringResource(R.string.label_exit_service)))
        RtaOneTextButton(data = PrimaryOutlineButton(onClick = onDismiss, enabled = true, text = stringResource(R.string.common_cancel)))
    }
}

/**
 * Sheet content shown when the customer already has a cancel-registration application for a
 * vehicle: the vehicle, then resume it ([onResume]) or start a new one ([onCancel]).
 */
@Composable
fun CancelRegistrationResumeBottomSheet(
    manufacturerNameEn: String,
    modelName: String?,
    modelYear: String,
    vinNumber: String,
    onResume: () -> Unit,
    onCancel: () -> Unit,
) {
    SheetColumn {
        Text(text = stringResource(R.string.spr_resume_application), style = RtaOneTheme.typography.title2Bold)
        // A null model leaves its place empty. For example, manufacturer A, no model and year 2020
        // give "A , 2020", with a space before the comma. The chassis line fills the resource
        // pattern with vinNumber.
        VehicleCard(
            title = "$manufacturerNameEn ${modelName ?: ""}, $modelYear",
            lines = listOf(String.format(stringResource(R.string.spr_chassis_s), vinNumber))
        )
        // The resume button reuses the heading's string.
        RtaOneTextButton(data = PrimaryButton(onClick = onResume, enabled = true, text = stringResource(R.string.spr_resume_application)))
        RtaOneTextButton(data = PrimaryOutlineButton(onClick = onCancel, enabled = true, text = stringResource(R.string.spr_start_new_application)))
    }
}

/**
 * Sheet content telling that the vehicle needs an inspection before its registration can be
 * cancelled, with a button to book one.
 */
@Composable
fun InspectionBottomSheetContent(
    manufacturer: String,
    expiryDate: String,
    plateNumber: String,
    plateCategory: String,
    model: String = "",
    navController: NavController,
) {
    SheetColumn {
        Text(text = stringResource(R.string.bottomsheet_vr_no_inspection_title), style = RtaOneTheme.typography.title2Bold)
        Text(text = stringResource(R.string.bottomsheet_vr_inspection_info_text), style = RtaOneTheme.typography.subheadRegular)
        // With the default empty model, the title is the manufacturer followed by a trailing
        // space. The second line puts the plate category before the number.
        VehicleCard(title = "$manufacturer $model", lines = listOf("$plateCategory $plateNumber", expiryDate))
        // Content() runs with BookInspectionButtonContent as its receiver, so the button's
        // navigation uses this sheet's controller.
        with(BookInspectionButtonContent(navController)) { Content() }
    }
}

/** Sheet content telling that the vehicle's insurance is missing or has expired. */
@Composable
fun InsuranceBottomSheetContent(
    manufacturer: String,
    expiryDate: String,
    plateNumber: String,
    plateCategory: String,
    model: String,
) {
    SheetColumn {
        Text(text = stringResource(R.string.bottomsheet_vr_no_insurance_title), style = RtaOneTheme.typography.title2Bold)
        Text(text = stringResource(R.string.spr_review_vehicle_insurance), style = RtaOneTheme.typography.subheadRegular)
        // This sheet only informs: closing it is left to the screen that shows it.
        VehicleCard(title = "$manufacturer $model", lines = listOf("$plateCategory $plateNumber", expiryDate))
    }
}

@Composable
private fun SheetColumn(content: @Composable ColumnScope.() -> Unit) {
    // spacedBy adds 16.dp between children only, not before the first or after the last, and the
    // outer 16.dp padding frames the whole sheet.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = content
    )
}

@Composable
private fun VehicleCard(title: String, lines: List<String>) {
    // The bordered background is applied before padding, so the 16.dp padding falls inside the
    // border.
    Column(
        modifier = Modifier
            .roundedCornerBackgroundWithBorder(backgroundColor = Color.Transparent, borderColor = color_Dark_Border)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = title, style = RtaOneTheme.typography.bodyBold)
        // Each string becomes its own Text, 8.dp below the one before.
        lines.forEach { Text(text = it, style = RtaOneTheme.typography.subheadRegular) }
    }
}
