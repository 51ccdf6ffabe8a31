/*
 * Renders a bottom sheet with a learner's permit details and a renew button.
 * DrivingTestLearningPermitSheet passes visibility and dismissal to CommonModalBottomSheet and
 * places DrivingTestLearningPermitContent inside it. That content stacks a title, the bordered
 * info box and the button. LearningPermitBoxInfoComponent is internal, so other code in the module
 * can reuse it; it shows the driver photo beside a column of text rows. Each text row appears only
 * when its field is non-null and non-empty, so null data leaves only RoundedImage, given null,
 * inside the border.
 */
package com.cysaria.common.components.vldl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RoundedImage
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_DDDDDE
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

/**
 * Holds no state of its own, so whether the sheet shows depends entirely on the isSheetVisible
 * value the caller passes and updates in response to onDismissRequest.
 */
@Composable
fun DrivingTestLearningPermitSheet(
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
    onActionRenewPermit: () -> Unit = {},
    learningPermitData: LearningPermitData?,
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        sheetContent = {
            DrivingTestLearningPermitContent(learningPermitData = learningPermitData, onActionRenewPermit = onActionRenewPermit)
        }
    )
}

@Composable
private fun DrivingTestLearningPermitContent(
    learningPermitData: LearningPermitData?,
    onActionRenewPermit: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 0.dp,
                bottom = 0.dp)
    ) {
        // The title spans the full width so its rounded top background lines up with the column's
        // 16dp side padding.
        SubHeadRegularTitleWithTopRoundedBackgroundTextView(
            stringResource(R.string.dta_learning_permit_number_label),
            modifier = Modifier.fillMaxWidth()
        )
        Box(modifier = Modifier.padding(top = 20.dp)) {
            LearningPermitBoxInfoComponent(learningPermitData = learningPermitData)
        }
        // The button is always enabled and is shown even when learningPermitData is null, so
        // onActionRenewPermit can be called with no permit loaded; its default does nothing.
        Box(modifier = Modifier.padding(top = 40.dp)) {
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = onActionRenewPermit,
                    enabled = true,
                    text = stringResource(R.string.dta_renew_permit),
                )
            )
        }
    }
}

@Composable
internal fun LearningPermitBoxInfoComponent(learningPermitData: LearningPermitData?) {
    Box(modifier = Modifier.fillMaxWidth().roundedCornerBackgroundWithBorder(
        4.dp, Color.Transparent, borderColor = color_DDDDDE
    )) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // driverPhoto is passed as it is, possibly null; unlike the text fields it gets no
            // emptiness check.
            RoundedImage(userImage = learningPermitData?.driverPhoto )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // takeIf turns an empty string into null, so ?.let skips the row entirely; a
                // trafficFileNumber of "" draws nothing, while "123" draws a label and value row.
                learningPermitData?.driverFullName?.takeIf { it.isNotEmpty() }?.let { driverFullName ->
                    LearningPermitStatusComponent(driverFullName)
                }
                learningPermitData?.trafficFileNumber?.takeIf { it.isNotEmpty() }?.let { trafficFileNumber ->
                    val tfnLabel = stringResource(
                        R.string.tfn_number_label).replace("*","")
                    RowText(
                        modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
                        value = trafficFileNumber, title = tfnLabel,
                        rowArrangement = Arrangement.SpaceBetween
                    )
                }
                learningPermitData?.learningPermitNumber?.takeIf { it.isNotEmpty() }?.let { learningPermitNumber ->
                    val learningPermitLabel = stringResource(
                        R.string.dta_learing_permit_number)
                    RowText(
                        modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                        value = learningPermitNumber, title = learningPermitLabel,
                        rowArrangement = Arrangement.SpaceBetween
                    )
                }
                learningPermitData?.drivingInstitute?.takeIf { it.isNotEmpty() }?.let { drivingInstitute ->
                    val drivingInstituteLabel = stringResource(
                        R.string.dta_driving_institute_name)
                    RowText(
                        modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                        value = drivingInstitute, title = drivingInstituteLabel,
                        rowArrangement = Arrangement.SpaceBetween
                    )
                }
                // The expiry date is the only value with its own style. It uses bold red text at
                // 12sp with 16sp line height instead of RowText's default value style.
                learningPermitData?.expiryDate?.takeIf { it.isNotEmpty() }?.let { expiryDate ->
                    val learningPermitExpiryLabel = stringResource(
                        R.string.dta_permit_expiry)
                    RowText(
                        modifier = Modifier.padding(top = 5.dp).fillMaxWidth(),
                        value = expiryDate, title = learningPermitExpiryLabel, valueStyle = RtaOneTypography().subTitleBold.copy(color = pure_red_color,  fontSize = 12.sp,
                            lineHeight = 16.sp),
                        rowArrangement = Arrangement.SpaceBetween
                    )
                }
            }
        }

    }

}

@Composable
private fun LearningPermitStatusComponent(driverFullName: String) {
    // Holds a single Text. weight(1f) lets the name take the remaining width and wrap to two lines
    // before it is cut with an ellipsis.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = driverFullName,
            style = RtaOneTypography().caption1Bold,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
@Preview
private fun PreviewDrivingTestLearningPermitContent() {
    // Draws the content without the modal sheet, so no visibility or dismissal handling takes part
    // in the preview.
    DrivingTestLearningPermitContent(learningPermitData = LearningPermitData("Name", "1221232","10122101", "ACV in", "23-03-2026", ""))
}
