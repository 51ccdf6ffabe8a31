/*
 * Renders the dashboard balance tile by branching on the action type and then on linkage, error
 * and enabled flags. Fines, vehicle and driver licence tiles hand off to the unlink card or the
 * traffic file card, and parking hands off to its own card. Salik and Nol build their own column
 * with a value or error line above a single action button. Every tap is reported through the
 * events callback as a ComponentChangedEvent whose value names the tile, so the caller decides
 * what happens next.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType

// Picks and lays out the balance card variant for each dashboard action type.
@Composable
fun BalanceCard(
    balanceValue: String? = null,
    typeId: String = "",
    isLinkedToTrafficFile: String? = null,
    dashboardActionType: DashboardActionType,
    expiryDate: String = "",
    events: (CommonEvent) -> Unit,
    isError: Boolean = false,
    plateCode: String,
    plateNumber: String,
    isLinkedToSalik: Boolean? = null,
    vehicleLicenseStatus: BottomSheetType? = null,
    isButtonEnabled: Boolean,
) {
    // Action types with no branch here fall to the empty else branch at the end and render
    // nothing.
    when (dashboardActionType) {
        DashboardActionType.FINES, DashboardActionType.VEHICLE_LICENSE, DashboardActionType.DRIVER_LICENSE -> {
            // A null linkage value means these three tiles show nothing at all; only a non-null
            // string picks between the two cards below.
            isLinkedToTrafficFile?.let {
                // An empty string counts as not linked, so the unlink card is shown with the
                // "UNLINK_TRAFFIC_FILE" key; any non-empty string, whatever its content, counts as
                // linked.
                if (it.isEmpty()) {
                    BalanceUnlinkTrafficFile(
                        dashboardActionType,
                        events,
                        "UNLINK_TRAFFIC_FILE",
                        true
                    )
                } else {
                    // The traffic file card gets the plate and licence status in addition to the
                    // balance fields, and error display is left to it.
                    BalanceTrafficFileCard(
                        balanceValue,
                        typeId,
                        dashboardActionType,
                        expiryDate,
                        events, isError,
                        plateCode, plateNumber, vehicleLicenseStatus
                    )
                }
            }
        }

        // Parking forwards isButtonEnabled to its card instead of gating on it here, unlike the
        // Salik and Nol branches.
        DashboardActionType.PARKING -> {
            ParkingCardData(
                balanceValue, typeId, dashboardActionType, expiryDate,
                events, isError, isButtonEnabled,
            )
        }

        DashboardActionType.SALIK -> {
            // When the button flag is false the whole Salik tile is skipped, balance included, not
            // just the button.
            if (isButtonEnabled) {
                when (isLinkedToSalik) {
                    false -> {
                        BalanceUnlinkTrafficFile(
                            dashboardActionType,
                            events,
                            "UNLINK_SALIK",
                            true
                        )
                    }

                    // A null Salik linkage is treated the same as linked, so only an explicit
                    // false shows the unlink card.
                    true, null -> {

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // In the error state the balance card is swapped for error text, and
                            // the button below becomes a retry button.
                            if (isError) {
                                ErrorTextComponent()
                            } else {
                                BalanceTypeIdDataCard(
                                    balanceValue,
                                    typeId,
                                    dashboardActionType,
                                    true
                                )
                            }

                            Spacer(modifier = Modifier.height(5.dp))
                            // The label follows isError alone: true gives the retry string, false
                            // gives the recharge string.
                            val name = stringResource(
                                if (isError) com.cysaria.common.R.string.common_retry
                                else com.cysaria.common.R.string.common_recharge
                            )
                            RtaOneTextButton(
                                data = toActionButton(
                                    name,
                                        onClick = {
                                            if (isError) {
                                                // Error and normal taps send different keys with the
                                                // same "SALIK" value, so the receiver can tell a
                                                // retry from a recharge by the key alone.
                                                events(
                                                    CommonEvent.ComponentChangedEvent(
                                                        key = "OnClickErrorMyDashboardTile",
                                                        value = "SALIK"
                                                    )
                                                )
                                            } else {
                                                events(
                                                    CommonEvent.ComponentChangedEvent(
                                                        key = "OnClickMyDashboardTile",
                                                        value = "SALIK"
                                                    )
                                                )
                                            }
                                        },
                                        enabledColor = true
                                    )
                            )
                        }
                    }
                }
            }
        }

        DashboardActionType.NOL -> {
            // Like Salik, a false button flag hides the entire Nol tile.
            if (isButtonEnabled) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (isError) {
                        ErrorTextComponent()
                    } else {
                        NolSuccessCard(balanceValue, typeId, dashboardActionType)
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The label is picked in order: error first, then typeId. For example, isError
                    // false with typeId "" gives the check text, while typeId "123" gives the
                    // top-up text.
                    val name = stringResource(
                        if (isError) com.cysaria.common.R.string.common_retry
                        else if (typeId.isEmpty()) com.cysaria.common.R.string.common_check_text
                        else com.cysaria.common.R.string.common_topup
                    )
                    RtaOneTextButton(
                        data = toActionButton(
                            name,
                                onClick = {
                                    if (isError) {
                                        // The click handler checks only isError, so the check and
                                        // top-up labels both send the same non-error event.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                key = "OnClickErrorMyDashboardTile",
                                                value = "NOL"
                                            )
                                        )
                                    } else {
                                        // The "NOL" value marks the tap as coming from the Nol
                                        // tile; the key is the same non-error key the Salik tile
                                        // uses.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                key = "OnClickMyDashboardTile",
                                                value = "NOL"
                                            )
                                        )
                                    }
                                },
                                enabledColor = true
                            )
                    )
                }
            }
        }

        else -> {}
    }
}
