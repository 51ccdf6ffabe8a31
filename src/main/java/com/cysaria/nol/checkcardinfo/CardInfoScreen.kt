/*
 * Renders a nol card's details screen in Compose: CardInfoScreen wraps InfoMainScreen in a modal
 * bottom sheet layout and a scaffold, and opens an error sheet whenever the view model's state
 * sets showErrorSheet. Card data arrives as a nullable CardInfoResponse parameter, not from the
 * collected state, and its text fields fall back to an empty string when absent. Balances are
 * formatted to two decimals and divided by 100 for every nolType other than CARD_ID. The view
 * model is handed the NavController once on entry and then receives the top-up, services and
 * sheet-button actions. CheckInfoSheetContent maps one sheet type to an info dialog.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.convertNolStringToDate
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.R

import kotlinx.coroutines.launch

/**
 * Owns the sheet state and the currently chosen sheet screen. openSheet and closeSheet both launch
 * on the composition's coroutine scope because show and hide are suspending animations. The sheet
 * content is only composed while currentBottomSheet is non-null, so nothing appears in the sheet
 * until openSheet has run at least once.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardInfoScreen(
    viewModel: CheckCardInfoViewModel,
    navController: NavController,
    cardDetails: CardInfoResponse?
) {
    // Starts hidden and only openSheet brings it up; a swipe or a scrim tap hides it without
    // changing currentBottomSheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Read here only for showErrorSheet; the card fields shown on screen come from cardDetails
    // instead.
    val uiState by viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the controller is passed once when the screen enters composition; a
    // different navController arriving on a later recomposition is not handed over.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
    }

    // Remembered across recompositions and keeps the last opened screen even after the sheet
    // hides, so the content stays in place during the hide animation.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // Hides first, then stores the screen; it is called with the screen already showing, so the
    // value is unchanged and the content stays rendered while the sheet slides away.
    val closeSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            sheetState.hide()
            currentBottomSheet.value = it
        }
    }

    // Sets the screen before show() so the content exists when the sheet animates in, and clears
    // focus so a focused text field gives up the keyboard first.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            currentBottomSheet.value = it
            focusManager.clearFocus()
            sheetState.show()
        }
    }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Seventy percent of the screen height, cut to whole dp: an 800dp screen gives 560dp, and a
    // 731dp screen gives 511.7, which becomes 511dp.
    val bottomSheetHeight = (screenHeight * 0.7f).value.toInt().dp

    // This check runs on every recomposition while the flag is set; resetRemoteErrorState clears
    // it, so the sheet is opened once per error. CheckSheetContent shows the error's message.
    if(uiState.showErrorSheet) {
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetRemoteErrorState()
    }
    // Only the top corners are rounded, so the sheet meets the bottom edge squarely.
    val roundShape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp,
        bottomStart = 0.dp, bottomEnd = 0.dp
    )
    // The box keeps the sheet between 188dp and bottomSheetHeight, so short content still gives a
    // visible sheet and long content stops at seventy percent of the screen.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 188.dp, max = bottomSheetHeight)
            ) {
                // Each sheet receives a closeSheet bound to its own screen, so closing it leaves
                // currentBottomSheet pointing at that same screen.
                currentBottomSheet.value?.let { screen ->
                    CheckSheetContent(
                        screen,
                        viewModel,
                        closeSheet = { closeSheet(screen) }
                    )
                }
            }
        },
        sheetShape = roundShape
    ) {
        // The top bar is built by calling CardInfoTopBarContent(navController) and then invoking
        // what it returns. The body forwards openSheet so InfoMainScreen can raise sheets without
        // owning the sheet state.
        Scaffold(
            topBar = {
                CardInfoTopBarContent(navController)()
            },
            backgroundColor = color_F6F6F6
        ) { paddingValues ->
            InfoMainScreen(
                viewModel,
                openSheet = { openSheet(it) },
                cardDetails = cardDetails
            )
        }
    }
}

/**
 * Lays out the card picture, a balance header, the top-up button, the card information panel and
 * an OK button in one vertically scrolling column. Every value is read from cardDetails on each
 * recomposition, and only the scroll position is remembered.
 */
