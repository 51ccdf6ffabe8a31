/*
 * Shows the user's saved vehicles as a list of cards, each with a nickname, a drawn number plate
 * and a remove icon, followed by a confirm button, with a modal sheet for errors.
 * CustomiseVehicleScreen reads the vehicle list from the previous back stack entry once and hands
 * it, with the NavController, to the view model. After that it renders whatever the view model's
 * uiState flow emits. ScreenContent lays out one CustomiseVehicleItem per vehicle, and each item
 * picks a plate composable from its category and emirate ids. Taps go back to the view model: the
 * remove icon calls onItemClicked with that vehicle, the confirm button calls deleteVehicles, and
 * a non-empty remoteErrorMessage opens the error sheet drawn by BottomSheetContent.
 */
package com.cysaria.parking.addVehicle.manage

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.ClassicPlateType
import com.cysaria.common.components.ConsulatePlateView
import com.cysaria.common.components.MotorPlateNoBottomCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterAndCodeTopLeft
import com.cysaria.common.components.MotorPlateNoBottomCenterAndPlateImageCenter
import com.cysaria.common.components.MotorPlateNoBottomCenterWithBackground
import com.cysaria.common.components.MotorPlateNoTopCenter
import com.cysaria.common.components.MotorVehiclePlateTypes
import com.cysaria.common.components.PlateBahrain
import com.cysaria.common.components.PlateCodeImageNumber
import com.cysaria.common.components.PlateCodeNumberImage
import com.cysaria.common.components.PlateImageCodeNumber
import com.cysaria.common.components.PlateQatar
import com.cysaria.common.components.PrivateDubaiPlate
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.VehicleCategories
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.defaultVehicleObject
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6BA0B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.FitAllLayout
import com.cysaria.parking.R
import kotlinx.coroutines.launch

/**
 * Wraps the whole Scaffold in a ModalBottomSheetLayout, so an open sheet slides over both the top
 * bar and the list.
 */
