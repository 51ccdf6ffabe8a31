/*
 * Builds the review-and-signature block of the cancel vehicle registration list: a bold heading,
 * then vehicle details chosen by the journey's application criteria, and finally a
 * terms-and-conditions consent row. Data comes in through extra (loadJourneyResponse) and
 * viewState, and user actions leave in two ways: the checkbox goes through the view model and the
 * text goes through onOpenTermAndCondition. Because the function extends LazyItemScope, it can
 * only be called from inside a lazy list item.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R

@Composable
fun LazyItemScope.ReviewAndSignatureItem(
    extra: CancelVehicleRegistrationScreenExtra,
    viewState: ReviewAndSignatureScreenState,
    onOpenTermAndCondition: () -> Unit,
    viewModel: ReviewAndSignatureScreenVM
) {

    Text(
        text = stringResource(R.string.spr_review_signature),
        modifier = Modifier.padding(16.dp),
        color = pure_black_color,
        fontSize = 16.sp,
        style = RtaOneTheme.typography.bodyBold
    )
    // Vehicles not exported to another country show transfer and vehicle details; otherwise export details
    if (extra.loadJourneyResponse?.applicationCriteria?.exportToCountry == null) {
        // Only the presence of exportToEmirate matters here; its value is ignored and
        // TransferDetailView reads extra and viewState itself. VehicleInfoDetailView below is
        // shown whether or not this branch runs.
        extra.loadJourneyResponse?.applicationCriteria?.exportToEmirate?.let {
            TransferDetailView(
                extra, viewState
            )
        }
        VehicleInfoDetailView(extra)
    } else {
        // Only the horizontal padding is set, so the card sits flush with the heading above and
        // the export details below.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The card only displays data: isSelected is fixed to false and onClick does nothing.
            // The title joins manufacturer and model with a space, so a null model gives "Make "
            // and both null give a single space. The description puts the expiry date into the
            // resource's format string, with a null date becoming empty text.
            RadioButtonBoxWithTextDescriptionAndPlate(
                isSelected = false,
                onClick = {},
                title = "${extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty()} ${extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty()}",
                description = String.format(
                    stringResource(com.cysaria.common.R.string.spr_expiry_date),
                    extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),
                plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateSource = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                plateTextColor = pure_black_color
            )
        }

        // Receives viewState as well as extra, matching TransferDetailView in the other branch.
        ExportDetailView(extra, viewState)
    }


    // The Row aligns children to the top, but the Text below overrides this for itself with
    // CenterVertically.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The checked state comes from viewState, so the box shows a change only after the view
        // model updates checkBoxValueChange and the state is recomposed.
        Checkbox(
            checked = viewState.checkBoxValueChange,
            onCheckedChange = CheckBoxChangeAction(viewModel),
            colors = CheckboxDefaults.colors(
                checkedColor = purple_checkbox_color,
                uncheckedColor = color_A7A9A9,
                checkmarkColor = Color.White
            ),
        )
        // The result has two styled spans joined by a plain space: a black description, then bold,
        // underlined link-coloured terms text.
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = color_black)) {
                append(stringResource(id = com.cysaria.common.R.string.spr_terms_and_condition_description))
            }
            append(" ")
            withStyle(
                SpanStyle(
                    color = color_171C8F,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append(
                    stringResource(
                        id = com.cysaria.common.R.string.spr_terms_and_conditions
                    )
                )
            }
        }

        // The click handler is on the whole Text, not just the underlined span, so tapping the
        // description part also calls onOpenTermAndCondition.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    onOpenTermAndCondition()
                },
            fontSize = 11.sp,
            lineHeight = 13.75.sp,
            style = RtaOneTheme.typography.bodyRegular
        )

    }


}
