/*
 * Renders the result screen shown after a toll tag activation request, using Jetpack Compose.
 * TagActivationSuccessScreen copies the fields of the navigation extra into SuccessContent.
 * SuccessContent stacks a white card, an empty grey card and a Done button. The white card holds
 * the status header from SuccessStatusBodySection and the tag, chassis and type rows from
 * VehicleDetailsSection. A non-zero activation request id switches the header to its pending form.
 * When the extra carries happiness meter data with a non-blank service code, a one-time effect
 * raises the meter sheet, and the sheet's dismiss callback lowers it.
 */
package com.cysaria.services.salik.activeTag.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.swapDubaiAndAbuDhabiTollIds
import com.cysaria.common.happiness.DynamicHappinessMeterWebViewSheet
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.servicesRoutes.ActiveTagSuccessExtra
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.violations.InfoRow

@Composable
fun TagActivationSuccessScreen(navController: NavController, extra: ActiveTagSuccessExtra) {
    // Held in remember so it survives recomposition, and starts false, so the sheet stays hidden
    // until the effect below decides otherwise.
    val happinessMeterVisibleState = remember { mutableStateOf(false) }
    LaunchedEffectOneTime {
        // isNullOrBlank is true for a null receiver, so missing happinessMeterData, a null
        // serviceCode or a whitespace-only code such as "  " all leave the sheet hidden.
        if (!extra.happinessMeterData?.serviceCode.isNullOrBlank()) happinessMeterVisibleState.value = true
    }
    // The same request id feeds two parameters. As an Int it selects the pending state, and as
    // text it fills the request line, so 1234 becomes "1234".
    SuccessContent(
        onClick = {
            TollPrerequisiteScreenRoute.popBackStackToInclusive(navController)
        },
        tagId = extra.tagId,
        chassisNumber = extra.chassisNumber,
        vehicleType = extra.vehicleType,
        categoryId = extra.selectedCategoryId,
        emirateId = extra.selectedEmirateId,
        plateCode = extra.selectedPlateCode,
        plateNumber = extra.plateNumber,
        vehicleModel = extra.vehicleModel,
        tagActivationRequestId = extra.tagActivationRequestId,
        disputeAppNumber = extra.tagActivationRequestId.toString(),
    )
    // The sheet is composed whenever data exists, and its visibility comes only from the state
    // flag. Dismissing it flips the flag and leaves the sheet in composition.
    extra.happinessMeterData?.let { data ->
        DynamicHappinessMeterWebViewSheet(
            isSheetVisible = happinessMeterVisibleState.value,
            onDismissRequest = { happinessMeterVisibleState.value = false },
            happinessMeterData = data,
        )
    }

}

/**
 * Every parameter except tagActivationRequestId has a default, which lets the preview call this
 * with the id alone. A request id of 0 means the request is complete, and any other value means it
 * is still in process.
 */
@Composable
fun SuccessContent(
    onClick: () -> Unit = {},
    disputeAppNumber: String = "",
    tagId: String = "",
    chassisNumber: String = "",
    vehicleType: String = "",
    categoryId: Int = 0,
    emirateId: Int = 0,
    plateCode: String = "",
    plateNumber: String = "",
    vehicleModel: String = "",
    tagActivationRequestId: Int,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // This column is the only weighted child of the outer Column, so it takes all height the
        // button column leaves free whatever the 0.85 fraction. That pushes the Done button to the
        // bottom of the screen.
        Column(
            modifier = Modifier
                .weight(0.85f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = pure_white_color),
                elevation = CardDefaults.elevatedCardElevation(
                    defaultElevation = 0.dp
                ),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // inProcess is derived here. For example, an id of 0 gives the success icon
                    // and text, and an id of 57 gives the pending icon plus the request line.
                    SuccessStatusBodySection(
                        disputeAppNumber = disputeAppNumber,
                        vehicleModel = vehicleModel,
                        categoryId = categoryId,
                        emirateId = emirateId,
                        plateCode = plateCode,
                        plateNumber = plateNumber,
                        inProcess = tagActivationRequestId != 0
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(top = 30.dp)
                            .fillMaxWidth()
                            .height(1.dp),
                        color = RtaOneTheme.colors.grayColor70
                    )
                    VehicleDetailsSection(
                        tagId = tagId,
                        chassisNumber = chassisNumber,
                        vehicleType = vehicleType
                    )
                }
            }
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 6.dp,
                    bottomStart = 6.dp
                ),
                colors = CardDefaults.cardColors(containerColor = color_EDEEEE),
                elevation = CardDefaults.elevatedCardElevation(
                    defaultElevation = 0.dp
                ),
            ) {

            }
        }
        // This column has no weight, so it is measured at its content height before the weighted
        // column above gets the remaining space.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start
        ) {
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick, true,
                    stringResource(com.cysaria.common.R.string.common_done_button)
                )
            )

        }

    }
}



