/*
 * Builds the screen where the user picks one vehicle from the list held by VehicleManager and then
 * moves on to the next step of a license service. VehicleListScreen lays out a bordered card with
 * a header and passes the list to RadioVehicleBoxInfo. RadioVehicleBoxInfo draws one row per
 * vehicle and writes a tap on an unselected row into the view model's UI state. When the selected
 * row's vehicle is expired, InfoComponent notices appear under it for holds and fines, and for the
 * Replace service a note on the chosen shipping type. Tapping a notice asks the view model to show
 * that vehicle's violations, and the Next button chooses its path from the service type in
 * DeliveryManager.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.R as VldlR

/**
 * Lays out the vehicle card and the Next button in one full-size column. The view model supplies
 * the selection state and the handlers. scrollToZero goes only to the Next button's handlers, and
 * showViolationSheet goes down to the vehicle rows.
 */
@Composable
internal fun VehicleListScreen(
    viewModel: MainRenewVehicleViewModel,
    scrollToZero: () -> Unit,
    showViolationSheet: () -> Unit,
) {
    // Bound reference to the view model's handleEvents. Both Next paths receive it as their way to
    // dispatch events.
    val events = viewModel::handleEvents
    // Upper height limit for the vehicle list: 40% of the screen height, truncated to whole dp. On
    // a screen 780dp tall this gives 312dp, so a longer list scrolls inside the card instead of
    // pushing the button down.
    val heightList = (LocalConfiguration.current.screenHeightDp * 0.4f).toInt().dp
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
    ) {
        Column(modifier = Modifier.wrapContentHeight()) {
            // Zero elevation with a 1dp border gives the card an outline rather than a shadow.
            Card(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                ),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_EDEEEE),
                elevation = 0.dp,
            ) {
                // The white body keeps at least 168dp of height. It is clipped to the same 6dp
                // corners as the card, so the white background does not show past the rounded
                // edge.
                Column(
                    modifier = Modifier
                        .padding(bottom = 28.dp, top = 4.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(min = 168.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.White),
                ) {
                    Column {
                        // Grey header band, 50dp tall. Only its top corners are rounded, so it
                        // follows the card's top edge while its bottom edge meets the text below
                        // squarely.
                        Box(
                            modifier = Modifier
                                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                                .height(50.dp)
                                .fillMaxWidth()
                                .clip(
                                    RoundedCornerShape(
                                        topStart = 6.dp, topEnd = 6.dp,
                                        bottomEnd = 0.dp, bottomStart = 0.dp
                                    )
                                )
                                .background(color_F6F6F6),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Text(
                                text = stringResource(VldlR.string.select_delivery_method_text),
                                modifier = Modifier.padding(start = 12.dp),
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                            )
                        }

                        Text(
                            text = stringResource(VldlR.string.vl_replace_info_title),
                            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )

                        // The list area may grow from 188dp up to heightList. Past that height,
                        // the lazy list inside scrolls.
                        Column(
                            modifier = Modifier.heightIn(
                                min = 188.dp, max = heightList
                            )
                        ) {
                            // The vehicles are read straight from the VehicleManager singleton
                            // each time this composes. Which vehicle is selected is read from the
                            // view model inside the rows.
                            RadioVehicleBoxInfo(
                                viewModel = viewModel,
                                vehicleLicenseResponse = VehicleManager.instance.vehicleList,
                                showViolationSheet = showViolationSheet
                            )
                        }
                    }
                }
            }
        }

        // Next Button
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 28.dp, bottom = 32.dp)) {
            val shape = RoundedCornerShape(6.dp)
            // The button is enabled in every state. Which step follows is decided only at tap
            // time, from the service type in DeliveryManager.
            TextButton(
                onClick = {
                    if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) {
                        // For the Replace service, the step goes through the view model's
                        // checkExpiredVL with the same event handler and scroll callback.
                        viewModel.checkExpiredVL(events, scrollToZero)
                    } else {
                        // Every other service type goes straight to updateCurrentState.
                        updateCurrentState(
                            events = events,
                            scrollToZero = scrollToZero
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                // The label uses the same service-type test as onClick, so the Replace wording
                // always goes with the Replace path.
                Text(
                    text = (if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace) stringResource(
                        id = R.string.vl_next_covered_btn_text
                    ) else stringResource(id = R.string.vl_renew_now))
                        ?: "",
                    style = RtaOneTheme.typography.body1Bold.copy(
                        color = Color.White
                    )
                )
            }
        }
    }
}


