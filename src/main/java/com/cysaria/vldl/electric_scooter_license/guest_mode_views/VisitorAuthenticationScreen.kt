/*
 * Builds the guest identity-verification form for the electric scooter permit: a scaffold with a
 * top bar, a card of input fields and a Continue button, plus several bottom sheets layered over
 * it. Each sheet is driven by its own saveable boolean flag, which the card's callbacks set to
 * true and the sheet's close callbacks set back to false. Picked values flow into the view model
 * through its setters (date of birth, passport type, gender) or handleCommonEventListener, and the
 * screen redraws from the view model's uiState flow. Remote errors arrive through that state and
 * are turned into a local sheet flag by OpenErrorSheet.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel

import java.util.Calendar
import java.util.Date

@Composable
fun VisitorAuthenticationScreenView(navController: NavController, viewModel: VisitorAuthenticationScreenViewModel) {

    // isInitialized uses plain remember, so it resets if the composable leaves composition; the
    // sheet flags use rememberSaveable and survive configuration changes such as rotation.
    val isInitialized = remember { mutableStateOf(false) }
    val viewState = viewModel.uiState.collectAsState()
    var openNationalitySheet by rememberSaveable { mutableStateOf(false) }
    var openPassportTypeSheet by rememberSaveable { mutableStateOf(false)}
    var openGenderTypeSheet by rememberSaveable { mutableStateOf(false)}
    var openCountryCodeSheet by rememberSaveable { mutableStateOf(false) }
    var openErrorSheet by rememberSaveable { mutableStateOf(false) }

    // Keyed on the flag: the first run hands the NavController to the view model and sets the
    // flag, which relaunches the effect once, but the guard then skips the body.
    LaunchedEffect(isInitialized.value) {
        if (!isInitialized.value) {
            viewModel.setController(navController)
            isInitialized.value = true
        }
    }

    val context = LocalContext.current
    // Year, month and day seed the picker's initial selection; month is zero-based as Calendar
    // returns it.
    val c = Calendar.getInstance()
    val year = c[Calendar.YEAR]
    val month = c[Calendar.MONTH]
    val day = c[Calendar.DAY_OF_MONTH]
    c.time = Date()
    val txtDate = remember {
        mutableStateOf("" )
    }
    // The picker is built on every recomposition and is shown only through the card's
    // openDatePicker callback.
    val picker = DatePickerDialog(
        context,
        R.style.MyDatePickerStyle,
        { _, mYear: Int, mMonth: Int, mDay: Int ->
            txtDate.value = "" + mYear + "-" + (if ((mMonth + 1) < 10) "0" + (mMonth + 1) else (mMonth + 1)) + "-" + (if (mDay < 10) "0" + mDay else mDay)

            // The picker reports a zero-based month, so the callback above adds one and pads month
            // and day to two digits; month index 2 and day 5 become "-03-05" after the year,
            // giving yyyy-MM-dd before the value reaches setDob.
            if(txtDate.value.isNotEmpty()) {
                viewModel.setDob(txtDate.value)
            }

        }, year, month, day
    )

    // Shared by the ModalSheet instances so only the top corners of each sheet are rounded.
    val topCornerRoundedShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    /*Bottom Sheet when open nationality*/
    ModalSheet(
        isSheetOpen = openNationalitySheet,
        onClose =  {
            openNationalitySheet = it
        },
        shape = topCornerRoundedShape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Search text and the nationality list come from view state, typing events go to
        // handleCommonEventListener, and the selection handler is built from the view model by
        // NationalityCountrySelectedAction.
        NationalityWithCodeBottomSheetEScooter(
            false,
            viewStateValue(viewState).searchNationality,
            viewModel::handleCommonEventListener,
            closeSheet = {
                openNationalitySheet = false
            },
            remoteList = viewStateValue(viewState).nationalitiesCodeList,
            selectedCountry = NationalityCountrySelectedAction(viewModel)
        )
    }

    // Opened only by the top bar's right icon.
    var isInfoSheetOpen by rememberSaveable { mutableStateOf(false) }

    /*Bottom Sheet explaination */
    ModalSheet(
        isSheetOpen = isInfoSheetOpen,
        onClose =  {
            isInfoSheetOpen = it
        },
        shape = topCornerRoundedShape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color,

    ) {
        infoSheetContent()

    }

    /*Bottom Sheet when open country code*/
    ModalSheet(
        isSheetOpen = openCountryCodeSheet,
        onClose = {
            openCountryCodeSheet = it
        },
        shape = topCornerRoundedShape,
        tonalElevation = 0.dp,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Country code search text comes from view state, and its events go through the same
        // handleCommonEventListener as the nationality sheet.
        CountryBottomSheet(
            true,
            viewStateValue(viewState).searchCountryCode,
            "report",
            viewModel::handleCommonEventListener,
            closeSheet = {
                openCountryCodeSheet = false
            }
        )
    }

    // Passport and gender pickers use CommonModalBottomSheet with fixed local lists; dismissing
    // only clears the flag, while the selection itself goes through PassportTypeList or
    // GenderList.
    CommonModalBottomSheet(
        isSheetVisible = openPassportTypeSheet,
        onDismissRequest = { openPassportTypeSheet = false }
    ) {
        HideSoftKeyboardKeyboard()
        PassportTypeList(
            viewModel,
            closeSheet = {
                openPassportTypeSheet = false
            })
    }

    CommonModalBottomSheet(
        isSheetVisible = openGenderTypeSheet,
        onDismissRequest = { openGenderTypeSheet = false }
    ) {
        HideSoftKeyboardKeyboard()
        GenderList(
            viewModel,
            closeSheet = {
                openGenderTypeSheet = false
            }
        )
    }

    ModalSheet(
        isSheetOpen = openErrorSheet,
        onClose = {
            openErrorSheet = it
        },
        shape = topCornerRoundedShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
       // A null visibility flag falls back to true for the alert; errorMsg from state supplies the
       // message body.
       AlertErrorMessage(viewStateValue(viewState).isRemoteErrorSheetVisible?: true,
            titleAlert = stringResource(id = R.string.common_something_wrong),
            messageAlert = viewStateValue(viewState).errorMsg,
        )
    }

    // Runs during every composition and acts only when the view model's remote-error flag is true.
    OpenErrorSheet(
        openSheet = {
            openErrorSheet = true
        },
        isVisible = viewStateValue(viewState).isRemoteErrorSheetVisible,
        reset = {
            viewModel.resetRemoteErrorState()
        }
    )
    Scaffold(topBar = {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(id = R.string.electrical_scooter_driving_permit),
             leftIcon = R.drawable.ic_back,
            rightIcon = R.drawable.info_alharees,
            onNavigationUp = {
                backAction(navController)
            },
            rightAction = {
                isInfoSheetOpen = true
            },
        )
    }, backgroundColor = color_F6F6F6) {

        // The outer column splits height between the form (weight 0.9) and the button box (weight
        // 0.1), so the button stays near the bottom.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
                Column(modifier = Modifier.weight(0.9f)) {
                    Text(
                        stringResource(id = R.string.spr_identity_verification),
                        modifier = Modifier.padding(top = 10.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = pure_black_color,
                            fontSize = 16.sp,
                            lineHeight = 15.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )

                    Text(
                        text = stringResource(R.string.spr_all_field_mandatory),
                        modifier = Modifier.padding(top = 8.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_75787B,
                            fontSize = 12.sp,
                            lineHeight = 15.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )

                    // The card is the only weighted child of the inner column, so it fills
                    // whatever height the two heading texts leave.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(.8f)
                            .padding(top = 10.dp, bottom = 20.dp),
                        shape = RoundedCornerShape(6.dp)
                    ) {
                        // CardContent receives only callbacks: each open lambda flips a sheet flag
                        // here, and the date field shows the picker built above.
                        CardContent(
                            viewModel,
                            openNationalitySheet = { openNationalitySheet = true },
                            openPassportTypeSheet = { openPassportTypeSheet = true },
                            openGenderTypeSheet = { openGenderTypeSheet = true},
                            eventListener = viewModel::handleCommonEventListener,
                            pickerResponse=viewState,
                            openDatePicker = { picker.show() }
                        )
                    }
                }

                Box(modifier = Modifier
                    .weight(.1f)){
                    // enabled is recomputed from validateFields on each state update, so Continue
                    // stays disabled until the state's validation passes.
                    RtaOneTextButton(
                        data =
                        PrimaryButton(
                            onClick = { continueAction(viewModel) },
                            text =  (stringResource(id = R.string.common_continue)),
                            enabled = viewStateValue(viewState).validateFields()
                        )
                    )
                }

        } // End Column

        // Placed after the column inside the scaffold content, so the semi-transparent loader
        // overlays the form while loader is true.
        AppLoaderLayout(
            isSemiTransparent = true,
            isLoading = viewStateValue(viewState).loader
        )
    }

}

