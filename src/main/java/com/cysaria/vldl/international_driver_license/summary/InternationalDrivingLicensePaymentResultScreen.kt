/*
 * Shows the result of an international driving licence payment and, on success, the delivery and
 * payment details under it. The public composable starts a fetch of collection centres and reports
 * the service and payment status to the happiness meter helper. It reads the view model's uiState
 * to find the chosen centre and to drive an error sheet, then hands everything to the private
 * layout. That layout wraps GenericPaymentResultStatusScreen and adds label/value rows built by
 * the small helper composables below. Dismissing the error sheet writes back into the view model's
 * errorApi holder, and map links go through openMaps to MapUtils.
 */
package com.cysaria.vldl.international_driver_license.summary

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.courier.getFullAddress
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.happiness.HappinessMeterHelper
import com.cysaria.common.happiness.HappinessService
import com.cysaria.common.payment.GenericPaymentResultStatusScreen
import com.cysaria.common.payment.GenericPaymentResultStatusUiState
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.common.component.FeePaidTextView
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.payment.common.component.PaymentReceiptDownloadButton
import com.cysaria.common.payment.paymentMethods.ByPaymentMethodTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.MapUtils
import com.cysaria.common.utils.isArabic
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody.SendForPaymentRequest

@Composable
fun InternationalDrivingLicensePaymentResultScreen(
    navController: NavController,
    viewModel: InternationalDrivingLicenseViewModel,
    sendForPaymentRequest: SendForPaymentRequest,
    paymentMethod: PaymentMethod,
    auth: LicensingAuth?,
    paymentResultStatus: PaymentResultStatus,
    centerCode: String,
    addressDetailsData : SelectedAddress,
    expectedDelivery : String,
    email : String
    ) {


    // Starts the centre fetch through the one-time effect helper with the caller's auth. Until
    // centresList fills, the lookup below yields null, so the centre row and the directions card
    // stay hidden and appear on a later recomposition.
    LaunchedEffectOneTime(Unit) {
        viewModel.fetchCollectionCentre(auth)

    }

    HappinessMeterHelper.HandleHappinessMeterSheet(
        HappinessService.INTERNATIONAL_DRIVING_LICENSE,
        paymentResultStatus
    )
    // collectAsState recomposes this screen when uiState emits. centresList and errorApi are then
    // read, and in errorApi's case written, through their own .value holders.
    val state = viewModel.uiState.collectAsState()

    // centerCode arrives as text while items hold a numeric code, so it is parsed per item. For
    // example, "12" matches an item with centerCode 12, but "12a" or "" parse to null and match
    // nothing. The trailing == true turns that null into false. A null list also gives null, and
    // with duplicate codes find keeps the first match.
    val selectedCenter = state.value.centresList.value?.find {
            item -> centerCode.toIntOrNull()?.let { item.centerCode == it } == true
    }

    // The sheet is visible exactly while errorApi holds non-empty text, so the same value serves
    // as both flag and message.
    val errorVisible = state.value.errorApi.value.isNotEmpty()
    val errorMessage = state.value.errorApi.value


    GeneralErrorBottomSheet(
        toolbarTitle = stringResource(com.cysaria.common.R.string.apply_international_driving_license_label),
        isVisible = errorVisible,
        errorMessage = errorMessage,
        onCancelClicked = remember(state) {
            {
                // Clearing to the empty string is what hides the sheet, because errorVisible tests
                // isNotEmpty; a later API error sets it again.
                state.value.errorApi.value = ""
            }
        }
    )

    // Named and positional arguments are mixed, which Kotlin accepts only while each named
    // argument sits in its own parameter position. Reordering the parameters of the private screen
    // would break this call. Done returns to the service details destination, and the receipt
    // button asks the view model for the PDF by the payment reference and auth.
    InternationalPaymentResultScreen(
        selectedCenter,
        paymentResultStatus,
        paymentMethod,
        onPositiveButtonClicked = {
                navController.navigate(ServicesDirection.serviceDetails.destination)
        },
        sendForPaymentRequest,
        addressDetailsData,
        expectedDelivery,
        onPaymentReceiptButtonClicked = {
            viewModel.downloadPaymentReceiptPdfFile(
                sendForPaymentRequest.rtaPaymentReference,
                auth
            )
        },
        email
    )

}


/**
 * Builds the result UI from already resolved values, so it holds no state of its own and reads
 * only LocalContext.
 */
