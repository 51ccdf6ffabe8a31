/*
 * Renders a small card with an id row and a balance row for one dashboard action, and picks each
 * row's label by its DashboardActionType. BalanceTypeIdDataCard gets the id label from getIdText
 * and chooses the balance label inline. getLinTrafficFileText maps action types to
 * link-traffic-file prompts in the same way. Both helpers are composables because stringResource
 * reads resources from the current composition, so they can only be called from composable code.
 * Each helper returns an empty string for action types it does not list.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_000B22
import com.cysaria.common.ui.theme.color_53565A

// Balance and type-id card, plus the helpers that pick the localized
// label text for a traffic file link and for an id field.
@Composable
internal fun BalanceTypeIdDataCard(
    balanceValue: String? = null,
    typeId: String,
    dashboardActionType: DashboardActionType,
    isButtonEnabled: Boolean
) {
    // The card is drawn only when isButtonEnabled is true; otherwise this composable emits nothing
    // at all.
    if (isButtonEnabled) {
        Column(
            modifier = Modifier.padding(top = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null balance hides both rows, so the id row never shows without a balance, even
            // when typeId is set. An empty but non-null balance still lets the id row appear.
            if (balanceValue != null) {

                // An empty typeId skips the whole id row, label included, while the balance row
                // below can still show.
                if (typeId.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // getIdText gives an empty label for types it does not map, such as FINES
                        // or VEHICLE_LICENSE, so the row then shows only the id value after its 5
                        // dp start padding.
                        Text(
                            text = getIdText(dashboardActionType),
                            color = color_53565A,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.headingTwoRegular,
                        )
                        Text(
                            text = typeId,
                            color = color_000B22,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(start = 5.dp),
                            style = RtaOneTheme.typography.body1Bold,
                        )
                    }
                }
                if (balanceValue.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // FINES gets the nol amount label, and every other action type gets the
                        // generic balance label.
                        Text(
                            text = if (dashboardActionType != DashboardActionType.FINES)
                                stringResource(id = R.string.common_balance_text) else stringResource(
                                id = R.string.common_nol_amount_text
                            ),
                            color = color_53565A,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.headingTwoRegular,
                        )


                        // balanceValue is passed as the format argument of the currency resource,
                        // so a value like "120.50" is inserted wherever that string puts its
                        // placeholder.
                        Text(
                            text = stringResource(id = R.string.commom_currency, balanceValue),
                            color = color_000B22,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(start = 5.dp),
                            style = RtaOneTheme.typography.body1Bold
                        )
                    }

                }
            }
        }
    }
}

@Composable
fun getLinTrafficFileText(dashboardActionType: DashboardActionType): String {
    // Starts empty, so action types without a branch, such as PARKING, return an empty string.
    var linTrafficFileText = ""
    when (dashboardActionType) {
        DashboardActionType.FINES -> {
            linTrafficFileText =
                stringResource(id = R.string.common_link_traffic_file_fines_text)
        }

        DashboardActionType.VEHICLE_LICENSE -> {
            linTrafficFileText =
                stringResource(id = R.string.common_link_traffic_file_vehicle_license_text)
        }

        DashboardActionType.DRIVER_LICENSE -> {
            linTrafficFileText =
                stringResource(id = R.string.common_link_traffic_file_driver_license_text)
        }

        DashboardActionType.SALIK -> {
            linTrafficFileText =
                stringResource(id = R.string.common_link_traffic_file_salik_text)
        }

        DashboardActionType.NOL -> {
            linTrafficFileText =
                stringResource(id = R.string.common_link_traffic_file_nol_text)
        }

        else -> {}
    }
    return linTrafficFileText
}

@Composable
fun getIdText(dashboardActionType: DashboardActionType): String {
    // Starts empty, so FINES, VEHICLE_LICENSE and any other unlisted type fall through the else
    // branch and return an empty string.
    var idText = ""
    when (dashboardActionType) {
        DashboardActionType.DRIVER_LICENSE -> {
            idText = stringResource(id = R.string.common_driver_license_id_text)
        }

        DashboardActionType.PARKING -> {
            idText = stringResource(id = R.string.common_parking_id_text)
        }

        DashboardActionType.SALIK -> {
            idText = stringResource(id = R.string.common_salik_id_text)
        }

        DashboardActionType.NOL -> {
            idText = stringResource(id = R.string.common_nol_id_text)
        }

        else -> {}
    }
    return idText
}
