/*
 * Shows the details of either a parking permit or a seasonal parking card: a top bar titled with
 * the card's identifier, a rendered card image with download and share actions, and a list of
 * label and value rows. ParkingDocDetailsScreen picks the title and hands both nullable inputs to
 * ContentScreen, which draws the permit when one is given and otherwise the seasonal card. Each
 * detail composable hosts its card image in a separate ComposeView through captureBitmap and keeps
 * the returned drawing function in state. AddOptionsComponent and the card's click handler share
 * that function and turn the current card into a bitmap only when they need it. A click on the
 * card stores the bitmap, encoded as Base64, under "image" in the current back stack entry's saved
 * state.
 */
package com.cysaria.docs.ui_new.parking

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.components.docs.DynamicDocOptionsComponent
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.common.parkingpermit.PodPermitCard
import com.cysaria.common.parkingpermit.SeasonalParkingPermitCardForSwitchVehicle
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.formatDate
import kotlinx.coroutines.launch

/**
 * Expects at most one of the two cards to be non-null; if both are given, the permit is used for
 * the title and the content.
 */
@Composable
fun ParkingDocDetailsScreen(navController: NavController, selectedPermitCards: PodPermitCardObject?, selectedSeasonalCard: SeasonalCardsResponse?) {
    // The back handler and the top bar's up action both call navigateUp, so either one leaves this
    // screen the same way.
    BackPressHandler {
        navController.navigateUp()
    }
    // The card click only writes the Base64 image under the key "image" in the current entry's
    // savedStateHandle and does not navigate. If there is no current entry, the safe calls drop
    // the value without error.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = getParkingTitle(selectedPermitCards, selectedSeasonalCard),
                onNavigationUp = { navController.navigateUp() }
            )
        }
    ) { paddingValues ->
            ContentScreen(
                modifier = Modifier.padding(paddingValues),
                parking = selectedPermitCards,
                seasonalResponse = selectedSeasonalCard,
                onCardClicked = { encodedCard ->
                    navController.currentBackStackEntry?.savedStateHandle?.set("image", encodedCard)
                }
            )

    }
}

// A permit's title is its application id; a seasonal card's title is its card number.
@Composable
private fun getParkingTitle(
    selectedPermitCards: PodPermitCardObject? = null,
    selectedSeasonalCard: SeasonalCardsResponse? = null
): String {
    // A non-null permit takes precedence even when a seasonal card is also passed; with both null
    // the title is "". For example, a permit whose application id is "A1" gets the title "A1".
    return if (selectedPermitCards == null) {
        // A missing seasonal card or card number yields "" rather than null.
        selectedSeasonalCard?.seasonalCard?.cardNumber ?: ""
    } else {
        selectedPermitCards.applicationdetails?.applicationid ?: ""
    }
}

@Composable
private fun ContentScreen(
    modifier: Modifier,
    parking: PodPermitCardObject?,
    seasonalResponse: SeasonalCardsResponse?,
    onCardClicked: (String) -> Unit
) {
    // Keyed on onCardClicked, so the same wrapper is kept while the callback is unchanged. It
    // converts the captured Bitmap to Base64 before handing it up, which keeps the detail
    // composables working with bitmaps only.
    val onCardBitmapClicked = remember(onCardClicked) {
        { bitmap: Bitmap -> onCardClicked(bitmapToBase64(bitmap)) }
    }
    // Checks the permit first, in the same order as getParkingTitle. When both inputs are null
    // nothing is drawn, and the Scaffold padding carried by modifier goes unused.
    if (parking != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ParkingDetails(parking = parking, onCardClicked = onCardBitmapClicked)
        }
    } else if (seasonalResponse != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SeasonalCardDetails(card = seasonalResponse, onCardClicked = onCardBitmapClicked)
        }
    }
}

/**
 * Draws the seasonal card image with its options, then a white card listing the card number, issue
 * date, expiry date and primary vehicle.
 */
