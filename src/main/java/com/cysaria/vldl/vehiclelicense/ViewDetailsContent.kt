/*
 * Draws a tappable row with the view-details label followed by a right-arrow icon. A weight(1f)
 * spacer takes all the leftover width, which pushes both to the row's end edge. A tap anywhere on
 * the row goes through noRippleClickable to a ViewDetailsClick built from the view model and the
 * current item.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Unlike the InfoComponent-based contents, this class does not use the view model or the item for
 * display. Both serve only to build the click handler.
 */
internal class ViewDetailsContent(private val viewModel: MainRenewVehicleViewModel, private val item: VehicleLicenseResponse) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The click modifier sits on the Row, so the spacer area, label and icon share one tap
        // target. Padding comes before it in the chain, so the 10dp top gap stays outside the
        // tappable area.
        Row(Modifier.padding(top = 10.dp).noRippleClickable(onClick = ViewDetailsClick(viewModel, item)),
            content = { //this: RowScope
                Spacer(Modifier.weight(1f))
                Text(stringResource(
                    com.cysaria.vldl.R.string.dl_bottom_sheet_view_details),
                    modifier = Modifier.padding(start = 12.dp),
                    color = RtaOneTheme.colors.pureBlueColor,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.subTitleBold)
                Icon(
                    ImageVector.vectorResource(com.cysaria.common.R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp).wrapContentSize(),
                    tint = color_171C8F
                )
            })
    }

}