@Composable
private fun InternationalPaymentResultScreen(
    selectedCenter : ResponseCollectionCentreItem?,
    paymentResultStatus: PaymentResultStatus?,
    paymentMethod: PaymentMethod,
    onPositiveButtonClicked: () -> Unit,
    sendForPaymentRequest : SendForPaymentRequest,
    addressDetailsData : SelectedAddress?,
    expectedDelivery : String?,
    onPaymentReceiptButtonClicked: () -> Unit,
    email : String
) {

    // The public caller always passes a non-null status; this guard exists only because the
    // parameter is nullable, and it renders nothing.
    if (paymentResultStatus == null) {
        return
    }
    val messageBody = message(status = paymentResultStatus)

    // The fifth argument is true for every status other than SUCCESS, SUCCESS_GENERIC included.
    // The third is null and the sixth false whatever the status.
    val paymentStatus = GenericPaymentResultStatusUiState(
        paymentResultStatus,
        messageBody,
        null,
        sendForPaymentRequest.rtaPaymentReference,
        paymentResultStatus != PaymentResultStatus.SUCCESS,
        false
    )

    // Read here because openMaps needs a Context, and the click lambdas run outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        GenericPaymentResultStatusScreen(
            uiState = paymentStatus,
            onPositiveButtonClicked = onPositiveButtonClicked,
            otherContent = {
                if (paymentResultStatus == PaymentResultStatus.SUCCESS) {
                    // The row is gated on englishName, although the text uses getLocalizedName. A
                    // centre whose englishName is null or empty is therefore hidden in either
                    // language.
                    if (selectedCenter?.englishName.isNullOrEmpty().not()) {
                        selectedCenter?.let {
                            BottomRowsContainer {
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(16.dp)
                                ) {
                                    DeliveryMethodTextView(id = R.string.delivery_method_text)

                                }
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalAlignment = Alignment.End
                                ) {
                                    ViewLocationTextView(
                                        style = RtaOneTheme.typography.caption1Bold,
                                        item = it
                                    )
                                }
                            }
                        }
                    }

                    // Shown only for a non-null, non-empty string; the value is still passed as
                    // String? and ViewDeliveryTextView maps null to "".
                    if (expectedDelivery.isNullOrEmpty().not()){
                        BottomRowsContainer {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                DeliveryMethodTextView(id = R.string.expected_delivery_text)

                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.End
                            ) {
                                ViewDeliveryTextView(
                                    style = RtaOneTheme.typography.caption1Bold,
                                    expectedDelivery = expectedDelivery
                                )
                            }
                        }
                    }

                    // The null check comes first so that getFullAddress is only called on a real
                    // address; an address that formats to "" gets no row.
                    if (addressDetailsData != null && addressDetailsData.getFullAddress().isNotEmpty()){
                        BottomRowsContainer {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                DeliveryMethodTextView(id = R.string.address_text)

                            }
                            Column(
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.End
                            ) {
                                ViewAddressTextView(
                                    style = RtaOneTheme.typography.caption1Bold,
                                    address = addressDetailsData
                                )
                            }
                        }
                    }

                    // The fee row appears on every success, whatever delivery data exists. Its top
                    // padding leaves a gap under the delivery rows.
                    BottomSecondRowsContainer {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            FeePaidTextView()
                            // The click is wrapped in a lambda remembered with the callback as its
                            // key, so passing a different callback instance replaces it.
                            PaymentReceiptDownloadButton(
                                remember(onPaymentReceiptButtonClicked) {
                                    { onPaymentReceiptButtonClicked() }
                                }
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.End
                        ) {
                            PayAmountTextView(
                                Modifier,
                                RtaOneTheme.typography.caption1Bold,
                                sendForPaymentRequest.amount.toString()
                            )
                            ByPaymentMethodTextView(paymentMethod)

                        }
                    }

                    // Always shown on success, with the email inserted into the string resource;
                    // an empty email still shows the sentence.
                    BottomRowsContainerTransparent {
                        ReceiptSentText(
                            email
                        )
                    }

                    Space()
                    // The directions card needs a non-empty mapUrl. Inside the click the URL is
                    // re-read through let, so a null at tap time does nothing.
                    selectedCenter?.let { center ->
                        if (!center.mapUrl.isNullOrEmpty()) {

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                PayerDetailsInfoCard {
                                    center.mapUrl?.let { openMaps(it, context) }
                                }
                            }
                        }
                    }

                }
            },
        )
    }
}

/**
 * Internal so other screens in the module can reuse it; all behaviour, including what happens when
 * no maps app is available, belongs to MapUtils.
 */
internal fun openMaps(
    url: String,
    context: Context,
) {
    MapUtils.openGoogleMapsNavigation(url, context)
}

@Composable
private fun DeliveryMethodTextView(id: Int) {
    Text(
        text = stringResource(id = id),
        style = RtaOneTheme.typography.caption1Regular
    )
}


/**
 * Prefixes the localized centre name with the centre title and a space, choosing Arabic or English
 * by isArabic. The text is fixed to 136dp and ellipsized after three lines. The link is always
 * drawn, but a tap opens the map only when mapUrl is non-null.
 */
