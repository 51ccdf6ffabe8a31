/*
 * Shows a user's parking permits: POD permit cards take precedence, and seasonal cards are shown
 * only when there are none. When both lists are empty, a not-linked message can appear instead.
 * Each kind of permit gets a scrollable tab row and a horizontal pager that share one PagerState,
 * so the selected tab and the visible page stay in step. Each page draws a permit card inside a
 * ComposeView through CaptureBitmap and lists the permit's details below it. The download and
 * share icons call the function CaptureBitmap returns, so the image is taken from the card as it
 * is on screen when the icon is tapped.
 */
package com.cysaria.docs.screens_docs

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.customTabIndicatorOffset
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.parkingpermit.PodPermitCard
import com.cysaria.common.parkingpermit.SeasonalParkingPermitCardForSwitchVehicle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.formatDate
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import com.cysaria.docs.MyDocsViewModel
import com.cysaria.docs.R
import com.cysaria.docs.data.NoRecord
import kotlinx.coroutines.launch

/**
 * Picks the view from the collected state in a fixed order. With, say, 2 POD cards and 3 seasonal
 * cards, only the two POD tabs are shown. Each branch creates its own PagerState and passes the
 * same instance to both the tab row and the pager. Tapping a tab scrolls the pager, and swiping
 * the pager moves the selection. With both lists empty, AccountNotLinked appears only when loading
 * is done and vehicleLicense is null or empty; in every other case the when draws nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ParkingScreen(viewModel: MyDocsViewModel) {
    // collectAsState subscribes to uiState, so every new state emission recomposes this screen and
    // runs the branch choice again.
    val myDocsState = viewModel.uiState.collectAsState().value

    val tabs = myDocsState.podCardsList
    val seasonalTabs = myDocsState.seasonalCardList

    when {
        tabs.isNotEmpty() -> {
            // The pager state is remembered inside this branch, so it belongs to this branch's
            // part of the composition and starts on the first page.
            val pagerState = rememberPagerState()
            Column {
                TabsParkings(tabs = tabs, pagerState = pagerState)
                TabParkingContent(tabs = tabs, pagerState = pagerState)
            }
        }

        seasonalTabs.isNotEmpty() -> {
            val pagerState = rememberPagerState()
            Column {
                TabsSeasonalParkings(tabs = seasonalTabs, pagerState = pagerState)
                TabSeasonalParkingContent(tabs = seasonalTabs, pagerState = pagerState)
            }
        }

        else-> {
            // While isLoading is true, this branch draws nothing, so the not-linked message can
            // only appear after loading has ended.
            if (!myDocsState.isLoading) {
                // Even after loading, a non-empty vehicleLicense leaves the area blank. The
                // message needs both empty card lists and no license.
                if (myDocsState.vehicleLicense.isNullOrEmpty()) {
                    AccountNotLinked(
                        false, viewModel, NoRecord.Vehicle, myDocsState.trafficFileNumber
                    )
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {}
}

/**
 * Draws one tab per POD permit, labelled with its application id, or an empty label when the id is
 * missing. The selected tab is always pagerState.currentPage. The indicator is sized to the
 * measured label width rather than the whole tab. For example, a label laid out at 180 px on a 2.0
 * density screen stores 90.dp for that tab's slot.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsParkings(tabs: List<PodPermitCardObject>, pagerState: PagerState) {
    // Needed to convert the pixel width reported by each label's TextLayoutResult into Dp before
    // it is stored in tabWidths.
    val density = LocalDensity.current
    // One width slot per tab, seeded with 0.dp until each tab's text has been laid out. The list
    // is rebuilt whenever the number of tabs changes.
    val tabWidths = remember(tabs.size) {
        val widthsList = mutableStateListOf<Dp>()
        repeat(tabs.size) {
            widthsList.add(0.dp)
        }
        widthsList
    }
    // Scroll animations launched from tab clicks run in this scope, which is cancelled when the
    // tab row leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Selection is read from the pager rather than stored separately, so there is only one source
    // for the current page.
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
                color = color_171C8F
            )
        }
    ) {
        // The index both marks the selected tab and is the page the pager scrolls to. The tab
        // order must therefore match the page order in TabParkingContent, which walks the same
        // list.
        tabs.forEachIndexed { index, tab ->
            Tab(selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
                text = {
                    Text(
                        text = tab.applicationdetails?.applicationid.orEmpty(),
                        onTextLayout = { textLayoutResult ->
                            tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() }
                        }
                    )
                },
                selectedContentColor = color_171C8F,
                unselectedContentColor = color_75787B)
        }
    }
}

/**
 * Works like TabsParkings but for seasonal cards. Each tab is labelled with the card number, and a
 * missing number gives an empty label while the tab is still shown.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsSeasonalParkings(tabs: List<SeasonalCardsResponse>, pagerState: PagerState) {
    val density = LocalDensity.current
    val tabWidths = remember {
        val widthsList = mutableStateListOf<Dp>()
        repeat(tabs.size) {
            widthsList.add(0.dp)
        }
        widthsList
    }
    val coroutineScope = rememberCoroutineScope()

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
                color = color_171C8F
            )
        }
    ) {
        // Each onTextLayout callback writes into tabWidths at the same index, so the indicator for
        // page n uses the width measured for label n.
        tabs.forEachIndexed { index, tab ->
            Tab(selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
                text = {
                    Text(
                        text = tab.seasonalCard.cardNumber.orEmpty(),
                        onTextLayout = { textLayoutResult ->
                            tabWidths[index] = with(density) { textLayoutResult.size.width.toDp() }
                        }
                    )
                },
                selectedContentColor = color_171C8F,
                unselectedContentColor = color_75787B)
        }
    }
}

/**
 * Shows one page per POD card. The count equals tabs.size, so page n always shows tabs[n], the
 * same element that labels tab n in TabsParkings. Each page gets its own ParkingDetails with its
 * own remembered scroll state.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabParkingContent(tabs: List<PodPermitCardObject>, pagerState: PagerState) {
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        val item = tabs[page]
        ParkingDetails(item, ParkingImage.values())
    }
}

/**
 * Seasonal version of TabParkingContent. Page n shows seasonalTabs[n], matching tab n in
 * TabsSeasonalParkings.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabSeasonalParkingContent(tabs: List<SeasonalCardsResponse>, pagerState: PagerState) {
    HorizontalPager(count = tabs.size, state = pagerState) { page ->
        val item = tabs[page]
        SeasonalCardDetails(item, ParkingImage.values())
    }
}

/**
 * Draws one seasonal card page in two parts. The top white section has the download and share
 * icons above a SeasonalParkingPermitCardForSwitchVehicle hosted through CaptureBitmap. The card
 * below lists the permit number, issue and expiry dates, and the primary vehicle. Both icons get a
 * fresh bitmap when tapped. Download encodes it to Base64 and saves it under the name "License";
 * share passes the Bitmap itself.
 */
