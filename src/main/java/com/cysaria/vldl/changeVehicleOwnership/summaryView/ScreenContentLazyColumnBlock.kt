/*
 * Builds the sell-vehicle review summary list: a heading, then the vehicle details view, then the
 * buyer details view, all filled from one summary extra. The class serves as a LazyListScope
 * callback, and the sellVehicleSummaryItems extension lets a lazy column call it as a plain scope
 * function.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellVehicleSummaryViewScreenExtra

internal class ScreenContentLazyColumnBlock(
    private val extra: SellVehicleSummaryViewScreenExtra
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        // All content goes into one lazy item, so the heading and both detail views are composed
        // and scrolled as one unit, not as separate rows.
        lazyListScope.item {
            Text(
                text = stringResource(R.string.spr_review_summary),
                modifier = Modifier.padding(16.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            // Vehicle fields are passed by name, taken unchanged from the extra.
            CommonUiComponents.VehicleDetailsView(
                make = extra.make,
                model = extra.model,
                year = extra.year,
                color = extra.color,
                plateNumber = extra.plateNumber,
                plateCode = extra.plateCode,
                chassisNumber = extra.chassisNumber
            )
            // The first three arguments are positional, so their order must match the callee's
            // parameters. Reordering them would silently swap the name and mobile values.
            CommonUiComponents.BuyerDetailsView(
                extra.buyerNameInEnglish,
                extra.buyerMobileNumber,
                extra.buyerNameInnArabic,
                trafficFileNumber = extra.buyerTrafficFileNumber
            )
        }
    }
}

/** The summary list's content: the review summary block for the given extra. */
internal fun LazyListScope.sellVehicleSummaryItems(extra: SellVehicleSummaryViewScreenExtra) =
    ScreenContentLazyColumnBlock(extra).invoke(this)