/**
 * Draws one selectable row per vehicle in a lazy list. Each row's corner shape, bottom padding and
 * divider depend on its position in the list. The notices under a row appear only for the
 * selected, expired vehicle.
 */
@Composable
fun RadioVehicleBoxInfo(
    viewModel: MainRenewVehicleViewModel,
    vehicleLicenseResponse: List<VehicleLicenseResponse>,
    showViolationSheet: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // contentType lets the lazy list reuse a composition only between rows of the same type. A
        // one-vehicle list gives "singleItem", and index 0 of a longer list gives "firstItem".
        itemsIndexed(
            items = vehicleLicenseResponse,
            contentType = { index, item ->

                val size = vehicleLicenseResponse.size
                val isOneVehicle = size==1
                if(isOneVehicle)"singleItem"
                else {
                    when (index) {

                        0 -> "firstItem"
                        size -> "lastItem"
                        else -> "item"
                    }
                }
            }) { index: Int, item: VehicleLicenseResponse ->
            val context = LocalContext.current
            // The size and the single-vehicle flag are worked out again here for the row shape,
            // with the same one-vehicle rule as contentType.
            val size = vehicleLicenseResponse.size
            val isOneVehicle = size==1

            // Corners are rounded by position so the rows together form one rounded block. With
            // three vehicles, index 0 rounds its top corners, index 1 stays square and index 2
            // rounds its bottom corners. A single vehicle rounds all four.
            var currentShape = if(isOneVehicle)
                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp,
                    bottomStart = 6.dp, bottomEnd = 6.dp)
            else{
                when (index) {
                    0 -> RoundedCornerShape(
                        topStart = 6.dp, topEnd = 6.dp, bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )

                    size-1 -> RoundedCornerShape(
                        topStart = 0.dp, topEnd = 0.dp, bottomStart = 6.dp,
                        bottomEnd = 6.dp
                    )

                    else -> RoundedCornerShape(
                        0.dp
                    )
                }
            }
            // The background is drawn with currentShape before the horizontal padding is applied,
            // so the white fill also covers the padded edges.
            Column(
                modifier = Modifier
                    .background(
                        color = Color.White, shape = currentShape
                    )
                    .padding(start = 14.dp, end = 12.dp)
                    .noRippleClickable {
                        // Tapping the vehicle that is already selected does nothing. A new
                        // vehicle is stored in the state and in VehicleManager.
                        if (item.vehicleId != viewModel.selectedVehicleId) {
                            // A new UI state is built from the current value through
                            // OptionSelectedBuilder with the tapped vehicle, then assigned back to
                            // _uiState.
                            viewModel._uiState.value = viewModel._uiState.value.build(OptionSelectedBuilder(item))
                        }
                    }
            ) {
                // The last row gets an extra 10dp of bottom space and passes -1 as
                // singleItemIndex. Every other row passes its own index.
                if (index == vehicleLicenseResponse.lastIndex) {
                    Column(modifier = Modifier.padding(bottom = 10.dp)) {
                        RadioVLComponent(
                            context = context,
                            vehicleLicenseResponse = item,
                            selectedVehicleId = viewModel.selectedVehicleId,
                            viewModel = viewModel, lastVisibleAreaText = 0.2f.sp,
                            backScrollZone = 0f.sp, state = LazyListState(),
                            singleItemIndex = -1
                        )
                    }
                } else {
                    // Same arguments as the last-row call, except for the padding wrapper and
                    // singleItemIndex.
                    RadioVLComponent(
                        context = context,
                        vehicleLicenseResponse = item,
                        selectedVehicleId = viewModel.selectedVehicleId,
                        viewModel, state = LazyListState(),
                        lastVisibleAreaText = 0.2f.sp,
                        backScrollZone = 0f.sp,
                        singleItemIndex = index
                    )
                }
                // The notices open and close with an animation. They are visible only on the row
                // whose vehicleId matches the selected id, and only while the selected vehicle's
                // response reports it as expired.
                AnimatedVisibility(visible = (item.vehicleId == viewModel.selectedVehicleId && viewModel.selectedVehicleResponse?.isVehicleExpired == true)) {
                    // This inner test also requires the row's own item to be expired. The notices
                    // below are tested one by one, so any mix of them can show at once.
                    if (viewModel.selectedVehicleResponse != null && item.isVehicleExpired) {
                        // The hold notice needs a vehicle whose record has violations.
                        if (item.finesInfo?.hasViolation == true) InfoComponent(
                            viewModel.selectedVehicleResponse!!, viewModel,
                            infoId = R.string.vl_hold_title,
                            showViolationSheet = { showViolationSheet() }
                        )
                        // Fines notice, narrower than full width, with grey 12sp text for its
                        // second line. With no infoString and no content, InfoComponent fills it
                        // with the title, the currency label and the total amount.
                        if (item.finesInfo?.hasFines == true) InfoComponent(
                            viewModel.selectedVehicleResponse!!, viewModel,
                            infoId = R.string.finesInfo,
                            isFullWidth = false,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                color = RtaOneTheme.colors.grayColor100,
                                fontSize = 12.sp
                            ),
                            showViolationSheet = { showViolationSheet() }
                        )
                        // A missing amount gives null, and null is not equal to 0f, so the notice
                        // still shows. Only a zero amount hides it.
                        if (item.finesInfo?.finesTotalAmount?.toFloat() != 0f) InfoComponent(
                            viewModel.selectedVehicleResponse!!, viewModel,
                            R.string.pay_fines_to_renew_vldl,
                            isFullWidth = false,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                color = RtaOneTheme.colors.grayColor100,
                                fontSize = 12.sp
                            ),
                            showViolationSheet = { showViolationSheet() }
                        )

                        /**
                         * show the way of receiving the vldl card
                         */
                        if (DeliveryManager.instance.licenseService == LicenceServiceType.Replace && !DeliveryManager.instance.shippingType.isNullOrEmpty()
                        ) {
                            // The delivery-method note shows only when the service type is
                            // Replace and a shipping type has been chosen.
                            InfoComponent(
                                viewModel.selectedVehicleResponse!!,
                                viewModel,
                                infoId = R.string.way_to_receive_replace_vldl_text,
                                resIconId = R.drawable.ic_replace_vehicle_info_card,
                                infoString = buildAnnotatedString {
                                    // The outer span sets regular weight for the label, and the
                                    // nested span switches to bold for the shipping type. The note
                                    // reads as the label, a space, then the shipping type in bold.
                                    withStyle(
                                        style = SpanStyle(
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.W400,
                                            color = color_black,
                                            fontFamily = rtaOneTypography
                                        )
                                    ) {
                                        append(stringResource(id = R.string.way_to_receive_replace_vldl_text) + " ")
                                        withStyle(
                                            style = SpanStyle(
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold,
                                                color = color_black,
                                                fontFamily = rtaOneTypography
                                            )
                                        ) {
                                            // The shipping type is read again from
                                            // DeliveryManager. The check above has already
                                            // required it to be non-empty.
                                            append(DeliveryManager.instance.shippingType.orEmpty())
                                        }
                                    }
                                },
                                showViolationSheet = { showViolationSheet() }
                            )

                        }
                    }
                }
            }
            // A divider follows every row except the last, so no line appears above the bottom
            // rounded corners.
            if (index != (vehicleLicenseResponse.lastIndex)) {
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp)
                ) {
                    // The offsets and the stroke are in pixels, while the padding is in dp. In a
                    // canvas 300px wide, the line runs from x=32 to x=268, 3px thick, along the
                    // canvas's top edge.
                    drawLine(
                        color_EDEEEE,
                        start = Offset(32f, 0f),
                        end = Offset(this.size.width - 32f, 0f),
                        strokeWidth = 3f,
                    )
                }
            }

        }
    }
}