@Composable
private fun ViewLocationTextView(modifier: Modifier = Modifier, style: TextStyle,item:ResponseCollectionCentreItem) {
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            text = stringResource(com.cysaria.common.R.string.delivery_method_center_title) + " " + item.getLocalizedName(
                isArabic()
            ) ,
            modifier = modifier.width(136.dp),

            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = style
        )
        // onClick receives the tapped character offset, which is ignored, so a tap anywhere on the
        // link opens the map.
        ClickableText(
            text = AnnotatedString(stringResource(com.cysaria.common.R.string.success_screen_view_location)),
            style = TextStyle(
                color = Color(0xFF171C8F),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            ),
            onClick = { _ ->
                item.mapUrl?.let { openMaps(it, context) }
            }
        )
    }
}

/**
 * The address may take up to 176dp and three lines before ellipsis, wider than the 136dp centre
 * and delivery values.
 */
@Composable
private fun ViewAddressTextView(modifier: Modifier = Modifier, style: TextStyle,address:SelectedAddress) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
        Text(
            text = address.getFullAddress(),
            modifier = modifier.widthIn(max = 176.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = style
        )
    }
}


@Composable
private fun ViewDeliveryTextView(
    modifier: Modifier = Modifier,
    style: TextStyle,
    expectedDelivery: String?
) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = (Alignment.End)
    ) {
        // One line only, so a long delivery text is cut with an ellipsis. Null becomes the empty
        // string rather than hiding the column.
        Text(
            text = expectedDelivery ?: "",
            modifier = modifier.widthIn(max = 136.dp),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

/**
 * An info box with the collection message and an end-aligned "get direction" row. The whole row,
 * text and arrow, takes the tap through clickableWithRipple.
 */
@Composable
private fun PayerDetailsInfoCard(
    getDirections : () -> Unit
) {
    GenericInfoBoxComponent(
        modifier=  Modifier.fillMaxWidth(),
       alertText = stringResource(id = com.cysaria.common.R.string.success_screen_collection_message),

    ) {
        Row (
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .clickableWithRipple(getDirections),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                stringResource(id = R.string.vl_inspection_action_get_direction_title),
                style = RtaOneTheme.typography.caption1Regular.copy(
                    color = RtaOneTheme.colors.primary,
                )
            )
            Icon(
                painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_right),
                contentDescription = "Arrow Right",
                tint = RtaOneTheme.colors.primary,
            )
        }


    }
}

@Composable
private fun ReceiptSentText(email: String) {
    // The box has a fixed 58dp height with only its bottom corners rounded, so it reads as the
    // foot of the card above. The 16dp top padding shifts the centred text downward inside that
    // height.
    Box(
        modifier = Modifier
            .height(58.dp)
            .fillMaxWidth()
            .background(Color(0xFFDDDDDE), shape = RoundedCornerShape(0.dp, 0.dp, 6.dp, 6.dp))
            .padding(top = 16.dp), contentAlignment = Alignment.CenterStart

    ) {
        Text(
            text = stringResource(id = com.cysaria.common.R.string.email_been_sent_text, email),
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.8.sp,
                fontWeight = FontWeight(500),
                color = Color.Black,
                textAlign = TextAlign.Left,
            ),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
        )
    }

}

@Composable
private fun Space() {
    Spacer(modifier = Modifier.height(24.dp))
}


/**
 * The when has no else branch, so as an expression it must cover every PaymentResultStatus value;
 * adding a status needs a branch here. SUCCESS and SUCCESS_GENERIC share the issued text.
 */
@Composable
private  fun message(status: PaymentResultStatus): String {
    val message = when (status) {
        PaymentResultStatus.SUCCESS -> stringResource(id = com.cysaria.common.R.string.issued_summary_text)
        PaymentResultStatus.SUCCESS_GENERIC -> stringResource(id = com.cysaria.common.R.string.issued_summary_text)
        PaymentResultStatus.PENDING -> stringResource(id = com.cysaria.common.R.string.payment_pending_description)
        PaymentResultStatus.FAILED -> stringResource(id = com.cysaria.common.R.string.payment_failure_message)
    }

    return message
}

/**
 * One white row of the result card: the label column at the start, the value column at the end.
 */
@Composable
private fun BottomRowsContainer(content: @Composable RowScope.() -> Unit) {
    // The padding comes after background, so the white fill extends under the 8dp and 16dp insets.
    // SpaceBetween pushes the second column to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        content = content
    )
}

/**
 * The payment row, set apart from the delivery rows above it by a gap.
 */
@Composable
private fun BottomSecondRowsContainer(content: @Composable RowScope.() -> Unit) {
    // The first padding is applied before background, so the 8dp top gap stays outside the white
    // area. The second padding insets the content 16dp on every side inside it.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        content = content
    )
}

/**
 * A row on the screen's own background, for the note under the card.
 */
@Composable
private fun BottomRowsContainerTransparent(content: @Composable RowScope.() -> Unit) {
    // With no background and no arrangement given, the content sits at the start on whatever
    // colour lies beneath.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
        content = content
    )
}

