/*
 * Renders the header content above a fines list, in two composables. PayForOthersTopHeaderCard
 * checks the pay-for-others mode lambda during composition, then picks a summary card from the
 * guest search type in the screen arguments. ContentTopHeader stacks two things in a column. The
 * first is a row holding a tab-specific title and an optional filter button. The second is a black
 * points info box.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.FilterIconButton
import com.cysaria.common.dao.SearchFineForGuest
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.services.R

// Header card shown above the fines list when paying fines for others,
// describing what the guest searched by.
@Composable
internal fun PayForOthersTopHeaderCard(
    isPayForOthersMode: () -> Boolean,
    argument: ServicesFineMainScreenArguments
) {
    // When the lambda returns false, nothing is emitted at all, not even the spacer.
    if (isPayForOthersMode()) {
        Spacer(modifier = Modifier.height(10.dp))
        // Only these four search types get a card; any other value falls to the empty else,
        // leaving just the 10dp spacer.
        when (argument.searchFineType) {
            SearchFineForGuest.ByPlateNumber -> {
                // Plate searches show three plate fields, while the other branches pass a
                // localized label plus the single identifier field matching that search.
                FinesByPlateNumberTopCard(
                    argument.plateCategory,
                    argument.plateNo,
                    argument.plateCode
                )
            }

            SearchFineForGuest.ByDrivingLicense -> {
                GuestModeSearchDetailView(
                    stringResource(R.string.fines_by_dl),
                    argument.driverLicenseNumber
                )
            }

            SearchFineForGuest.ByTrafficFileNumber -> {
                GuestModeSearchDetailView(
                    stringResource(R.string.fines_by_tfn),
                    argument.rtaUnifiedNo
                )
            }

            SearchFineForGuest.ByFineNumber -> {
                GuestModeSearchDetailView(
                    stringResource(R.string.fines_by_fine_num),
                    argument.fineNumber
                )
            }

            else -> {}
        }
    }
}

@Composable
internal fun ContentTopHeader(
    modifier: Modifier,
    currentTab: FinesTabs,
    isNoContentVisible: Boolean,
    isShowFilterIcon: () -> Boolean,
    showFineFilterSheet: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The when is used as an expression with no else, so it must cover every tab; a new
            // FinesTabs value will not compile until it gets a title here.
            val text = when (currentTab) {
                FinesTabs.PayableFine -> R.string.fines_header_title
                FinesTabs.NonPayableFine -> R.string.fines_non_payable_header
                FinesTabs.BlackPointFine -> R.string.fines_black_points_header
            }
            // weight(1f) lets the title fill the width the filter button leaves free, and dropping
            // font padding keeps the 12sp text tight to its 4dp top offset.
            Text(
                text = stringResource(text),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 4.dp),
                color = color_75787B,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // The filter button appears only when this lambda returns true; tapping it calls
            // showFineFilterSheet.
            if (isShowFilterIcon()) {
                FilterIconButton(
                    showFineFilterSheet
                )
            }
        }
        // The black points info box is only shown when the tab has content.
        if (isNoContentVisible.not()) {
            // The alert text reuses the same string as the black points tab title above.
            if (currentTab == FinesTabs.BlackPointFine) {
                GenericInfoBoxComponent(
                    alertText = stringResource(R.string.fines_black_points_header)
                )
            }
        }
    }
}
