/*
 * Lays out violation steps inside cards. LicenseViolationCardContent and VehicleCardContent both
 * go through ViolationStepsColumn, which lists each step's title. Only while the shared
 * showDetails state is true does it ask the caller's lambda for that step's body, by index, and a
 * tappable line at the end controls that state. FinesBlockerItem draws one fine as a fixed-width
 * card.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.ViolationBottomSheetData
import com.cysaria.common.dao.vldl.driverinfo.BlockerFineResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.LicenceServiceType

/**
 * The steps that stand between the driver and the service: each step's title, and, while
 * [showDetails] is set, what the step holds (blockers, fines, eye test). The details line flips
 * [showDetails]. [dirty] is the caller's change mask, handed on as it came.
 */
internal class LicenseViolationCardContent(
    private val violationData: ViolationBottomSheetData,
    private val serviceType: LicenceServiceType?,
    private val showDetails: MutableState<Boolean>,
    private val getEyeTestCenters: () -> Unit,
    private val dirty: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // LicenseViolationStep receives the whole violationData together with the step's index in
        // licenseViolationSteps, not the step itself.
        ViolationStepsColumn(violationData.licenseViolationSteps, showDetails) { index ->
            LicenseViolationStep(violationData, index, getEyeTestCenters).invoke()
        }
    }
}

/** The vehicle's steps (insurance, inspection, violations, fines) in the same form as the driver's. */
@Composable
internal fun VehicleCardContent(
    showDetails: MutableState<Boolean>,
    violationData: ViolationBottomSheetData?,
    serviceType: LicenceServiceType?,
    vehicleDetailsResponse: VehicleDetailsResponse?,
    onBookAppointmentClicked: (() -> Unit)?,
) {
    // A null violationData gives no steps, so only the details line is shown. The booking lambda
    // is wrapped, so a null onBookAppointmentClicked makes the tap do nothing.
    ViolationStepsColumn(violationData?.licenseViolationSteps.orEmpty(), showDetails) { index ->
        VehicleViolationStepContent(violationData, index, vehicleDetailsResponse) { onBookAppointmentClicked?.invoke() }
    }
}

@Composable
private fun ViolationStepsColumn(
    steps: List<LicenseViolationSteps>,
    showDetails: MutableState<Boolean>,
    stepContent: @Composable (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Titles are string resource ids, and every step reads the one showDetails flag, so the
        // details of all steps open or close together.
        steps.forEachIndexed { index, step ->
            Text(text = stringResource(step.title), style = RtaOneTheme.typography.subheadBold)
            if (showDetails.value) {
                stepContent(index)
            }
        }
        // The label follows showDetails: it reads hide-details while the flag is true and
        // show-details otherwise, and it is tapped without a ripple.
        Text(
            text = stringResource(if (showDetails.value) R.string.violation_hide_details else R.string.violation_show_details),
            color = RtaOneTheme.colors.pureBlueColor,
            style = RtaOneTheme.typography.caption1Regular,
            modifier = Modifier.noRippleClickable(onClick = ToggleShowDetails(showDetails))
        )
    }
}

/** One fine of the blockers' row: what it is for, its amount and its black points. */
@Composable
internal fun FinesBlockerItem(fine: BlockerFineResponse) {
    // Each fine card is 180 dp wide with an 8 dp gap at its end, so several fines sit side by side
    // at the same width.
    Card(
        modifier = Modifier.padding(end = 8.dp).width(180.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A missing description shows as empty text, and longer ones are cut at two lines.
            Text(text = fine.description ?: "", style = RtaOneTheme.typography.caption1Regular, maxLines = 2)
            Row {
                // A missing amount is formatted as 0.0. The amount takes the remaining width,
                // which pushes the black points to the end.
                Text(
                    text = stringResource(R.string.violation_fine_amount, fine.totalAmount ?: 0.0),
                    style = RtaOneTheme.typography.subheadBold,
                    modifier = Modifier.weight(1f)
                )
                // Black points appear only when present and above zero; they are converted with
                // toInt for the string argument.
                fine.totalBlackPoints?.takeIf { it > 0 }?.let {
                    Text(text = stringResource(R.string.violation_fine_black_points, it.toInt()), style = RtaOneTheme.typography.caption1Regular)
                }
            }
        }
    }
}
