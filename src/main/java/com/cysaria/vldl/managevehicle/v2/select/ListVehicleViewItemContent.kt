/*
 * Renders one entry of a lazy vehicle list as a tappable card. The class itself is the per-index
 * item content, so it looks up the vehicle in the same list it was built with. The card shows the
 * manufacturer name and a formatted chassis number on the left and an arrow icon on the right.
 * Taps go through ListVehicleViewClick together with the shared UI state and the optional
 * callback. The items list must match the item count given to the lazy list so that every index
 * resolves.
 */
package com.cysaria.vldl.managevehicle.v2.select

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R

/**
 * Holds the list, the UI state and the optional callback, and implements the composable item
 * lambda type so an instance can be passed wherever a lazy list expects per-index item content.
 */
private class ListVehicleViewItemContent(
    private val items: List<VehicleLicenseResponse>,
    private val state: ManageChooseVehicleUiState,
    private val onClick: ((item: VehicleLicenseResponse) -> Unit)?,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if the index is outside items; for example, index 3 on a three-item list fails.
        val item = items[index]

        // The whole card is the tap target, and the click object receives the item resolved for
        // this index.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithRipple(
                    ListVehicleViewClick(
                        state = state,
                        onClick = onClick,
                        item = item
                    )
                ),
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            content = {
                val chassis = item.vehicleSummaryInfo?.chassisNumber ?: ""

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color_white)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A missing summary or manufacturer leaves this line blank instead of
                        // removing it.
                        Text(
                            item.vehicleSummaryInfo?.manufacturer?.name ?: "",
                            style = RtaOneTheme.typography.subheadBold,
                            modifier = Modifier
                                .padding(top = 10.dp)
                        )

                        // Adds to the 4dp top padding of the next text, giving 8dp between the two
                        // lines.
                        Spacer(modifier = Modifier.height(4.dp))

                        // The chassis falls back to an empty string, so the resource is still
                        // formatted, with an empty argument.
                        Text(
                            stringResource(
                                R.string.choose_vehicles_unregistered_chassis_nbr,
                                chassis
                            ),
                            style = RtaOneTheme.typography.caption1RegularGray,
                            color = color_gray,
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }

                    val layoutDirection = LocalLayoutDirection.current
                    // Keyed on layout direction, so the layer object is recreated only when the
                    // direction changes, not on every recomposition.
                    val arrowLayer = remember(layoutDirection) {
                        ListVehicleViewArrowLayer(layoutDirection)
                    }

                    // The icon is drawn through the layer built from the current layout direction.
                    Icon(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_right),
                        contentDescription = "Arrow Forward",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .wrapContentSize()
                            .graphicsLayer(arrowLayer)
                    )
                }
            }
        )
    }
}