@ExperimentalMaterialApi
@Composable
fun CustomiseVehicleScreen(
    viewModel: CustomiseVehicleViewModel,
    navController: NavController,
) {

    // Uses plain remember, not rememberSaveable. The flag survives recomposition but resets when
    // the composable leaves composition or the activity is recreated, and either of those runs the
    // setup below again.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect runs on first composition and again after the flag flips to
    // true. The guard makes that second run do nothing, so setController is called once per
    // lifetime of the flag.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // The list comes through the previous entry's SavedStateHandle under the key
            // detailArgument. If there is no previous entry or no value under that key, an empty
            // list is passed instead.
            val vehicles = navController.previousBackStackEntry?.savedStateHandle
                ?.get<List<GetUserVehicleResponse>>("detailArgument") ?: emptyList()
            viewModel.setController(navController, vehicles)
            isInitialized = true
        }
    }

    // Starts hidden, and only openSheet shows it. The rest of the screen composes normally until
    // an error arrives.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Each emission of uiState recomposes the screen with the new vehicle list and error message.
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Holds which sheet body to draw. It is null until the first openSheet, and nothing here sets
    // it back to null, so the last body stays in place while the sheet animates away.
    var currentBottomSheet by remember { mutableStateOf<CustomiseVehicleSheets?>(null) }

    // show and hide are suspend functions, so both helpers launch them in the screen's coroutine
    // scope. This lets click handlers and composition code call them directly.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    val openSheet: (CustomiseVehicleSheets) -> Unit = { sheet ->
        coroutineScope.launch {
            // The body is set before show starts, so the sheet rises with the new content rather
            // than the previous one.
            currentBottomSheet = sheet
            bottomSheetState.show()
        }
    }

    val scrollState = rememberScrollState()
    // Bottom inset of the on-screen keyboard in pixels, converted through LocalDensity. It is 0
    // while the keyboard is hidden and can take several values while the keyboard animates.
    val insets = WindowInsets.ime
    val density = LocalDensity.current
    val keyboardHeight = insets.getBottom(density)

    // Height seen on the previous run of the effect below. It is kept across recompositions so
    // each run scrolls only by the difference.
    var lastKeyboardHeight by remember { mutableStateOf(0) }

    // The effect is keyed on the keyboard height, so it runs again each time the height changes.
    // It scrolls the column down by the growth since the last height so the lower content stays
    // visible above the keyboard. While the keyboard closes, the height shrinks and nothing scrolls.
    LaunchedEffect(keyboardHeight) {
        // Worked example: if the keyboard animates through 0, 120 and 300 pixels, the runs scroll
        // by 120 and then 180, 300 in total. Dropping back to 0 gives a delta of -300, which only
        // resets lastKeyboardHeight.
        val delta = keyboardHeight - lastKeyboardHeight
        lastKeyboardHeight = keyboardHeight
        if (delta > 0) {
            // Launched in the screen's scope rather than the effect's own. A further height change
            // restarts this effect but does not cancel a scroll that is already running.
            coroutineScope.launch {
                scrollState.scrollBy(delta.toFloat())
            }
        }
    }

    // Only the top corners are rounded, since the sheet rises from the bottom edge.
    val bottomSheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Nothing is drawn in the sheet until openSheet has chosen a body.
                currentBottomSheet?.let {
                    BottomSheetContent(
                        it
                    )
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = bottomSheetShape
    ) {
        // The Scaffold supplies the back-arrow top bar and the grey page background. Its inner
        // padding is applied to the column so the list starts below the top bar.
        Scaffold(
            topBar = {
                // Leaving the screen also dismisses any open sheet
                IconButton(onClick = {
                    closeSheet()
                    navController.popBackStack()
                }) {
                    // With contentDescription null, accessibility services get no label for the
                    // back arrow.
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = color_F6F6F6
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(scrollState)
                    .imePadding()
            ) {
                // Weight 1 gives the vehicle list the space left in the column, so the confirm
                // button follows it at the bottom. The outer column scrolls with scrollState and
                // adds imePadding for the keyboard.
                Column(
                    modifier = Modifier.weight(1F)
                ) {

                    ScreenContent(
                        viewState,
                        viewModel
                    )

                }

                // The button is disabled while userVehiclesList is empty. With one or more
                // vehicles it is enabled, and a tap calls deleteVehicles on the view model.
                ApplyActions(
                    onClickMySelf = { viewModel.deleteVehicles() },
                    isEnable = (viewState.userVehiclesList.size > 0)
                )
            }
        }
    }

    // This check runs during composition, not in an effect. Each recomposition that sees a
    // non-empty message launches openSheet and then calls resetBottomSheetState, and this repeats
    // for as long as the message stays non-empty.
    if (viewState.remoteErrorMessage.isNotEmpty()) {
        // The message text is copied into the ErrorSheet, so the sheet keeps showing it after the
        // state's message changes.
        openSheet(
            CustomiseVehicleSheets.ErrorSheet(
                viewState.remoteErrorMessage
            )
        )
        viewModel.resetBottomSheetState()
    }

}

/**
 * Draws the title and then one row per vehicle, in list order. It takes the view model only so
 * each row's tap can reach onItemClicked. It is internal rather than private, so other files in
 * the module can call it.
 */
@Composable
internal fun ScreenContent(
    state: CustomiseVehicleState,
    model: CustomiseVehicleViewModel
) {

    FitAllLayout(modifier = Modifier.fillMaxSize()) {

        val startText = stringResource(R.string.mv_customize_veh_title)
        // Despite its name, fontFamily holds a whole text style: the theme's bodyRegular with its
        // size set to 14sp.
        val fontFamily = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)

        Text(
            modifier = Modifier.padding(start = 12.dp, top = 16.dp),
            text = startText,
            textAlign = TextAlign.Start,
            color = RtaOneTheme.colors.pureBlackColor,
            style = fontFamily
        )

        Column(
            modifier = Modifier.wrapOrFit().padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Rows are built by index over the current list, so an empty list draws only the
            // title. Each click lambda reads userVehiclesList[index] from the state it was
            // composed with, so it passes the vehicle shown in that row.
            repeat(state.userVehiclesList.size)
            { index ->

                CustomiseVehicleItem(
                    onItemClick = { model.onItemClicked(state.userVehiclesList[index]) },
                    response = state.userVehiclesList[index]
                )
            }

        }
    }
}

