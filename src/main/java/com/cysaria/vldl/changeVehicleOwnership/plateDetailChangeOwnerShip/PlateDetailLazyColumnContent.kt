/*
 * Builds the plate-details section of the change-ownership screen as lazy-list content. The class
 * is itself a function on LazyListScope, so an instance can be passed directly as a LazyColumn's
 * content. It reads fixed navigation data from extra and current selections from viewState. It
 * hands viewModel, context and viewState on to three nested list builders that render the
 * selectable options. The blocks it shows depend on the plate's ownership flag, the selected
 * return type, the NOC details and the selected missing type.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FFF3ADB3
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateDetailChangeOwnershipViewScreenExtra

/**
 * LazyColumn content for the plate details section of the change-ownership view screen:
 * the plate itself, the return/reserve choices, the plate description choices and the NOC info.
 */
internal class PlateDetailLazyColumnContent(
    private val extra: PlateDetailChangeOwnershipViewScreenExtra,
    private val viewState: PlateDetailChangeOwnerShipViewState,
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val context: Context
) : (LazyListScope) -> Unit {

    /**
     * Called by LazyColumn with its scope. It adds a single item, so the whole section scrolls as
     * one list entry rather than as separate entries.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {

            // Every block below sits inside this one item and is stacked vertically by the item's
            // default layout.
            item {
                // Header row: the title on the left and the plate graphic on the right, both
                // aligned to the top.
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = R.string.spr_plate_details),
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.bodyBold,
                        color = pure_black_color,
                        modifier = Modifier.weight(1f)
                    )
                    // Weights 1f and 0.5f split the row's remaining width 2:1, so on a 300dp-wide
                    // row the title gets 200dp and the plate box 100dp.
                    Box(modifier = Modifier.weight(0.5f), Alignment.TopStart) {
                        DisplayEmirateSpecificPlate(
                            "1",
                            2,
                            plateNumber = extra.plateNumber,
                            plateCode = extra.plateCode
                        )
                    }
                }

                // The explicit == false comparison means only a false value shows the
                // return/reserve question; true skips it, and so would null if the field is
                // nullable.
                if (extra.ownedPlate == false) {
                    Text(
                        stringResource(id = R.string.spr_would_you_like_to_return_your_plate_to_rta_or_reserve_it_for_future_use),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                        fontSize = 14.sp,
                        color = pure_black_color,
                        style = RtaOneTheme.typography.bodyBold
                    )

                    // This inner LazyColumn scrolls in the same direction as the outer list, so it
                    // needs the fixed 220dp height to get a bounded size.
                    // PlateReturnTypeListContent renders the return-type options from the shared
                    // viewModel and viewState.
                    LazyColumn(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .height(220.dp),
                        content = PlateReturnTypeListContent(viewModel, context, viewState)
                    )
                }

                // The reservation-length question depends only on the selected return type's id
                // matching "RESERVE". It does not check the ownership flag above. If no return
                // type is selected, the safe call yields null and the block is skipped.
                if (viewState.selectedPlateReturnType?.id == "RESERVE") {
                    Text(
                        stringResource(id = R.string.spr_how_long_would_you_like_to_have_this_plate_number_reserved_for),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                        fontSize = 14.sp,
                        color = pure_black_color,
                        style = RtaOneTheme.typography.bodyBold
                    )

                    // Fixed 200dp height for the same nested-scroll reason as above.
                    // PaymentTypeLazyColumn supplies the reservation duration choices.
                    LazyColumn(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .height(200.dp),
                        content = PaymentTypeLazyColumn(viewModel, context, viewState)
                    )
                }

                // The plate-description question and its option list are shown unconditionally.
                Text(
                    stringResource(id = com.cysaria.common.R.string.spr_is_any_of_the_vehicle_plate_desp),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                    fontSize = 14.sp,
                    color = pure_black_color,
                    style = RtaOneTheme.typography.bodyBold
                )

                // MissingTypeLazyColumn lists the plate description options, and the selection is
                // read back as viewState.selectedPlateMissingType below.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .height(200.dp),
                    content = MissingTypeLazyColumn(viewModel, context, viewState)
                )

                // NOC details take priority. When they are present, the green completed-status
                // police notice is shown and the selected missing type is ignored.
                if (extra.nocDetails != null) {
                    InfoComponent(
                        infoId = com.cysaria.common.R.string.spr_dubai_police_info,
                        resIconId = com.cysaria.common.R.drawable.ic_status_complete_green,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = RtaOneTheme.colors.grayColor100,
                            fontSize = 12.sp
                        ),
                        boxModifier = Modifier.padding(12.dp),
                        rowVerticalAlignment = Alignment.Top,
                    )
                } else viewState.selectedPlateMissingType?.let {
                    val shippingDescription = it.shippingMethodDescription

                    // The warning needs a non-null, non-empty shipping description. The
                    // description text itself is not displayed; the notice uses the fixed
                    // spr_noc_missing_title string with the pink background and border colors.
                    if (!shippingDescription.isNullOrEmpty()) {
                        InfoComponent(
                            infoId = com.cysaria.common.R.string.spr_noc_missing_title,
                            resIconId = com.cysaria.common.R.drawable.error_message_info_icon,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                color = RtaOneTheme.colors.grayColor100,
                                fontSize = 12.sp
                            ),
                            backgroundColor = color_FFF3ADB3,
                            borderColor = color_F38992,
                            boxModifier = Modifier.padding(12.dp),
                            rowVerticalAlignment = Alignment.Top,
                        )
                    }
                }
            }
        }
    }
}
