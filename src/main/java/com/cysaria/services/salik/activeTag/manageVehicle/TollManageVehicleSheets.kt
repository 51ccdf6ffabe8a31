/*
 * Builds the Compose bottom sheets for managing a vehicle on a toll account (details, removal
 * confirmation, removal success) and a shimmer placeholder list. Each public sheet hosts a private
 * content composable inside CommonModalBottomSheet and calls hideKeyboard first. The public
 * wrappers decide the order of the callbacks: the details sheet dismisses before reporting the
 * delete, and the confirmation sheet reports the removal before dismissing. The shimmer
 * placeholders get their animated brush from shimmerEffect, which each item calls separately.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.OutlinedEqualWeightActionButtons
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.dao.salik.activateTag.Vehicle
import com.cysaria.services.dao.salik.activateTag.getDummyVehicle
import com.cysaria.services.salik.violations.InfoRow

/**
 * Shows the removal confirmation while isSheetVisible is true. The delete lambda is remembered
 * with both callbacks as keys, so it is only rebuilt when the caller passes new callback
 * instances.
 */
@Composable
fun VehicleRemovalConfirmationSheet(
    onDismissRequest: () -> Unit = {},
    onVehicleRemovalConfirmed: (Vehicle) -> Unit = {},
    vehicle: Vehicle,
    isSheetVisible: Boolean
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible
    ) {
        // Runs on every composition of the sheet content, not only when the sheet first opens.
        hideKeyboard()
        RemoveConfirmationContent(
            onClickDelete = remember(onVehicleRemovalConfirmed, onDismissRequest) {
                { selectedVehicle: Vehicle ->
                    onVehicleRemovalConfirmed(selectedVehicle)
                    // Dismissal runs after the confirmation callback, so the caller receives the
                    // vehicle before its dismiss handler runs.
                    onDismissRequest()
                }
            },
            onCancel = onDismissRequest,
            vehicle = vehicle
        )
    }
}

/**
 * Passes isSheetVisible = true, so the sheet shows whenever this composable is in composition; the
 * caller hides it by no longer composing it. The Done button and the sheet's own dismissal both
 * call onDismissRequest.
 */
@Composable
fun RemovalSuccessfulBottomSheet(
    onDismissRequest: () -> Unit = {},
    vehicle: Vehicle,
    tollAccountNumber: String = ""
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = true
    ) {
        hideKeyboard()
        SuccessfulRemovedSheetContent(onDismissRequest, vehicle, tollAccountNumber)
    }
}

/**
 * Remove first calls onDismissRequest and then onDeleteClicked with the same vehicle.
 * VehicleDetailSheetContent's closeSheet is left at its no-op default, so this wrapped lambda is
 * the only place the sheet is dismissed on remove.
 */
@Composable
fun VehicleDetailsBottomSheet(
    onDismissRequest: () -> Unit = {},
    onDeleteClicked: (Vehicle) -> Unit = {},
    vehicle: Vehicle,
    isShowBottomSheet: Boolean = true
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isShowBottomSheet
    ) {
        hideKeyboard()
        VehicleDetailSheetContent(
            vehicle, remember(onDeleteClicked, onDismissRequest) {
                { selectedVehicle: Vehicle ->
                    onDismissRequest()
                    onDeleteClicked(selectedVehicle)
                }
            },
        )
    }
}

/**
 * Lays out a grey title strip, a confirmation line, a description that names the vehicle, and
 * Remove/Cancel buttons. Remove passes the vehicle given here to onClickDelete, and Cancel calls
 * onCancel directly.
 */
