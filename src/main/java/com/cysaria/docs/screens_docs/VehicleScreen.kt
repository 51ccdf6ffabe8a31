/*
 * Shows a user's vehicle licences from the view model's UI state as a scrollable tab row above a
 * horizontal pager, with one tab and one page per licence. VehicleScreen collects the state and
 * creates one PagerState that both TabsVehicles and TabsVehiclesContent use, so tapping a tab and
 * swiping a page move the same selection. Each page is drawn by VehicleDetails, which holds its
 * own two-page image pager, download, share and wallet actions, and a card with the plate number
 * and expiry. When there are no licences and loading has finished, the not-linked screen is shown
 * instead.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.customTabIndicatorOffset
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import com.cysaria.docs.MyDocsState
import com.cysaria.docs.MyDocsViewModel
import com.cysaria.docs.R
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.data.NoRecord

import kotlinx.coroutines.launch

@Composable
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
fun VehicleScreen(viewModel: MyDocsViewModel) {
    // The `by` delegate reads the collected State, so the screen recomposes whenever the view
    // model emits a new state.
    val state by viewModel.uiState.collectAsState()
    val vehicleLicense = state.vehicleLicense
    // The check is true only for a non-null list with at least one entry: a null list gives null,
    // and an empty list gives true, so neither equals false.
    if (vehicleLicense?.isNullOrEmpty() == false) {
        // This single pager state goes to both the tabs and the pages, so the selected tab always
        // matches the visible page.
        val pagerState = rememberPagerState()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tabs take the whole state, but only the list and the pager state decide what is
            // drawn.
            TabsVehicles(vehicleLicense, pagerState, state)
            TabsVehiclesContent(vehicleLicense, pagerState, viewModel)
        }
    } else {
        // This branch runs for a null or empty list. Nothing is drawn while loading is in
        // progress, so the not-linked message cannot flash up before the data arrives.
        if (!state.isLoading && state.vehicleLicense.isNullOrEmpty()) {
            AccountNotLinked(true, viewModel, NoRecord.Vehicle, state.trafficFileNumber)
        }
    }
}

@ExperimentalMaterialApi
@Composable
@OptIn(ExperimentalPagerApi::class)
fun TabsVehicles(list: List<DocData>?, pagerState: PagerState, viewState: MyDocsState) {
    // Density is read once here, where composition locals can be read, and handed to every
    // tabContent call.
    val density = LocalDensity.current
    // A null list draws no tab row at all.
    list?.let {
        val tabWidths =
            remember(it.size) {
                // This holds one width per tab, all starting at 0.dp. tabContent is given this
                // list and the tab index, and the indicator reads its width from the same list.
                // The list is created again, sized to the list length, whenever that length changes.
                val tabWidthStateList = mutableStateListOf<Dp>()
                repeat(it.size) {
                    tabWidthStateList.add(0.dp)
                }
                tabWidthStateList
            }
        // Tab clicks start animateScrollToPage, which is a suspend function, so it runs in this
        // scope tied to the composition. The scope's coroutines are cancelled when the row leaves
        // the composition.
        val scope = rememberCoroutineScope()

        // The indicator indexes both tabPositions and tabWidths with currentPage, so each needs an
        // entry for every page. The remember key above keeps tabWidths the same size as the list.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = color_F6F6F6,
            contentColor = color_75787B,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[pagerState.currentPage],
                        tabWidth = tabWidths[pagerState.currentPage]
                    ),
                    color = color_171C8F,
                )
            }
        ) {
            // Tabs follow list order, so tab index equals page index in the pager below.
            list.forEachIndexed { index, doc ->
                // Tab title is the text after ':' in the first <BR>-separated part of the description
                val title = doc.description?.split("<BR>")?.get(0)?.substringAfter(":")?.trim() ?: ""
                // For example, a description "Plate: 12345<BR>Code: A" splits into ["Plate:
                // 12345", "Code: A"], and the first part becomes "12345". With no ':' the whole
                // first part is kept, and a null description gives "".
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // Moving the pager changes currentPage, which then recomposes the
                            // selected tab and the indicator position.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        (tabContent(title, tabWidths, index, density))
                    },
                    selectedContentColor = color_171C8F,
                    unselectedContentColor = color_75787B,
                )
            }
        }
    }
}

/**
 * Builds one pager page per licence with the shared pager state; the tabs list must be non-empty,
 * which VehicleScreen checks before calling this.
 */
@ExperimentalPagerApi
@Composable
fun TabsVehiclesContent(tabs: List<DocData>, pagerState: PagerState, viewModel: MyDocsViewModel) {
    // Each page gets one licence and the full array of VehicleImage values.
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        VehicleDetails(tabs[page], VehicleImage.values(), viewModel)
    }
}