@Composable
private fun SeasonalCardDetails(
    card: SeasonalCardsResponse,
    onCardClicked: (Bitmap) -> Unit
) {
    // Holds the drawing function returned by captureBitmap. It stays null until the assignment
    // below runs, so an option used before then passes a null bitmap, and a click on the card does
    // nothing.
    val imageCard = remember { mutableStateOf<(() -> Bitmap)?>(null) }

    // The outer column fills the screen on a grey background and scrolls vertically, so long
    // content stays reachable.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color_F6F6F6)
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
            // For a card number "12345" this gives "ParkingSeasonal-12345"; without a number the
            // name is just "ParkingSeasonal-".
            val fileName = "ParkingSeasonal-${getParkingTitle(selectedSeasonalCard = card)}"
            // Receives whatever function imageCard holds when this line composes, which can still
            // be null because the assignment happens further down.
            AddOptionsComponent(fileName, imageCard.value)
            // Padded holder for the capturable card image.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // captureBitmap draws the card now and returns a function that renders it to a
                // bitmap later. Storing that function in state lets the options above and the
                // card's own click handler use the same view.
                imageCard.value = captureBitmap {
                    // A click renders the card and passes the bitmap up; while imageCard is null,
                    // the click returns early and onCardClicked is not called. cardType "34" maps
                    // to "ABCD" and any other value, null included, to "B&D". Null vehicles become
                    // an empty list.
                    SeasonalParkingPermitCardForSwitchVehicle(
                        modifier = Modifier.noRippleClickable { onCardClicked(imageCard.value?.invoke() ?: return@noRippleClickable) },
                        seasonalNumber = card.seasonalCard.cardNumber ?: "",
                        issueDate = card.seasonalCard.onlyStartDate,
                        expiryData = card.seasonalCard.onlyExpiryDate,
                        permitType = if (card.seasonalCard.cardType == "34") "ABCD" else "B&D",
                        vehicles = card.seasonalCard.vehicles?.vehicle ?: emptyList()
                    )
                }
            }

            // This details section sits inside the white column above, so it shares that white
            // background.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A white card with 6dp rounded corners that holds the label and value rows.
                Card(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    shape = RoundedCornerShape(6.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    )
                ) {
                    // Every row has the same pattern: label at the start, a weighted spacer, then
                    // the bold value at the end.
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = stringResource(id = com.cysaria.docs.R.string.my_docs_parking_permit_number),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )
                        // The weight(1f) spacer takes all the leftover width, pushing the value to
                        // the far edge of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // A missing card number shows an empty value, but the row itself still
                        // appears.
                        val text = (card.seasonalCard.cardNumber ?: "")
                        Text(
                            text = text,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }

                    // A top padding of 24dp separates this row from the one above; the first row
                    // uses 16dp.
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_issue_date),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Parses startDate with the pattern "yyyy-MM-dd HH:mm:ss.S" and rewrites
                        // it as day/month/four-digit year, dropping the time. A null startDate
                        // shows "".
                        val text = (card.seasonalCard.startDate?.let {
                            formatDate(
                                it,
                                "yyyy-MM-dd HH:mm:ss.S",
                                "dd/MM/yyyy"
                            )
                        } ?: "")
                        Text(
                            text = text,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }
                    // The expiry row repeats the issue-date conversion, applied to expiryDate.
                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = stringResource(id = com.cysaria.common.R.string.common_expiry_date),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // Same input and output patterns as the issue date, so both dates display
                        // in one format.
                        val text = (card.seasonalCard.expiryDate?.let {
                            formatDate(
                                it,
                                "yyyy-MM-dd HH:mm:ss.S",
                                "dd/MM/yyyy"
                            )
                        } ?: "")
                        Text(
                            text = text,
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }

                    // The value is the plate colour description and the plate number joined by a
                    // space. With no primary vehicle the value is null, and the row shows an empty
                    // value.
                    PrimaryVehicleRowItemText(value = card.getPrimaryVehicle()?.let { "${it.plateColorDesc} ${it.plateNumber}" })
                }

            }


        }

    }
}


/**
 * Same layout as SeasonalCardDetails, for a permit, with an extra status row; its dates are shown
 * exactly as received, without formatDate.
 */