@Composable
fun SeasonalCardDetails(card: SeasonalCardsResponse, values: Array<ParkingImage>) {
    val context = LocalContext.current
    // These are plain locals, not remembered state, and are set again on every composition. Kotlin
    // closures capture local vars by reference, so the click lambdas written above still see the
    // value imageCard is given further down in the same pass.
    var bitmap: Bitmap? = null
    var imageCard: (() -> Bitmap)? = null
    // The whole page scrolls vertically, and its scroll state is remembered for each page
    // separately.
    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 28.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                    contentDescription = "download",
                    modifier = Modifier
                        .noRippleClickable {
                            // imageCard is assigned when the card below is composed, so this
                            // captures the card as currently drawn.
                            bitmap = imageCard?.invoke()
                            // If imageCard is still null, bitmap stays null and let skips the
                            // save, so a tap before the card has been composed does nothing.
                            bitmap?.let { saveBitmap(bitmapToBase64(it), "License", context) }
                        },
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_share_1),
                    contentDescription = "share",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noRippleClickable {
                            // Takes a new capture on each tap rather than reusing the bitmap from
                            // an earlier download, so what is shared matches the card as it looks
                            // now.
                            bitmap = imageCard?.invoke()
                            bitmap?.let {
                                shareImageFromBitmap(it, context)
                            }
                        },
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {

                // Null fields become empty strings here, so the hosted card always gets non-null
                // text.
                val cardNumber = card.seasonalCard.cardNumber.orEmpty()
                // The preview card uses the onlyStartDate and onlyExpiryDate fields as they are.
                // The details rows below format startDate and expiryDate instead.
                val onlyStartDate = card.seasonalCard.onlyStartDate.orEmpty()
                val onlyExpiryDate = card.seasonalCard.onlyExpiryDate.orEmpty()
                // cardType must be non-null, because the !! assertion throws on null. Only the
                // exact value "34" gives "ABCD"; any other value, including an empty string, gives
                // "B&D".
                val cardType = if (card.seasonalCard.cardType!! == "34") "ABCD" else "B&D"
                // orEmpty on the nullable list gives an empty list when either vehicles or vehicle
                // is null.
                val seasonalCardVehicle = card.seasonalCard.vehicles?.vehicle.orEmpty()
                // The card is composed only inside the hosted ComposeView. What the user sees and
                // what the icons capture therefore come from the same view.
                imageCard = CaptureBitmap {
                    SeasonalParkingPermitCardForSwitchVehicle(
                        cardNumber,
                        onlyStartDate,
                        onlyExpiryDate,
                        cardType,
                        seasonalCardVehicle
                    )
                }
            }
        }

        Column(
            modifier = Modifier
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
                ),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.my_docs_parking_permit_number),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    // A missing card number shows as an empty value next to its label, so the row
                    // is always drawn.
                    Text(
                        text = card.seasonalCard.cardNumber ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_issue_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))

                    // Reformats from "yyyy-MM-dd HH:mm:ss.S" to "dd/MM/yyyy", dropping the time of
                    // day. A null startDate shows an empty value.
                    Text(
                        text = card.seasonalCard.startDate?.formatDate("yyyy-MM-dd HH:mm:ss.S", "dd/MM/yyyy")
                            ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_expiry_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))

                    // Uses the same conversion as the issue date, applied to expiryDate.
                    Text(
                        text = card.seasonalCard.expiryDate?.formatDate("yyyy-MM-dd HH:mm:ss.S", "dd/MM/yyyy")
                            ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The primary vehicle is the first entry with switchActivated == 1. If none
                    // matches, the text falls back to an empty string, as in the POD view below.
                    val plateDetails = card.seasonalCard.vehicles?.vehicle?.find { it.switchActivated == 1 }
                    Text(
                        text = stringResource(id = R.string.my_docs_parking_primary_vehicle),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    // The colour description and the plate number are joined with one space. An
                    // empty string is shown when no vehicle is marked with switchActivated == 1.
                    Text(
                        text = plateDetails?.let { "${it.plateColorDesc} ${it.plateNumber}" } ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

            }
        }

    }
}