@Composable
private fun RemoveConfirmationContent(
    onClickDelete: (vehicle: Vehicle) -> Unit = {},
    onCancel: () -> Unit = {},
    vehicle: Vehicle,
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .height(54.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(com.cysaria.services.R.string.mv_confirm_remove_veh_title),
                modifier = Modifier
                    .padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(17.dp))

        Column(modifier = Modifier.fillMaxWidth()) {
            // A null part becomes empty but the space separator is always kept. For example,
            // plateColor null and plateNumber "12345" gives " 12345", and "A" with "12345" gives
            // "A 12345".
            val vehicleInformation = (vehicle.plateColor ?: "") + " " + (vehicle.plateNumber ?: "")
            // Joins three string resources and the vehicle values with single spaces in a fixed
            // order. A null vehicleMakeModelYear leaves two spaces next to each other.
            val modelInfo =
                "${stringResource(com.cysaria.services.R.string.sta_by_removing_veh)} ${vehicle.vehicleMakeModelYear ?: ""} ${
                    stringResource(com.cysaria.services.R.string.sta_salik_plate_no)
                } $vehicleInformation ${
                    stringResource(com.cysaria.services.R.string.sta_removing_from_salik_acc)
                }"

            Text(
                text = stringResource(com.cysaria.services.R.string.sta_remove_confirmation),
                modifier = Modifier.padding(top = 12.dp),
                textAlign = TextAlign.Start,
                style = bodyRegularStyle(14, pure_black_color)
            )

            // The same vehicleInformation string that is embedded in modelInfo is passed as the
            // customText of a 12sp semi-bold grey style. The rest of the text uses the 12sp
            // regular grey base style.
            Text(
                text = textMultiStyle(
                    modelInfo,
                    listOf(
                        TextWithStyle(
                            customText = vehicleInformation,
                            style = semiBoldStyle(size = 12, color = color_87898B)
                        ),
                    )
                ),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 12.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_87898B,
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )

            Spacer(modifier = Modifier.height(23.dp))
        }

        // The confirm lambda is remembered with onClickDelete and vehicle as keys, so a different
        // vehicle rebuilds it and never deletes a stale one. Confirm is always enabled.
        OutlinedEqualWeightActionButtons(
            onConfirmAction = remember(onClickDelete, vehicle) { { onClickDelete(vehicle) } },
            onCancel = onCancel,
            confirmActionTitle = stringResource(R.string.remove),
            isEnableConfirm = true,
            cancelTitle = stringResource(R.string.common_cancel)
        )

        Spacer(modifier = Modifier.height(10.dp))
    }
}


/**
 * Renders only the confirmation content, without the modal sheet, using the dummy vehicle and
 * no-op callbacks.
 */
@Composable
@Preview
private fun ShowSheetPreview() {
    RemoveConfirmationContent(vehicle = getDummyVehicle())
}


/**
 * Shows a success icon, a green heading, a description naming the plate and the toll account, and
 * a Done button that calls onDismiss.
 */
@Composable
private fun SuccessfulRemovedSheetContent(
    onDismiss: () -> Unit = {},
    vehicle: Vehicle,
    tollAccountNumber: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {


        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.success_spr_icon),
                contentDescription = null,
            )
            Text(
                text = stringResource(com.cysaria.services.R.string.mv_removed_successfull_veh_lbl),
                modifier = Modifier
                    .padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = semiBoldStyle(size = 14, color = color_4FAE5E)
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        ) {
            // Built the same way as in the confirmation content, so both sheets show the plate in
            // the same "color number" form.
            val vehicleInformation = (vehicle.plateColor ?: "") + " " + (vehicle.plateNumber ?: "")
            // The account number is appended last, after a space, so it is always the final token
            // of the text.
            val bottomText =
                "${stringResource(com.cysaria.services.R.string.sta_vehicle_remove_plate)} $vehicleInformation ${
                    stringResource(com.cysaria.services.R.string.sta_vehicle_remove_desc)
                } $tollAccountNumber"


            // Two spans are styled: the plate at 14sp and the account number at 12sp, both
            // semi-bold black. The base text is 12sp and centred.
            Text(
                text = textMultiStyle(
                    bottomText,
                    listOf(
                        TextWithStyle(
                            customText = vehicleInformation,
                            style = semiBoldStyle(size = 14, color = pure_black_color)
                        ),
                        TextWithStyle(
                            customText = tollAccountNumber,
                            style = semiBoldStyle(size = 12, color = pure_black_color)
                        ),
                    )
                ),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
        }
        Spacer(modifier = Modifier.height(23.dp))

        Box(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = onDismiss,
                    enabled = true,
                    text = stringResource(R.string.common_done_button)
                )
            )
        }
    }
}


/**
 * Shows six label/value rows and a remove button. onDeleteClicked is nullable and called with a
 * safe call, so passing null makes the button only run closeSheet.
 */
