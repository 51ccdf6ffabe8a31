/*
 * Renders the body of one dashboard tile for fines, the vehicle licence or the driver licence, and
 * shows a retry layout instead of the data whenever isError is true. No state is kept here: every
 * user action goes out through the single events callback as a CommonEvent.ComponentChangedEvent
 * made of a fixed event name and a type string, and the caller acts on it. For both licence types,
 * isDateExpired(expiryDate) sets the button label and whether the type string gets a _RENEW
 * suffix. Expiry is worked out again on each recomposition, so a changed expiryDate changes both
 * the label and the event.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.utils.isDateExpired

// Picks the card content for each dashboard action type: an error block with a retry button,
// or the success content with a view/renew button.
@Composable
internal fun BalanceTrafficFileCard(
    balanceValue: String? = null,
    typeId: String,
    dashboardActionType: DashboardActionType,
    expiryDate: String = "",
    events: (CommonEvent) -> Unit,
    isError: Boolean = false,
    plateCode: String,
    plateNumber: String,
    vehicleLicenseStatus: BottomSheetType?
) {
    // Each branch is chosen by the action type alone, and the else branch emits nothing, so any
    // other DashboardActionType leaves the tile body empty.
    when (dashboardActionType) {
        DashboardActionType.FINES -> {
            // The error check comes before any data is read, so balanceValue is ignored while the
            // error layout is shown.
            if (isError) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ErrorTextComponent()
                    Spacer(modifier = Modifier.height(14.dp))
                    // The retry click sends "OnClickErrorMyDashboardTile" with the enum name as
                    // its second string. The three error blocks differ only in that string, so the
                    // receiver can only tell which tile to retry from it.
                    RtaOneTextButton(
                        toActionButton(
                            stringResource(R.string.common_retry),
                            onClick = {
                                events(
                                    CommonEvent.ComponentChangedEvent(
                                        "OnClickErrorMyDashboardTile",
                                        "FINES"
                                    )
                                )
                            },
                            enabledColor = true
                        )
                    )
                }
            } else {
                // balanceValue is passed on unchanged, including when it is null, so
                // FinesSuccessCard must handle a missing balance itself.
                FinesSuccessCard(balanceValue, dashboardActionType, true, events)
            }
        }

        // This branch follows the same shape as the fines branch, but its success content adds an
        // expiry-driven button.
        DashboardActionType.VEHICLE_LICENSE -> {
            if (isError) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ErrorTextComponent()
                    Spacer(modifier = Modifier.height(14.dp))
                    RtaOneTextButton(
                        toActionButton(
                            stringResource(R.string.common_retry),
                            onClick = {
                                events(
                                    CommonEvent.ComponentChangedEvent(
                                        "OnClickErrorMyDashboardTile",
                                        "VEHICLE_LICENSE"
                                    )
                                )
                            },
                            enabledColor = true
                        )
                    )
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This value is computed once and read by both the card and the button, so the
                    // shown state and the sent event always agree within one composition.
                    val isExpired = isDateExpired(expiryDate)
                    VehicleCardData(
                        plateCode,
                        plateNumber,
                        vehicleLicenseStatus,
                        expiryDate,
                        isExpired,
                        dashboardActionType
                    )
                    // The gap here is 2dp, compared with 14dp in the error layout.
                    Spacer(modifier = Modifier.height(2.dp))
                    // The button is only shown when there is a vehicle with a known plate
                    if (vehicleLicenseStatus != BottomSheetType.NoVehicleToRenew &&
                        plateCode.isNotEmpty() && plateNumber.isNotEmpty()
                    ) {
                        // The label and the click use the same isExpired flag. For example, a past
                        // expiryDate gives isExpired true, the label common_renew and the event
                        // "VEHICLE_LICENSE_RENEW"; otherwise the label is common_view_text.
                        RtaOneTextButton(
                            toActionButton(
                                stringResource(
                                    if (!isExpired) R.string.common_view_text else R.string.common_renew
                                ),
                                onClick = {
                                    if (!isExpired) {
                                        // A licence that is not expired sends the plain type
                                        // string, which opens the view flow.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                "OnClickMyDashboardTile",
                                                "VEHICLE_LICENSE"
                                            )
                                        )
                                    } else {
                                        // An expired licence sends the _RENEW variant under the
                                        // same event name, so the receiver only needs to check the
                                        // second string.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                "OnClickMyDashboardTile",
                                                "VEHICLE_LICENSE_RENEW"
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

        DashboardActionType.DRIVER_LICENSE -> {
            // Unlike the vehicle branch, expiry is computed before the error check. It feeds both
            // ExpiryDateColumn and the button label.
            val isExpired = isDateExpired(expiryDate)
            if (isError) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ErrorTextComponent()
                    Spacer(modifier = Modifier.height(14.dp))
                    RtaOneTextButton(
                        toActionButton(
                            stringResource(R.string.common_retry),
                            onClick = {
                                events(
                                    CommonEvent.ComponentChangedEvent(
                                        "OnClickErrorMyDashboardTile",
                                        "DRIVER_LICENSE"
                                    )
                                )
                            },
                            enabledColor = true
                        )
                    )
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ExpiryDateColumn is given the precomputed isExpired flag and does not check
                    // the date again. The 9dp top padding sits only on this column.
                    ExpiryDateColumn(
                        typeId,
                        expiryDate,
                        dashboardActionType,
                        isExpired,
                        Modifier.padding(top = 9.dp)
                    )
                    // This 5dp gap separates the expiry column from the optional button below it.
                    Spacer(modifier = Modifier.height(5.dp))
                    // The button needs both a non-empty expiryDate and a non-empty typeId. If
                    // either is blank, only the expiry column is drawn and the user has nothing to
                    // tap.
                    if (expiryDate.isNotEmpty() && typeId.isNotEmpty()) {
                        RtaOneTextButton(
                            toActionButton(
                                stringResource(
                                    if (!isExpired) R.string.common_view_text else R.string.common_renew
                                ),
                                onClick = {
                                    if (!isExpired) {
                                        // A driver licence that is not expired sends
                                        // "DRIVER_LICENSE" under the same event name the vehicle
                                        // tile uses.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                "OnClickMyDashboardTile",
                                                "DRIVER_LICENSE"
                                            )
                                        )
                                    } else {
                                        // An expired driver licence sends "DRIVER_LICENSE_RENEW".
                                        // This matches the vehicle case, where an expired licence
                                        // adds the _RENEW suffix to the type string.
                                        events(
                                            CommonEvent.ComponentChangedEvent(
                                                "OnClickMyDashboardTile",
                                                "DRIVER_LICENSE_RENEW"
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

        else -> {}
    }
}
