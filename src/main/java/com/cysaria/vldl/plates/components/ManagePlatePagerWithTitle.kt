package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * One section of the manage-plates list: its title, then the plates of list one a page, with dots
 * under them. Nothing is drawn unless isRequested (the list has plates). An awarded auction
 * (isAuction) is shown without a request phase.
 */
@Composable
fun ManagePlatePagerWithTitle(
    title: String,
    list: List<PlatesInfo>,
    isRequested: Boolean,
    isAuction: Boolean = false,
) {
    if (!isRequested) return

    Column(
        Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, style = RtaOneTheme.typography.subheadBold)
        val pagerState = rememberPagerState { list.size }
        CommonHorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
        ) {
            CardPlateInProgress(plateInfo = list[it], enableBorder = true, displayPhase = !isAuction)
        }

        DotsIndicator(
            Modifier
                .wrapContentWidth()
                .align(alignment = Alignment.CenterHorizontally),
            totalDots = pagerState.pageCount,
            selectedIndex = pagerState.currentPage,
        )
    }
}