/**
 * Draws one licence page: a two-page image pager with dots, download and share buttons that act on
 * the visible image, a wallet button, and a card showing the plate number and expiry. The image
 * pager state is local to this page, so each licence page tracks its own image position apart from
 * the outer licence pager.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun VehicleDetails(vehicle: DocData, values: Array<VehicleImage>, viewModel: MyDocsViewModel) {
    // This state picks which of the two images is visible. It drives the dots and decides which
    // image the download and share buttons use.
    val pagerState = rememberPagerState()
    val context = LocalContext.current
    // This state is only read to block download and share while loading.
    val viewState by viewModel.uiState.collectAsState()

    // The whole page scrolls vertically, so the fixed-height image area and the details card still
    // fit on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .fillMaxHeight()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Taking the current inner page as an example: with one image and page 1, getOrNull(1)
            // is null, so imageData is "". An empty string turns both buttons into no-ops.
            val imageData = vehicle.images?.getOrNull(index = pagerState.currentPage)?.image ?: ""

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 28.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painterResource(com.cysaria.common.R.drawable.ic_download),
                    contentDescription = "download",
                    modifier = Modifier.noRippleClickable {
                        // The click does nothing when no image is showing or while the state is
                        // loading.
                        if (imageData.isNotEmpty() && !viewState.isLoading) {
                            // The raw image string is passed straight to saveBitmap, under the
                            // name "Vehicle".
                            saveBitmap(imageData, "Vehicle", context)
                        }
                    }
                )
                Image(
                    painterResource(R.drawable.ic_share_1),
                    contentDescription = "share",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noRippleClickable {
                            if (imageData.isNotEmpty() && !viewState.isLoading) {
                                // Sharing first decodes the string into a bitmap with
                                // base64ToBitmap, unlike the download path.
                                shareImageFromBitmap(base64ToBitmap(imageData, context), context)
                            }
                        }
                )
            }


            // The box has a fixed height of 270dp; the pager is pinned to the top and the dots are
            // overlaid at the bottom centre.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(
                            top = 8.dp,
                            bottom = 16.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The page count is fixed at 2 whatever the size of images, and a page whose
                    // index has no image draws nothing because the let block is skipped.
                    HorizontalPager(count = 2, state = pagerState) { index ->

                        vehicle.images?.getOrNull(index)?.image?.let { image ->
                            Card(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(
                                        start = 16.dp,
                                        top = 0.dp,
                                        end = 16.dp,
                                        bottom = 0.dp
                                    ),
                                shape = RoundedCornerShape(6.dp),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                            ) {
                                cardImage(image)
                            }
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Two dots are shown to match the fixed pager count, and the highlighted dot
                    // follows the inner pager.
                    DotsIndicator(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 0.dp)
                            .wrapContentHeight(),
                        totalDots = 2,
                        selectedIndex = pagerState.currentPage,
                        selectedItemColor = color_171C8F,
                        unSelectedItemColor = color_A2A4D2
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Box() {
                    Box {
                        Image(
                            painter = painterResource(id = com.cysaria.common.R.drawable.add_to_samsung_wallet),
                            contentDescription = "samsung wallet",
                            modifier = Modifier
                                .width(125.dp)
                                .height(44.dp)
                                .noRippleClickable {
                                    // The wallet request is built from the plate fields, and any
                                    // null field is sent as an empty string.
                                    viewModel.getVehicleWallet(
                                        context,
                                        vehicle.plateNumber ?: "",
                                        vehicle.plateCategory ?: "",
                                        vehicle.plateType ?: ""
                                    )
                                }
                        )
                    }

                }
            }
        }
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the same derivation as the tab title, so the plate number row always shows
            // the text used on this licence's tab.
            val number = vehicle.description?.split("<BR>")?.get(0)?.substringAfter(":")?.trim() ?: ""
            // The expiry is shown as stored, or blank when it is null.
            val date = vehicle.expiry ?: ""
            // The card grows with its content but stays between 200dp and 280dp tall.
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .heightIn(min = 200.dp, max = 280.dp),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.my_docs_plate_number_text),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        color = Color.Black,
                    )
                    // The weighted spacer takes up all spare width, pushing the value to the end
                    // of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = number,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        color = Color.Black
                    )

                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(com.cysaria.common.R.string.common_expiry_date),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        color = Color.Black
                    )
                    // This spacer does the same for the expiry row, so both values line up at the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = date,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        color = Color.Black
                    )

                }
            }
        }
    }
}
