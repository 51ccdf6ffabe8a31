package com.cysaria.common.cards

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.isDateExpired

// The error text and the parking card composables, which choose between the balance/type
// view and the expiry date column.
// Used here, declared in ExpiryDateColumn.kt and BalanceTypeIdDataCard.kt:
//   @Composable internal fun ExpiryDateColumn(typeId: String, expiryDate: String, dashboardActionType: DashboardActionType, isExpired: Boolean, modifier: Modifier)
//   @Composable internal fun BalanceTypeIdDataCard(balanceValue: String?, typeId: String, dashboardActionType: DashboardActionType, isButtonEnabled: Boolean)

@Composable
internal fun ErrorTextComponent() {
    Text(
        text = stringResource(id = R.string.common_unable_to_load_data),
        modifier = Modifier
            .padding(top = 7.dp),
        color = pure_red_color,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp,
        style = RtaOneTheme.typography.headingTwoRegular,
    )
}

/**
 * balanceValue may be null and is passed through unchanged.
 */
@Composable
internal fun ParkingCardSuccessData(
    balanceValue: String? = null,
    typeId: String,
    type: DashboardActionType,
    expiryDate: String,
    isButtonEnabled: Boolean
) {
    // When isButtonEnabled is false nothing is drawn, not even the error text.
    if (isButtonEnabled) {
        ParkingCard(
            balanceValue = balanceValue,
            typeId = typeId,
            dashboardActionType = type,
            expiryDate = expiryDate
        )
    }
}

@Composable
internal fun ParkingCard(
    balanceValue: String?,
    typeId: String,
    dashboardActionType: DashboardActionType,
    expiryDate: String
) {
    // An empty expiryDate selects the balance view, which always gets an empty typeId and an
    // enabled button whatever was passed in. isDateExpired therefore only ever sees a non-empty
    // date.
    if (expiryDate.isEmpty()) {
        BalanceTypeIdDataCard(
            balanceValue = balanceValue,
            typeId = "",
            dashboardActionType = dashboardActionType,
            isButtonEnabled = true
        )
    } else {
        // The expired flag is worked out from expiryDate on each recomposition rather than stored.
        ExpiryDateColumn(
            typeId,
            expiryDate,
            dashboardActionType,
            isDateExpired(expiryDate),
            Modifier.padding(top = 9.dp)
        )
    }
}