/**
 * Draws the single confirm button on a white strip below the list. The label comes from a string
 * resource, and the tap and enabled flag pass straight through to toConfirmButton.
 */
@Composable
private fun ApplyActions(
    onClickMySelf: () -> Unit = {},
    isEnable: Boolean
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(
                top = 16.dp,
                bottom = 10.dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        val btnText = stringResource(R.string.dashboard_customise_save_changes_button)
        RtaOneTextButton(
            data = toConfirmButton({ onClickMySelf() }, btnText, isEnable)
        )
    }

}

/**
 * Builds the ButtonData for RtaOneTextButton: blue with white text when enabled, color_CACBCB with
 * color_gray_fonc text when disabled, padding values of 16 on all four sides, and the theme body
 * style with font padding turned off. It is a Composable because it reads RtaOneTheme colors and
 * typography. The default title applies only when a caller passes none, and ApplyActions always
 * passes one.
 */
@Composable
private fun toConfirmButton(
    function: () -> Unit,
    title: String = "Title",
    isEnable: Boolean
): ButtonData {
    return ButtonData(
        title,
        14,
        6,
        0,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        contentColor = pure_white_color,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        topPaddingModifier = 16,
        bottomPaddingModifier = 16,
        enabled = isEnable,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        action = { function() }
    )
}

/**
 * Draws one vehicle row: a bordered white card holding the nickname and a plate drawing, then the
 * remove icon outside the card. The plate is chosen first by plateCategoryId (private, consulate,
 * classic or motorcycle) and then, for private and motorcycle plates, by plateEmirateId. Any id
 * pair without a branch leaves the card showing only the nickname.
 */