@Composable
private fun ParkingDetails(
    parking: PodPermitCardObject,
    onCardClicked: (Bitmap) -> Unit
) {
    // Plays the same role as in SeasonalCardDetails: null until the captureBitmap assignment below
    // runs.
    val imageCard = remember { mutableStateOf<(() -> Bitmap)?>(null) }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color_F6F6F6)
            .verticalScroll(rememberScrollState())
    ) {
        // White header column holding the options and the card image; unlike the seasonal layout,
        // the details column below is outside it, on the grey background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(bottom = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Built from the application id, for example "ParkingPermit-A1"; without details it is
            // "ParkingPermit-".
            val fileName = "ParkingPermit-${getParkingTitle(selectedPermitCards = parking)}"
            AddOptionsComponent(fileName, imageCard.value)
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every text field comes from applicationdetails and falls back to "" when the
                // details or the field are null. isPod is true only when isPOD is exactly true, so
                // null counts as false.
                imageCard.value = captureBitmap {
                    PodPermitCard(
                        modifier = Modifier.noRippleClickable { onCardClicked(imageCard.value?.invoke() ?: return@noRippleClickable) },
                        permitNumber = parking.applicationdetails?.applicationid ?: "",
                        issueDate = parking.applicationdetails?.startdate ?: "",
                        expiryDate = parking.applicationdetails?.expirydate ?: "",
                        permitTypeNameEn = parking.applicationdetails?.customertypeeng ?: "",
                        permitTypeNameAr = parking.applicationdetails?.customertypear ?: "",
                        customerNameEn = parking.applicationdetails?.customerNameEng ?: "",
                        customerNameAr = parking.applicationdetails?.customerNameAr ?: "",
                        customerImage = parking.applicationdetails?.customerPhoto ?: "",
                        isPod = parking.applicationdetails?.isPOD == true,
                        status = parking.applicationdetails?.statusdescriptioneng ?: ""
                    )
                }
            }
        }

        // A sibling of the white header column, placed 16dp below it inside the scrolling column.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                )
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = com.cysaria.docs.R.string.my_docs_parking_permit_number),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Shows the same application id that getParkingTitle uses for the top bar and
                    // the file name.
                    val text = (parking.applicationdetails?.applicationid ?: "")
                    Text(
                        text = text,
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_issue_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The start date is shown as received, unlike the seasonal card, which
                    // reformats its dates.
                    val text = (parking.applicationdetails?.startdate ?: "")
                    Text(
                        text = text,
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_expiry_date),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The expiry date is also shown without reformatting.
                    val text = (parking.applicationdetails?.expirydate ?: "")
                    Text(
                        text = text,
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }

                // The value is the English colour description and the plate number; null when
                // there is no primary vehicle.
                PrimaryVehicleRowItemText(value = parking.getPrimaryVehicle()?.let { "${it.coldescEng} ${it.plateNumber}" })

                // The only row with bottom padding, so it closes the card; the seasonal card has
                // no status row.
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_status),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Shows only the English status description.
                    val text = (parking.applicationdetails?.statusdescriptioneng ?: "")
                    Text(
                        text = text,
                        color = Color.Black,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                    )
                }
            }

        }
    }
}

/**
 * A shared primary-vehicle row. A null value still draws the label with an empty value, so the row
 * never disappears.
 */
@Composable
private fun PrimaryVehicleRowItemText(value: String?) {
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = stringResource(id = com.cysaria.docs.R.string.my_docs_parking_primary_vehicle),
            color = Color.Black,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
        )
        Spacer(modifier = Modifier.weight(1f))
        val text = (value ?: "")
        Text(
            text = text,
            color = Color.Black,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
        )
    }
}

/**
 * The ColumnScope receiver is what makes align(Alignment.End) available, so the options sit at the
 * end edge of the parent column.
 */
@Composable
private fun ColumnScope.AddOptionsComponent(
    fileName: String,
    imageCard: (() -> Bitmap)?
) {

    // A plain local, not remembered, so it resets on every recomposition. It only carries the
    // capture into the action call within the same coroutine.
    var bitmap: Bitmap? = null
    // Offers only Download and Share; the else branch below covers any other option type, which
    // this list never produces.
    val options = mutableListOf(DocActionOptionType.Download, DocActionOptionType.Share)
    // The context is passed to the download and share actions.
    val context = LocalContext.current
    // The scope is tied to this composable, so a pending action is cancelled if the composable
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Both branches follow the same order: render the card, encode it as Base64 (or null), then
    // call the chosen action with the file name.
    DynamicDocOptionsComponent(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentSize()
            .align(Alignment.End),
        actions = options,
        onOptionItemClick = { item ->
            when (item) {
                is DocActionOptionType.Download -> {
                    coroutineScope.launch {
                        // The capture runs inside the coroutine when the action is chosen, so the
                        // file contains the card as currently drawn. A null imageCard passes a
                        // null bitmap through to downloadAction.
                        bitmap = imageCard?.invoke()
                        item.downloadAction(context, fileName, bitmap?.bitmapToBase64())
                    }
                }

                is DocActionOptionType.Share -> {
                    coroutineScope.launch {
                        // Mirrors Download: it renders the card when Share is chosen and passes
                        // the Base64 image, or null, to shareAction.
                        bitmap = imageCard?.invoke()
                        item.shareAction(context, fileName, bitmap?.bitmapToBase64())
                    }
                }

                else -> {}
            }
        }
    )
}

// Hosts the content in its own ComposeView so it can later be drawn into a bitmap.
@Composable
private fun captureBitmap(content: @Composable () -> Unit): () -> Bitmap {
    // The hosting ComposeView needs a context.
    val context = LocalContext.current
    // Remembered so that the same ComposeView is shown by AndroidView and drawn by the returned
    // function across recompositions.
    val composeView = remember { ComposeView(context) }

    // AndroidView calls the factory when it creates the view, which puts the remembered view on
    // screen with the content set.
    AndroidView(
        factory = {
            composeView.apply {
                setContent { content() }
            }
        }
    )

    // Returns a function instead of a bitmap, so drawing happens only when the function is called.
    // drawToBitmap throws if the view has not been laid out yet.
    return {
        composeView.drawToBitmap()
    }
}