@Composable
private fun VehicleDetailSheetContent(
    vehicle: Vehicle,
    onDeleteClicked: ((vehicle: Vehicle) -> Unit)? = {},
    closeSheet: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // Title
        androidx.compose.material.Text(
            text = stringResource(com.cysaria.services.R.string.sta_vehicle_details),
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 12.sp, platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Tag ID
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.sta_tag_id),
            value = vehicle.tagNumber.toString()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Chassis Number
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.sta_chessi_number),
            value = vehicle.chassisNo.toString(),
            valueColor = pure_black_color
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Vehicle Type
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.sta_vehicle_type),
            value = vehicle.vehicleClass ?: ""
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Vehicle Model
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.sta_vehicle_model),
            value = vehicle.vehicleMakeModelYear ?: "",
            valueColor = pure_black_color
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Vehicle Category
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.link_salik_account_plate_vehicle_category_placeholder),
            value = vehicle.vehicleCategory ?: "",
            valueColor = pure_black_color
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Emirate
        InfoRow(
            title = stringResource(com.cysaria.services.R.string.link_salik_account_emirate_lable).replace("*", ""),
            value = vehicle.emirate ?: "",
            valueColor = pure_black_color
        )

        Spacer(modifier = Modifier.height(24.dp))

        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // The click lambda is remembered with closeSheet, onDeleteClicked and vehicle as keys,
            // so it always acts on the vehicle that is currently shown.
            RtaOneTextButton(
                PrimaryOutlineButton(
                    onClick = remember(closeSheet, onDeleteClicked, vehicle) {
                        {
                            // closeSheet runs before onDeleteClicked, so any sheet closing done
                            // here happens before the delete handler is called.
                            closeSheet()
                            onDeleteClicked?.invoke(vehicle)
                        }
                    },
                    enabled = true,
                    text = stringResource(com.cysaria.services.R.string.sta_remove_vehicle)
                )
            )
        }
    }
}

/**
 * Stacks four placeholder cards. Each card calls shimmerEffect itself, so each runs its own
 * infinite transition.
 */
@Composable
fun ShimmerVehicleList() {
    Column {
        repeat(4) {
            ShimmerVehicleItem()
        }
    }
}

/**
 * Animates a float from 0 to 1000 over 1000 ms with FastOutSlowIn easing, then jumps back to 0
 * (Restart). The gradient end point moves along the diagonal from the origin, so at 500 the
 * gradient spans (0,0) to (500,500) pixels. Past the end point the last colour is clamped, because
 * linearGradient uses Clamp by default.
 */
@Composable
private fun shimmerEffect(): Brush {
    val transition = rememberInfiniteTransition(label = "")
    // Reading this animated value during composition makes the calling item recompose on every
    // frame while it is shown.
    val translateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )
    return Brush.linearGradient(
        colors = listOf(
            Color.LightGray.copy(alpha = 0.3f),
            Color.Gray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.3f)
        ),
        start = Offset.Zero,
        end = Offset(translateAnimation, translateAnimation)
    )
}

@Composable
private fun ShimmerVehicleItem() {
    // One brush is shared by all five placeholder shapes in the card. Each background draws it in
    // its own bounds, so every shape shows the same sweep from its own top-left corner.
    val shimmerBrush = shimmerEffect()
    // A white card with square corners stands in for the real list row.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        colors = CardDefaults.cardColors(
            containerColor = pure_white_color
        ),
        shape = RoundedCornerShape(0.dp)
    ) {
        // Fixed at 80dp tall. The text column takes the width left after the 8dp spacer and the
        // 24dp circle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(80.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {

                // A title-like bar at half the column width.
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.5f)
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush)
                )

                Spacer(modifier = Modifier.height(8.dp))

                // A small square followed by a 60dp-wide bar, with an extra 8dp top padding on top
                // of the preceding spacer.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerBrush)
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // A shorter line at 40% of the column width, closing the text block.
                Box(
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth(0.4f)
                        .clip(RoundedCornerShape(4.dp))
                        .background(shimmerBrush)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // A round placeholder at the trailing edge of the row, vertically centred.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(shimmerBrush)
            )
        }
    }
}