@Composable
private fun CustomiseVehicleItem(
    response:GetUserVehicleResponse = defaultVehicleObject ,
    onItemClick: () -> Unit
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {

        // This is the only weighted child in the outer row, so with fill true it takes all the
        // width left after the icon, whatever the 0.7 value. It has a fixed 60dp height, a white
        // background with 6dp rounded corners and a 1dp grey border.
        Row(modifier = Modifier
            .padding(start = 10.dp, end = 10.dp, bottom = 0.dp)
            .weight(0.7F, fill = true)
            .height(60.dp)
            .background(pure_white_color, RoundedCornerShape(6.dp))
            .border(1.dp, color_D3D4D4, RoundedCornerShape(6.dp))
            .padding(start = 10.dp, end = 10.dp),
            verticalAlignment = Alignment.CenterVertically) {

            Text(response.nickName, color = RtaOneTheme.colors.pureBlackColor, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),textAlign = TextAlign.Center)
            Spacer(
                Modifier.weight(1F, fill = false)
            )

            // The category id goes through toString and is parsed back with toInt for the when.
            // The isNotEmpty check skips the plate entirely when the string is empty, and a string
            // that is not a whole number makes toInt throw NumberFormatException.
            val categoryId = response.plateCategoryId.toString()
            val emirateId = response.plateEmirateId
            if (categoryId.isNotEmpty()) {

                when (categoryId.toInt()) {
                    // Private car plates: each emirate id from VehiclePlateTypes selects a layout
                    // and that entry's small image. AbuDhabi, Sharjah, UmAlQuwain, UaeRak and
                    // Fujairah share PlateCodeImageNumber, Ajman and Saudia share
                    // PlateCodeNumberImage, and Kuwait alone uses PlateImageCodeNumber.
                    VehicleCategories.Private.id -> {

                        if (emirateId == VehiclePlateTypes.AbuDhabi.id) {
                            PlateCodeImageNumber(
                                response.plateCode,
                                VehiclePlateTypes.AbuDhabi.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Dubai.id) {
                            // Dubai passes the fixed dubai_logo_vl drawable instead of a
                            // VehiclePlateTypes image.
                            PrivateDubaiPlate(
                                com.cysaria.common.R.drawable.dubai_logo_vl,
                                response.plateNumber, plateCode = response.plateCode,
                            )
                        } else if (emirateId == VehiclePlateTypes.Sharjah.id) {

                            PlateCodeImageNumber(
                                response.plateCode,
                                VehiclePlateTypes.Sharjah.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Ajman.id) {

                            PlateCodeNumberImage(
                                response.plateCode,
                                VehiclePlateTypes.Ajman.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.UmAlQuwain.id) {

                            PlateCodeImageNumber(
                                response.plateCode,
                                VehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Kuwait.id) {

                            PlateImageCodeNumber(
                                response.plateCode,
                                VehiclePlateTypes.Kuwait.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.UaeRak.id) {

                            PlateCodeImageNumber(
                                response.plateCode,
                                VehiclePlateTypes.UaeRak.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Saudia.id) {

                            PlateCodeNumberImage(
                                response.plateCode,
                                VehiclePlateTypes.Saudia.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Bahrain.id) {
                            // Bahrain is the only private branch that draws no plate code, just
                            // the image and the number.
                            PlateBahrain(
                                VehiclePlateTypes.Bahrain.smallImageResourceId,
                                response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Fujairah.id) {

                            PlateCodeImageNumber(
                                response.plateCode,
                                VehiclePlateTypes.Fujairah.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == VehiclePlateTypes.Oman.id) {

                            // Uses the same layout as Ajman and Saudia, but passes black text on a
                            // color_F6BA0B background explicitly.
                            PlateCodeNumberImage(
                                response.plateCode,
                                VehiclePlateTypes.Oman.smallImageResourceId,
                                plateNumber = response.plateNumber,

                                color = pure_black_color,
                                bgColor = color_F6BA0B,
                            )
                        } else if (emirateId == VehiclePlateTypes.Qatar.id) {
                            // Qatar has its own composable and gets black text; no background
                            // color is passed here.
                            PlateQatar(
                                response.plateCode,
                                VehiclePlateTypes.Qatar.smallImageResourceId,
                                plateNumber = response.plateNumber,

                                color = pure_black_color,
                            )

                        }




                    }
                    // Consulate and classic plates ignore both the emirate and the plate code;
                    // only the number is drawn.
                    VehicleCategories.Consulate.id -> {
                        ConsulatePlateView(
                            plateNumber = response.plateNumber
                        )
                    }
                    VehicleCategories.Classic.id -> {

                        ClassicPlateType(plateNumber = response.plateNumber)
                    }
                    // Motorcycle ids are compared against MotorVehiclePlateTypes, a separate table
                    // from the private plates above. Only AbuDhabi and Dubai pass the plate code,
                    // as plateTypeText; the other branches draw just the number over the emirate's
                    // image.
                    VehicleCategories.MotorCycle.id -> {
                        // Motor Cycle

                        if (emirateId == MotorVehiclePlateTypes.AbuDhabi.id) {
                            MotorPlateNoBottomCenterAndCodeTopLeft(
                                bgImageResId = MotorVehiclePlateTypes.AbuDhabi.smallImageResourceId,
                                plateNumber = response.plateNumber,
                                plateTypeText = response.plateCode
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Dubai.id) {

                            MotorPlateNoBottomCenterAndCodeTopLeft(
                                bgImageResId = MotorVehiclePlateTypes.Dubai.smallImageResourceId,
                                plateNumber = response.plateNumber,
                                plateTypeText = response.plateCode
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Sharjah.id) {

                            // Sharjah, UaeRak, Fujairah and UmAlQuwain share this layout. Each
                            // passes both its small image and its full imageResourceId, the latter
                            // as lightBgImageResId.
                            MotorPlateNoBottomCenter(
                                bgImageResId = MotorVehiclePlateTypes.Sharjah.smallImageResourceId,
                                lightBgImageResId = MotorVehiclePlateTypes.Sharjah.imageResourceId,
                                plateNumber = response.plateNumber,
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Ajman.id) {
                            // Ajman passes the same pair of images but uses the top-centred
                            // variant.
                            MotorPlateNoTopCenter(
                                bgImageResId = MotorVehiclePlateTypes.Ajman.smallImageResourceId,
                                lightBgImageResId = MotorVehiclePlateTypes.Ajman.imageResourceId,
                                plateNumber = response.plateNumber
                            )

                        } else if (emirateId == MotorVehiclePlateTypes.UaeRak.id) {
                            MotorPlateNoBottomCenter(
                                bgImageResId = MotorVehiclePlateTypes.UaeRak.smallImageResourceId,
                                lightBgImageResId = MotorVehiclePlateTypes.UaeRak.imageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Fujairah.id) {

                            MotorPlateNoBottomCenter(
                                bgImageResId = MotorVehiclePlateTypes.Fujairah.smallImageResourceId,
                                lightBgImageResId = MotorVehiclePlateTypes.Fujairah.imageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.UmAlQuwain.id) {

                            MotorPlateNoBottomCenter(
                                bgImageResId = MotorVehiclePlateTypes.UmAlQuwain.smallImageResourceId,
                                lightBgImageResId = MotorVehiclePlateTypes.UmAlQuwain.imageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Kuwait.id) {

                            // Kuwait and Bahrain share this layout, which takes only the small
                            // image and the number.
                            MotorPlateNoBottomCenterAndPlateImageCenter(
                                bgImageResId = MotorVehiclePlateTypes.Kuwait.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        }else if (emirateId == MotorVehiclePlateTypes.Bahrain.id) {
                            MotorPlateNoBottomCenterAndPlateImageCenter(
                                bgImageResId = MotorVehiclePlateTypes.Bahrain.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        } else if (emirateId == MotorVehiclePlateTypes.Oman.id) {
                            // Oman's small image goes in through the motorcycle-specific
                            // background parameter.
                            MotorPlateNoBottomCenterWithBackground(
                                bgImageResIdForMotorCycle = MotorVehiclePlateTypes.Oman.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )

                        }else if (emirateId == MotorVehiclePlateTypes.Saudia.id) {

                            // Saudia motorcycles reuse the private car layout, with the
                            // VehiclePlateTypes.Saudia image and the plate code.
                            PlateCodeNumberImage(
                                response.plateCode,
                                VehiclePlateTypes.Saudia.smallImageResourceId,
                                plateNumber = response.plateNumber
                            )
                        }
                    }

                }
            }
        }
        // The remove icon sits outside the bordered card. Tapping it, with no ripple, calls
        // onItemClick, which ScreenContent wires to onItemClicked for this row's vehicle. Its
        // contentDescription is the fixed text Card Icon.
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.remove_service_icon),
            contentDescription = "Card Icon",
            modifier = Modifier
                .noRippleClickable {
                    onItemClick()
                }
                .padding(end = 10.dp)
                .size(20.dp)
        )

    }

}

/**
 * Picks the sheet body from the kind of sheet. Only ErrorSheet has a body; any other kind leaves
 * the sheet empty.
 */
@Composable
private fun BottomSheetContent(
    currentBottomSheet: CustomiseVehicleSheets
) {
    when (currentBottomSheet) {
        is CustomiseVehicleSheets.ErrorSheet -> {
            // On API levels below 26 the error sheet opens with no content. Otherwise
            // AlertErrorMessage gets true, the add_vehicle_title string and the message carried by
            // the sheet.
            if (Build.VERSION.SDK_INT >= 26) {
                AlertErrorMessage(
                    true,
                    stringResource(R.string.add_vehicle_title),
                    currentBottomSheet.message
                )
            }
        }
        else -> {}
    }
}