/**
 * A rounded, bordered notice with an icon, a message and a view-details link. Tapping anywhere on
 * it opens the violations for vehicleDetails. The default values give the blue info look with the
 * fines text.
 */
@Composable
internal fun InfoComponent(
    vehicleDetails: VehicleLicenseResponse,
    viewModel: MainRenewVehicleViewModel,
    infoId: Int,
    infoString: AnnotatedString? = null,
    resIconId: Int = R.drawable.info_colored_icon,
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = RtaOneTheme.colors.grayColor100,
        fontSize = 12.sp
    ),
    backgroundColor: Color = color_E7EFFC,
    borderColor: Color = color_88B0EE,
    rowModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
    isFullWidth: Boolean = true,
    content: @Composable (() -> Unit)? = null,
    rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    boxModifier: Modifier = Modifier,
    showViolationSheet: () -> Unit,

    ) {
    val context = LocalContext.current

    // isFullWidth adds fillMaxWidth to boxModifier. The background and the border share the 6dp
    // shape, so the outline follows the fill.
    Column(
        modifier = (if (isFullWidth) boxModifier.fillMaxWidth() else boxModifier)
            .background(backgroundColor, RoundedCornerShape(6.dp))
            .border(1.dp, borderColor, RoundedCornerShape(6.dp))
            .noRippleClickable {
                // On each tap, the violation sheet is first reset with false, and then the
                // violations for this vehicle are requested.
                viewModel.resetViolationSheet(false)
                viewModel.showViolationsVL(vehicleDetails)
            }

    ) {
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = rowVerticalAlignment
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted.
            Icon(
                painter = painterResource(resIconId),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                tint = Color.Unspecified,
            )
            // The message is chosen in this order: a non-empty infoString comes first, then the
            // caller's content slot, then the default fines text built from infoId and the amount.
            if (!infoString.isNullOrEmpty()) {
                Text(
                    text = infoString,
                    modifier = Modifier.padding(start = 8.dp)
                )
            } else if (content != null) {
                content.invoke()
            } else {
                Column {
                    Text(
                        text = buildAnnotatedString {
                            // Default text for a total of 250: the infoId string, a space, then
                            // the common_aed string, a space and 250. Both spans use weight 500 at
                            // 12sp.
                            withStyle(
                                style = SpanStyle(
                                    color = color_black,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = rtaOneTypography
                                )
                            ) { append(stringResource(infoId)) }
                            append(" ")
                            withStyle(
                                style = SpanStyle(
                                    color = color_black,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W500,
                                    fontFamily = rtaOneTypography
                                )
                            ) { append(stringResource(R.string.common_aed) + " " + vehicleDetails.finesInfo?.finesTotalAmount) }
                        },
                        modifier = Modifier.padding(start = 8.dp)
                    )
                    // Second line of the default text. It is the only text here that uses
                    // textStyle.
                    Text(
                        text = stringResource(id = VldlR.string.vl_clear_total_fine_info_text2),
                        modifier = Modifier.padding(start = 8.dp),
                        style = textStyle
                    )
                }
            }
        }
        // The link row sits outside rowModifier, so it gets only its own 18dp bottom padding.
        Row(
            modifier = Modifier.padding(bottom = 18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes the free width, which pushes the link text and the arrow
            // to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(id = VldlR.string.dl_bottom_sheet_view_details),
                modifier = Modifier.padding(start = 12.dp),
                color = RtaOneTheme.colors.pureBlueColor,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.subTitleBold
            )
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize(),
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = color_171C8F

            )

        }
    }
}