/**
 * Emits its children straight into the caller's Column with no container of its own, so the card's
 * centred Column stacks and aligns them. Its categoryId default of 1 differs from SuccessContent's
 * 0, but it only applies when a caller omits the argument.
 */
@Composable
private fun SuccessStatusBodySection(
    disputeAppNumber: String = "",
    vehicleModel: String = "",
    categoryId: Int = 1,
    emirateId: Int = 0,
    plateCode: String = "",
    plateNumber: String = "",
    inProcess: Boolean = false
) {
    // The same inProcess flag picks both this icon and the heading string below, so the two always
    // agree.
    val icon =
        painterResource(
            id = if (inProcess) com.cysaria.common.R.drawable.pending_icon
            else com.cysaria.common.R.drawable.madinitie_success_icon
        )
    // ContentScale.Crop scales the drawable to cover the fixed 116 by 86 dp box and clips whatever
    // overflows it.
    Image(
        painter = icon,
        contentDescription = "",
        modifier = Modifier
            .padding(top = 24.dp)
            .size(width = 116.dp, height = 86.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
    Text(
        text = stringResource(
            if (inProcess) R.string.sta_in_progress
            else R.string.sta_veh_added_success,
        ),
        modifier = Modifier.padding(start = 24.dp, top = 6.dp, end = 24.dp),
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            color = color_4FAE5E,
            fontSize = 14.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        textAlign = TextAlign.Center
    )

    if(inProcess){
        // The format string receives disputeAppNumber, which TagActivationSuccessScreen passes as
        // the activation request's id.
        val activeRequest = String.format(stringResource(R.string.sta_activate_request), disputeAppNumber)
        // Shown only while the request is pending, between the heading and the vehicle row.
        Text(
            text = activeRequest,
            modifier = Modifier.padding(start = 24.dp, top = 6.dp, end = 24.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            textAlign = TextAlign.Center
        )
    }


    // Centres the vehicle model text and the plate side by side on one line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = vehicleModel,
            modifier = Modifier.padding(end = 8.dp, start = 0.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
     // Keyed on emirateId, so the swap and parse run only when the id changes. If the swapped
     // string is not numeric, toIntOrNull yields null and the plate call below falls back to 0.
     val convertedEmirate = remember(emirateId) { swapDubaiAndAbuDhabiTollIds(emirateId.toString()).toIntOrNull()}
        // Only a positive emirateId draws the emirate-specific plate. For 0 or below, the else
        // branch shows just the plate number in a bordered card, and plateCode and categoryId go
        // unused.
        if (emirateId > 0){
            DisplayEmirateSpecificPlate(categoryId.toString(),
                convertedEmirate ?: 0,
                plateNumber,
                plateCode)
        } else {

            Card(
                colors = CardDefaults.cardColors(
                    containerColor = pure_white_color
                ),
                modifier = Modifier.padding(end = 0.dp),
                border = BorderStroke(1.dp, color_A9AAAC)
            ) {
                // Uses the material Text rather than material3. softWrap off, one line and an
                // ellipsis keep a long plate number on a single row inside the card.
                androidx.compose.material.Text(
                    text = plateNumber,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 11.sp
                    ),
                    softWrap = false,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(8.dp)
                )
            }
        }
    }


}

/**
 * Each of the three label and value rows is followed by a 16 dp spacer, including the last one.
 * That adds bottom space on top of the column's 16 dp vertical padding.
 */
@Composable
private fun VehicleDetailsSection(
    tagId: String = "",
    chassisNumber: String,
    vehicleType: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start


    ) {
        InfoRow(
            title = stringResource(R.string.sta_tag_id),
            value = tagId
        )
        Spacer(modifier = Modifier.height(16.dp))
        InfoRow(
            title = stringResource(R.string.sta_chessi_number),
            value =  chassisNumber
        )
        Spacer(modifier = Modifier.height(16.dp))
        InfoRow(
            title = stringResource(R.string.sta_vehicle_type),
            value =  vehicleType
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview
@Composable
private fun SuccessContentPreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Passing 0 renders the completed state with all other defaults. Since emirateId defaults
        // to 0, the preview shows the plain bordered plate with an empty number.
        SuccessContent(tagActivationRequestId = 0)
    }
}
