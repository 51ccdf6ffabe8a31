/*
 * Shows a user's plate records as swipeable tabs, one page per plate, read from the view model's
 * UI state. PlatesScreen hands one pager state to both TabsPlates and TabPlatesContent, so tapping
 * a tab animates the pager and swiping the pager moves the selected tab and its indicator. Each
 * page is drawn by PlatesDetails, which shows the plate's first image with download and share
 * actions and, below it, the plate number. When the plate list is null or empty and loading has
 * finished, an account-not-linked view is shown instead; while loading with no plates, nothing is
 * drawn.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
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
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.customTabIndicatorOffset
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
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

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlatesScreen(viewModel: MyDocsViewModel) {
    // collectAsState recomposes this screen on each new uiState value, so the tab list and the
    // loading flag below reflect the latest state.
    val state by viewModel.uiState.collectAsState()


    val tabs = state.plateOwnerShip

    if (!tabs.isNullOrEmpty()) {
        // The pager state is remembered only inside this branch, so if the list empties and later
        // refills, the pager starts again at page 0.
        val pager = rememberPagerState()
        Column {
            TabsPlates(tabs, pagerState = pager, state)
            TabPlatesContent(tabs, pagerState = pager,state)
        }
    } else {
        // Checking isLoading keeps the not-linked message hidden until loading has finished, so an
        // empty list during a load shows nothing at all.
        if (!state.isLoading) {
            if (state.plateOwnerShip.isNullOrEmpty()) {
                AccountNotLinked(false, viewModel, NoRecord.Plate, state.trafficFileNumber)
            }
        }
    }
}

/**
 * Builds the tab row whose selection and indicator follow pagerState; taps feed back into the same
 * pager state, which keeps tabs and pages in step.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsPlates(
    tabs: List<DocData>,
    pagerState: PagerState,
    viewState : MyDocsState
) {

    val density = LocalDensity.current
    // Measured text width of each tab, used to size the indicator
    val tabWidth = remember(tabs.size) {
        // One slot per tab, starting at 0.dp until each tab's text is laid out. The list is
        // remembered with the tab count as key, so it is rebuilt whenever that count changes.
        mutableStateListOf<Dp>().apply {
            repeat(tabs.size) {
                add(0.dp)
            }
        }
    }
    val scope = rememberCoroutineScope()

    // selectedTabIndex follows the pager. The indicator is placed at the current tab's position
    // but sized to that tab's measured text width, so until the text has been laid out its slot
    // still holds 0.dp.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage, backgroundColor = color_F6F6F6,
        contentColor = color_75787B,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.customTabIndicatorOffset(
                    tabPositions[pagerState.currentPage],
                    tabWidth[pagerState.currentPage]
                ),
                color = color_171C8F
            )
        },
    ) {
        // Each label is the part of the description after the first colon, trimmed: "Plate: A
        // 12345" becomes "A 12345". A description without a colon is kept whole, and a null
        // description gives an empty label.
        tabs.forEachIndexed { index, tab ->
            val text = tab.description?.substringAfter(":")?.trim().orEmpty()

            // Taps are ignored while the state is loading; otherwise the pager animates to the
            // tapped page in a coroutine from the composition's scope. The selected flag then
            // follows as currentPage changes. Each tab's text layout writes its pixel width,
            // converted to dp, into that tab's slot in tabWidth, and the write recomposes the
            // indicator.
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    if (!viewState.isLoading)
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }


                },
                text = {
                    Text(
                        text = text,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp),
                        onTextLayout = { textLayoutResult ->
                            tabWidth[index] = density.toDp(textLayoutResult.size.width)
                        },
                    )
                },
                selectedContentColor = color_171C8F,
                unselectedContentColor = color_75787B
            )
        }
    }
}

/**
 * Pages map one to one onto tabs by index, and the shared pager state makes a swipe here update
 * the tab row's selection.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabPlatesContent(tabs: List<DocData>, pagerState: PagerState,viewState : MyDocsState) {
    HorizontalPager(
        count = tabs.size,
        state = pagerState
    ) { page ->
        PlatesDetails(plate = tabs[page],viewState)
    }
}
/**
 * Draws one plate page: a white block with the action icons and the plate image, then a card with
 * the plate number.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterial3Api::class)
@Composable
fun PlatesDetails(plate: DocData,viewState : MyDocsState) {
    // This pager state is local and is not handed to any pager here, so its currentPage stays at
    // the initial page. The download and share actions therefore use the first image, the same one
    // drawn in the card.
    val pagerState = rememberPagerState()
    val context = LocalContext.current
    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(bottom = 10.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // imageToDownload is an empty string when images is null, has no entry at the current
            // page, or holds a null image; both actions below then do nothing.
            val imageToDownload = plate.images?.getOrNull(pagerState.currentPage)?.image.orEmpty()
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 28.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painterResource(id = CommonR.drawable.ic_download),
                    contentDescription = "download",
                    modifier = Modifier.noRippleClickable {
                        // Saving runs only when there is an image and no load is in progress,
                        // passing "License" as the second argument to saveBitmap.
                        if (imageToDownload.isNotEmpty() && !viewState.isLoading)
                            saveBitmap(imageToDownload, "License", context)
                    }
                )
                Image(
                    painterResource(id = R.drawable.ic_share_1), contentDescription = "share",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noRippleClickable {
                            // Sharing converts the string to a Bitmap with base64ToBitmap and
                            // hands that bitmap to shareImageFromBitmap, under the same
                            // empty-image and loading checks as the download action.
                            if (imageToDownload.isNotEmpty() && !viewState.isLoading)
                            shareImageFromBitmap(
                                base64ToBitmap(
                                    imageToDownload,
                                    context
                                ), context
                            )
                        }
                )
            }
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, 8.dp, 16.dp, 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                  shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 1.dp,
                ),

                ) {

                // Only the first image is drawn; a null images list or null image leaves the card
                // empty. An empty images list also leaves the card empty.
                val img = plate.images?.getOrNull(0)?.image

                // The string is converted to a Bitmap again on each recomposition of this card.
                // aspectRatio(1f) after fillMaxSize draws the image square, sized from the card's
                // width.
                if (img != null) {
                    Image(
                        bitmap = base64ToBitmap(img, LocalContext.current).asImageBitmap(),
                        contentDescription = "img_licence", modifier = Modifier
                            .fillMaxSize()
                            .aspectRatio(1f)
                    )
                }
            }


        }
        Column(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                  shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                )
            ) {
                // The label sits at the start and the plate number at the end, and the weighted
                // Spacer takes all the width between them. The number uses the same after-colon
                // parsing as the tab labels, so a tab and its page show the same text.
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Material3Text(
                        text = stringResource(R.string.my_docs_plate_number_text),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))

                    Material3Text(
                        text = plate.description?.substringAfter(":")?.trim().orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
            }
        }
    }
}
