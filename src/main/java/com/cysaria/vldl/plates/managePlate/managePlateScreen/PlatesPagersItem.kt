/*
 * A lazy-list item that stacks two titled pagers taken from the screen states. The requested
 * plates come first, then the plates awarded at auction, and only the second pager is flagged with
 * isAuction.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.ManagePlatePagerWithTitle

internal class PlatesPagersItem(private val states: ManagePlateStates) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ManagePlatePagerWithTitle(
            title = stringResource(R.string.manage_plates_requested_plate_title),
            list = states.requestedList,
            isRequested = states.requestedList.isNotEmpty()
        )
        ManagePlatePagerWithTitle(
            title = stringResource(R.string.manage_plate_awarded_auction_title),
            list = states.auctionList,
            isRequested = states.auctionList.isNotEmpty(),
            isAuction = true
        )
    }
}