/**
 * Draws one POD permit page with the same layout and capture flow as SeasonalCardDetails. The
 * hosted card is a PodPermitCard, and the details card adds a final status row. Unlike the
 * seasonal view, the dates are shown exactly as received, with no reformatting.
 */
@Composable
fun ParkingDetails(parking: PodPermitCardObject, values: Array<ParkingImage>) {
    val context = LocalContext.current
    var bitmap: Bitmap? = null
    var imageCard: (() -> Bitmap)? = null
    Column(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, end = 28.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                    contentDescription = "download",
                    modifier = Modifier
                        .noRippleClickable {
                            // The capture is taken when the icon is tapped, from the view
                            // CaptureBitmap set up during this composition. If no capture function
                            // exists yet, nothing is saved.
                            bitmap = imageCard?.invoke()
                            bitmap?.let { saveBitmap(bitmapToBase64(it), "License", context) }
                        },
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_share_1),
                    contentDescription = "share",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .noRippleClickable {
                            // Shares the Bitmap directly, while download converts it to Base64
                            // first.
                            bitmap = imageCard?.invoke()
                            bitmap?.let {
                                shareImageFromBitmap(it, context)
                            }
                        },
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                // Every string argument falls back to an empty string, and isPOD falls back to
                // false when applicationdetails is null. The status description is passed on still
                // nullable, so PodPermitCard must handle null itself.
                imageCard = CaptureBitmap {
                    PodPermitCard(
                        parking.applicationdetails?.applicationid.orEmpty(),
                        parking.applicationdetails?.startdate.orEmpty(),
                        parking.applicationdetails?.expirydate.orEmpty(),
                        parking.applicationdetails?.customertypeeng.orEmpty(),
                        parking.applicationdetails?.customertypear.orEmpty(),
                        parking.applicationdetails?.customerNameEng.orEmpty(),
                        parking.applicationdetails?.customerNameAr.orEmpty(),
                        parking.applicationdetails?.customerPhoto.orEmpty(),
                        parking.applicationdetails?.isPOD() ?: false,
                        parking.applicationdetails?.statusdescriptioneng
                    )
                }
            }
        }

        Column(
            modifier = Modifier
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
                ),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.my_docs_parking_permit_number),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = parking.applicationdetails?.applicationid.orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_issue_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))

                    // The start date is shown as received, with no formatDate call.
                    Text(
                        text = parking.applicationdetails?.startdate.orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_expiry_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))

                    // The expiry date is likewise shown unformatted, or as an empty string when
                    // missing.
                    Text(
                        text = parking.applicationdetails?.expirydate.orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The primary plate is the first entry in permitPlateDetails.plateDetails with
                    // switchActivated == 1. It is null when the list is missing or nothing
                    // matches.
                    val plateDetails =
                        parking.permitPlateDetails?.plateDetails?.find { it.switchActivated == 1 }
                    Text(
                        text = stringResource(id = R.string.my_docs_parking_primary_vehicle),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    // This view uses coldescEng for the colour part, where the seasonal view uses
                    // plateColorDesc. Both join the colour and the plate number with a single
                    // space.
                    Text(
                        text = plateDetails?.let { "${it.coldescEng} ${it.plateNumber}" } ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

                // Only this last row has bottom padding, which sets the space between the status
                // text and the bottom edge of the card.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_status),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(Modifier.weight(1f))
                    // A missing status shows as an empty value next to its label.
                    Text(
                        text = parking.applicationdetails?.statusdescriptioneng.orEmpty(),
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
            }
        }

    }
}

// Hosts the content in a ComposeView so it can be drawn to a bitmap on demand.
@Composable
fun CaptureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    // The composition's context is used to build the ComposeView that hosts the content.
    val context = LocalContext.current
    // Remembering the view keeps one ComposeView across recompositions. The function returned
    // below therefore keeps pointing at the view that AndroidView actually placed in the layout.
    val composeView = remember { ComposeView(context) }

    // drawToBitmap from androidx.core renders the view at its current size into a new Bitmap. It
    // needs the view to have been laid out and throws IllegalStateException otherwise.
    fun captureBitmap(): Bitmap {
        return composeView.drawToBitmap()
    }

    // The factory sets the content on the remembered view and returns it. That one view is both
    // shown in the layout and used as the source for captures.
    AndroidView(
        factory = {
            composeView.apply {
                setContent {
                    content()
                }
            }
        }
    )

    // A function reference is returned rather than a bitmap, so callers capture when they invoke
    // it, for example on a click, and get the view as it is drawn at that moment.
    return ::captureBitmap
}
