/*
 * Renders a driving-licence screen from the view model's UI state. When loading has finished and
 * there is no licence data, it shows AccountNotLinked. Otherwise it shows a two-page image pager
 * with download and share actions, an optional wallet button and a card with the licence number
 * and expiry. The pager state is shared: its current page picks the image that download and share
 * act on, and which dot is highlighted. AccountNotLinked picks its message from a NoRecord value
 * and its icon from isVehicle, and shows accountNotLinkedContent only when no traffic file number
 * is given.
 */
package com.cysaria.docs.screens_docs

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.DotsIndicator
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A2A4D2
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.saveBitmap
import com.cysaria.common.utils.shareImageFromBitmap
import com.cysaria.docs.MyDocsViewModel
import com.cysaria.docs.R
import com.cysaria.docs.data.NoRecord

/**
 * Reads everything from viewModel.uiState and keeps no data of its own apart from the pager state
 * and the slideImage holder, so every change in the emitted state recomposes the screen with the
 * new licence list, loading flag and wallet flag.
 */
@OptIn(ExperimentalPagerApi::class)
@SuppressLint("UnrememberedMutableState", "PrivateResource")
@Composable
fun LicenceScreen(viewModel: MyDocsViewModel) {
    // collectAsState with no initial value works on a StateFlow and starts from its current value;
    // reading it through `by` subscribes this composable to each later emission.
    val uiState by viewModel.uiState.collectAsState()
    // Starts at the first LicenseImage entry's image and is overwritten with the entry for each
    // page the pager composes, indexed the same way as the pager pages.
    val slideImage = remember { mutableStateOf(LicenseImage.values().first().image) }
    val slideImages = LicenseImage.values()
    // One pager state drives three things: the HorizontalPager, the DotsIndicator position and the
    // `image` used by download and share, so they stay on the same page.
    val pagerState = rememberPagerState()
    // The context is captured once here and passed to saveBitmap, to base64ToBitmap and
    // shareImageFromBitmap, and to the view model's wallet call from the click lambdas.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(color_F6F6F6).verticalScroll(rememberScrollState())) {

        // The not-linked card needs both conditions: loading finished and a null or empty licence
        // list. While loading, the else branch runs even with no data. For example, with isLoading
        // true and drivingLicense null, the pager shows no cards, the buttons do nothing because
        // `image` is empty, and the number and expiry texts are empty.
        if (!uiState.isLoading && uiState.drivingLicense.isNullOrEmpty()){
            AccountNotLinked(
                isVehicle = false,
                viewModel = viewModel,
                noRecord = NoRecord.License,
                trafficFileNumber = uiState.trafficFileNumber
            )
        } else {
            val drivingLicenseData = uiState.drivingLicense
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
            ) {
                // Follows the settled page. It takes the first licence entry's images list,
                // indexed by currentPage, and falls back to "" if any step is missing. For
                // example, on page 1 with only one image, getOrNull(1) returns null, so `image` is
                // "" and both buttons stay inactive.
                val image = drivingLicenseData?.firstOrNull()?.images?.getOrNull(pagerState.currentPage)?.image ?: ""

                Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                .padding(top = 16.dp, end = 28.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                    Image(painter = painterResource(id = com.cysaria.common.R.drawable.ic_download),
                        contentDescription ="download",
                        modifier = Modifier.noRippleClickable {
                            // Download runs only when the current page has an image and loading
                            // has finished; the image string is passed to saveBitmap as-is, with
                            // "License" as the name argument.
                            if(image.isNotEmpty() && !uiState.isLoading){
                                saveBitmap(image, "License", context)
                            }
                        })
                        Image(painter = painterResource(id = R.drawable.ic_share_1),
                            contentDescription ="share",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .noRippleClickable {
                                    // Same guard as download. The image string is treated as
                                    // base64 and decoded to a bitmap with the context before it is
                                    // shared.
                                    if(image.isNotEmpty() && !uiState.isLoading){
                                        shareImageFromBitmap(image.base64ToBitmap(context), context)
                                    }
                                })
                }

                // The fixed 260 dp height lets the pager column sit at the top and the dots
                // overlay the bottom of the same box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(260.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 8.dp, bottom = 16.dp),
                    ) {
                        // The page count is fixed at 2 and must match the count given to
                        // DotsIndicator. With more than two licence images, only the first two can
                        // be reached. With fewer, the remaining page stays blank.
                        HorizontalPager(
                            count = 2,
                            state = pagerState,
                        )
                        {
                            slideImage.value = slideImages[it].image
                            // This inner `image` uses the page index `it`, not currentPage, so
                            // each page shows its own image while a swipe is in progress. The
                            // outer `image` changes only with the current page.
                            val image = uiState.drivingLicense?.firstOrNull()?.images?.getOrNull(it)?.image

                            // A page with no image renders nothing, but it stays in the pager and
                            // can still be swiped to.
                            if(image != null) {
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(
                                            start = 16.dp,
                                            top = 0.dp,
                                            end = 16.dp,
                                            bottom = 0.dp
                                        ),
                                    shape = RoundedCornerShape(6.dp),
                                    colors = CardDefaults.cardColors(containerColor = Color.White),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                                ) {
                                    licenseImageCardContent(image)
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
                        // The positional arguments are the dot count (2, the same as the pager
                        // count) and the selected index, taken from pagerState.currentPage, so the
                        // highlight moves when a page settles.
                        DotsIndicator(
                            Modifier
                                .wrapContentWidth()
                                .padding(bottom = 0.dp)
                                .wrapContentHeight(),
                            2,
                            pagerState.currentPage,
                            selectedColor = color_171C8F,
                            unSelectedColor = color_A2A4D2
                        )
                    }

                }

                // The wallet button appears only when the state flag is true and animates in and
                // out when the flag changes. A click hands the context to the view model.
                AnimatedVisibility(visible = uiState.isSupportingSamsungWallet) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            Image(
                                painter = painterResource(id = com.cysaria.common.R.drawable.add_to_samsung_wallet),
                                contentDescription = "samsung wallet",
                                modifier = Modifier
                                    .width(125.dp)
                                    .height(44.dp)
                                    .noRippleClickable { viewModel.addLicenseToSamsungWallet(context = context) })
                        }

                    }
                }

            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp)
            ) {
                // Only the first licence entry is read for the details card, the same entry the
                // pager images come from.
                val description = drivingLicenseData?.firstOrNull()?.description

                // The description is split on the literal "<BR>" marker. split always returns at
                // least one element, so get(0) below cannot fail when the description is non-null.
                val split = description?.split("<BR>")

                // The number is the text after the first ":" in the first segment, trimmed. For
                // example, "No: 12345<BR>x" becomes "12345". If there is no ":", substringAfter
                // returns the whole segment. A null description gives "".
                var licenseNumber = split?.get(0)?.substringAfter(":")?.trim() ?: ""

                // The expiry string is shown exactly as received, with no parsing or formatting;
                // it falls back to "" when there is no entry.
                var expiredDate = drivingLicenseData?.firstOrNull()?.expiry ?: ""


                Card(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth()
                        .fillMaxHeight(),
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
                            text = stringResource(id = R.string.my_docs_license_number_text),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )

                        // The weighted spacer takes all the free width, which pushes the value
                        // text to the row's end, opposite its label.
                        Spacer(Modifier.weight(1f))

                        Text(
                            text = licenseNumber,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_expiry_date),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                        )

                        Spacer(Modifier.weight(1f))

                        Text(
                            text = expiredDate,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }
                    // The following rows are never shown: their condition is always false.
                    if ("".isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Text(
                                text = stringResource(id = R.string.my_docs_license_number_text),
                                color = Color.Black,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )

                            Spacer(Modifier.weight(1f))

                            Text(
                                text = "12/04/2022",
                                color = Color.Black,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                            )
                        }
                    }
                    if ("".isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Text(
                                text = stringResource(id = R.string.my_docs_license_tab),
                                color = Color.Black,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                            )

                            Spacer(Modifier.weight(1f))

                            Text(
                                text = "Light vehicle",
                                color = Color.Black,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                            )
                        }
                    }
                    if ("".isNotEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Text(
                                text = stringResource(id = R.string.my_docs_license_tab),
                                color = Color.Black,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )

                            Spacer(Modifier.weight(1f))

                            Text(
                                text = "Abudhabi",
                                color = Color.Black,
                                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a tinted card with an icon, a "no record" message and, when no traffic file number is
 * known, the linking content. LicenceScreen calls it with isVehicle false and NoRecord.License.
 */
@Composable
fun AccountNotLinked(
    isVehicle: Boolean = false, viewModel: MyDocsViewModel,
    noRecord: NoRecord = NoRecord.License, trafficFileNumber: String = ""){
    // This card is the Material (not Material3) Card, so its colour is set through backgroundColor
    // instead of a colours object.
    androidx.compose.material.Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = color_E8E8F4,
    ) {
        // Used as an expression, this `when` must cover every NoRecord value, so adding a new
        // NoRecord value will not compile until it gets a message here.
        val emptyTextRes = when(noRecord){
            NoRecord.License -> R.string.my_docs_no_driver_license
            NoRecord.Vehicle -> R.string.my_docs_no_vehicles
            NoRecord.Plate -> R.string.my_docs_no_plate
            NoRecord.Parking -> R.string.my_docs_no_parking
        }
        // The icon depends only on isVehicle and not on noRecord. For example, isVehicle true with
        // NoRecord.Plate shows the vehicle icon with the plate message.
        val imageVector = if(isVehicle)
            R.drawable.vehicle_not_linked_icon
        else com.cysaria.common.R.drawable.warning_linked_icon

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Image(
                modifier = Modifier.padding(top = 24.dp),
                painter = painterResource(
                    id = imageVector
                ),
                contentDescription = "traffic_file", contentScale = ContentScale.FillBounds
            )

            // The explicit fontSize of 19.sp takes precedence over the 12.sp in the style. The
            // bottom padding is 0 dp when the linking content follows, and 12 dp when it is hidden
            // because a traffic file number exists.
            Text(text = stringResource(id = emptyTextRes),
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 14.dp,
                    end = 12.dp,
                    bottom = if(trafficFileNumber.isEmpty())0.dp else 12.dp
                ),
                color = color_black,
                textAlign = TextAlign.Center,
                fontSize = 19.sp,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))

            // The linking content is shown only while trafficFileNumber is empty. A non-empty
            // number hides it with an animation, so the card then shows just the icon and message.
            AnimatedVisibility(visible = trafficFileNumber.isEmpty()) {
                accountNotLinkedContent(viewModel = viewModel)
            }
        }
    }
}