@Composable
fun InfoMainScreen(
    viewModel: CheckCardInfoViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    cardDetails: CardInfoResponse?
) {
    // verticalScroll comes after fillMaxSize, so the column fills the screen and scrolls once its
    // content is taller than that.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 30.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the drawable to exactly 328 by 190dp, whatever its own aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.nol_card_image),
                contentDescription = "nol",
                modifier = Modifier
                    .width(328.dp)
                    .height(190.dp),
                contentScale = ContentScale.FillBounds
            )
        }

        Column(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null cardDetails fails this comparison and takes the else branch, as does any
            // nolType other than the CARD_ID enum name.
            if (cardDetails?.nolType==OrderConfirmationScreenType.CARD_ID.name){
                // Builds two spans on one line: the balance label at 14sp normal weight, then the
                // amount at 20sp bold, with a plain space between them.
                val balanceDetails = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color_black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = rtaOneTypography
                        )
                    ) {
                        append(stringResource(id = CommonR.string.common_balance))
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = color_black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = rtaOneTypography
                        )
                    ) {
                        // The CARD_ID balance is formatted as received with %.2f in the default
                        // locale, so the decimal separator follows the device settings.
                        append(
                            stringResource(id = CommonR.string.common_aed) + " " +
                                    String.format("%.2f", cardDetails?.balance)
                        )
                    }
                }
                Text(
                    text = balanceDetails,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
            }
            else {
                val balanceDetails = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = color_black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = rtaOneTypography
                        )
                    ) {
                        append(stringResource(id = CommonR.string.common_balance))
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = color_black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = rtaOneTypography
                        )
                    ) {
                        // Non-CARD_ID balances are divided by 100 before formatting; if balance
                        // holds 1250.0, the header shows the currency label followed by 12.50. A
                        // missing card or balance gives null here.
                        val balance =
                            if (cardDetails!=null && cardDetails.balance!=null) cardDetails.balance?.div(100) else null
                        append(
                            stringResource(id = CommonR.string.common_aed) + " " +
                                    String.format("%.2f", balance)
                        )
                    }
                }
                Text(
                    text = balanceDetails,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    textAlign = TextAlign.Center
                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A click does nothing while cardDetails is null. The button is enabled when
            // isEligibleToTopup is true or when it or cardDetails is missing, so it greys out with
            // color_CACBCB and color_gray_fonc only on an explicit false.
            TextButton(
                onClick = {
                    cardDetails?.let { viewModel.navigateToTopup(it) }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(38.dp),
                enabled = cardDetails?.isEligibleToTopup ?: true,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
            ) {
                topUpText()
            }
        }

        Column(
            modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The white panel keeps a height of at least 250dp and is clipped before its
            // background is painted, so the white follows the 6dp corner rounding.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 250.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.White)
            ) {
                Column {
                    // The header strip is inset by 4dp on three sides and rounds only its top
                    // corners, so it sits inside the panel's rounded top.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .height(50.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp))
                            .background(color_F6F6F6),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.card_information_title),
                            modifier = Modifier.padding(start = 12.dp),
                            color = color_black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 14.sp
                            )
                        )
                    }
                    // Each info row pairs a label that takes all spare width through weight 1f
                    // with a value sized to its own text, which pushes the values to the end edge.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.card_type_title),
                            modifier = Modifier.weight(1f),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                        // A missing card type shows an empty value rather than a placeholder.
                        Text(
                            text = cardDetails?.cardType ?: "" ,
                            color = Color.Black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.tag_id_title),
                            modifier = Modifier.weight(1f),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                        // The tag id is read through the nested cardKey, and a missing card or key
                        // shows as empty.
                        Text(
                            text = cardDetails?.cardKey?.tagId ?: "" ,
                            color = Color.Black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.expiry_date_title),
                            modifier = Modifier.weight(1f),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                        // The conversion runs only for a non-null expiry string; a missing date
                        // shows as empty.
                        val expiryDate =
                            cardDetails?.cardExpireDate?.let {
                                convertNolStringToDate(
                                    it
                                )
                            }
                                ?: ""
                        Text(
                            text =expiryDate,
                            color = Color.Black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.card_status_title),
                            modifier = Modifier.weight(1f),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                        Text(
                            text = cardDetails?.cardStatus ?: "",
                            color = Color.Black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                    // As in the header above, every type except CARD_ID is divided by 100 here;
                    // a CARD_ID balance is formatted as received.
                    val balanceVal = if (cardDetails?.nolType != OrderConfirmationScreenType.CARD_ID.name)
                    {
                        val nfcBalance = cardDetails?.balance?.div(100)
                        stringResource(CommonR.string.common_aed) + " " + String.format(
                            "%.2f",
                            nfcBalance
                        )
                    } else {
                        stringResource(CommonR.string.common_aed) + " " + String.format(
                            "%.2f",
                            cardDetails?.balance
                        )
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        val balance = stringResource(CommonR.string.common_balance)
                        Text(
                            text = "$balance",
                            modifier = Modifier.weight(1f),
                            color = Color.Black,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp
                            )
                        )
                        Text(
                            text = balanceVal,
                            color = Color.Black,
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600
                            )
                        )
                    }
                    // AnimatedVisibility shows the pending-amount row only for CARD_ID and
                    // animates it in or out when nolType changes to or away from that value.
                    AnimatedVisibility(cardDetails?.nolType==OrderConfirmationScreenType.CARD_ID.name) {
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Pending amount",
                                modifier = Modifier.weight(1f),
                                color = Color.Black,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 12.sp
                                )
                            )
                            // pendingAmount is formatted with %.2f as received, without the
                            // division by 100 that the balance gets for other card types.
                            Text(
                                text = "${stringResource(CommonR.string.common_aed)} ${
                                    "%.2f".format(cardDetails?.pendingAmount)
                                }",
                                color = Color.Black,
                                style = RtaOneTheme.typography.subTitleBold.copy(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.W600
                                )
                            )
                        }
                    }
                }
            }
        }

        // Enabled is fixed to true, so the disabled colours listed here do not come into play; a
        // click passes control to navigateToServices in the view model.
        TextButton(
            onClick = { viewModel.navigateToServices() },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            okText()
        }

    }
}

/**
 * Chooses sheet content by screen type. Only ErrorWithMessageButton shows an info dialog, and
 * every other screen composes nothing.
 */
@Composable
fun CheckInfoSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: CheckCardInfoViewModel,
    closeSheet: () -> Unit,
) {
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorWithMessageButton -> {
            // The right button's event is routed to viewModel.handleEvents and identified by the
            // InfoBottomSheetOkClicked enum name as a string. Title, message and button text all
            // come from string resources.
            InfoAlertDialog(
                titleAlert = stringResource(id = R.string.nol_info_title),
                messageAlert = stringResource(R.string.info_scan_bottom_sheet),
                rightBtn = stringResource(id = CommonR.string.common_ok),
                events = viewModel::handleEvents,
                rightBtnEvent = TopUpNolEvents.InfoBottomSheetOkClicked.name
            )
        }

        else -> {}
    }
}