/**
 * Offers two passport options as TypeModel entries; key 0 maps to the code "NORMAL" and any other
 * key to "DIPLOMAT", and setPassportType receives both the localized label and that code. The
 * final positional lambda hands GenericListBottomSheet each item's value.
 */
@Composable
internal fun PassportTypeList(viewModel: VisitorAuthenticationScreenViewModel,
                             closeSheet:()->Unit = {}) {

    val list = listOf(TypeModel(0, stringResource(id = R.string.spr_passport_normal)),                TypeModel(1, stringResource(id = R.string.spr_passport_diplomatic)))
    GenericListBottomSheet(
        title = stringResource(id = R.string.spr_select_passport_title),
        listItems = list,
        onSelectedItem = {
            if (it.key == 0) {
                viewModel.setPassportType(it.value,"NORMAL")
            } else {
                viewModel.setPassportType(it.value,"DIPLOMAT")
            }
        },
        onSheetDismissed = closeSheet,
        { it.value }
    )
}

/**
 * Follows the same pattern as PassportTypeList: key 0 sends "MALE" and any other key sends
 * "FEMALE" to setGender, together with the localized label.
 */
@Composable
internal fun GenderList(viewModel: VisitorAuthenticationScreenViewModel,
                             closeSheet:()->Unit = {}) {
    val list = listOf(TypeModel(0, stringResource(id = R.string.spr_male)),TypeModel(1, stringResource(id = R.string.spr_female)))
    GenericListBottomSheet(
        title = stringResource(id = R.string.spr_gender_title),
        listItems = list,
        onSelectedItem = {
            if (it.key == 0) {
                viewModel.setGender(it.value,"MALE")
            } else {
                viewModel.setGender(it.value,"FEMALE")
            }
        },
        onSheetDismissed = { closeSheet() },
        { it.value }
    )
}

/**
 * Turns the view model's one-shot error flag into the screen's local openErrorSheet flag: when
 * isVisible is true it opens the sheet and then calls reset so the view model can clear its flag,
 * while null or false does nothing. The local flag keeps the sheet open until the sheet's onClose
 * callback changes it.
 */
@Composable
private fun OpenErrorSheet( openSheet:()->Unit = {},isVisible:Boolean?,reset:()->Unit = {}) {
    if (isVisible == true) {
        openSheet()
        reset()
    }


}
