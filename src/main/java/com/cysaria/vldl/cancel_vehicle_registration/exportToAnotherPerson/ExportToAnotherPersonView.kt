/*
 * Builds a Compose screen where the user enters the details of another person who receives an
 * exported vehicle. The public entry collects the view model's state and lays a loader over the
 * content. The private overload owns three saveable sheet flags (error, nationality, gender) and
 * hands lambdas that flip them down to the scaffold content. Nationality and gender choices go
 * back to the view model through its event handler and `setGender`. The continue button hands
 * navigation to `selectDestinationReceiver` as a callback, so `onClickNextButton` runs only if the
 * view model calls it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.NationalityWithCodeBottomSheetEScooter
import com.cysaria.vldl.electric_scooter_license.model_classes.TypeModel
import java.util.Calendar
import java.util.Date

/**
 * Public entry point. By default it resolves the view model through Hilt, and callers may pass
 * their own instance instead.
 */
@Composable
fun ExportToAnotherPersonView(
    vm: ExportToAnotherPersonVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra
) {
    // Reading `.value` from `collectAsState` gives a plain state snapshot, and each new emission
    // recomposes this function with the new value.
    val state = vm.uiState.collectAsState().value

    // UI Content
    ExportToAnotherPersonView(onClickBackButton,onClickNextButton, extra, vm, state)

    // App loader
    AppLoaderLayout(showLoader = state.loader)
}

/**
 * Private overload with the same name. Kotlin tells it apart from the public one by its parameter
 * order, with the lambdas first and the view model before the state.
 */
@Composable
private fun ExportToAnotherPersonView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: ExportToAnotherPersonVM,
    state: ExportToAnotherPersonState
) {
    // Error, nationality and gender sheet states
    val errorSheet = rememberSaveable { mutableStateOf(false) }
    // `rememberSaveable` keeps these sheet flags through configuration changes, so a sheet that is
    // open stays open after rotation.
    val nationalitySheet = rememberSaveable { mutableStateOf(false) }
    val genderSheet = rememberSaveable { mutableStateOf(false) }

    //Error sheet
    ModalSheet(
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        ),
        openSheet = errorSheet.value,
        dismiss = { errorSheet.value = it },
        containerColor = pure_white_color
    ) {

        // Show error sheet
        HideSoftKeyboardKeyboard()
        // A null remote-error flag counts as an error here. The message text comes straight from
        // `state.errorMsg`.
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }

    //nationality Sheet
    ModalSheet(
        openSheet = nationalitySheet.value,
        dismiss = { nationalitySheet.value = it },
        containerColor = pure_white_color,
        shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ) {
        HideSoftKeyboardKeyboard()
        // Search state and the remote code list come from the view model. A chosen entry is
        // unwrapped to its `nationalitiesCodeResponse` and sent as `OnSelectNationality`. Closing
        // the sheet only clears the local flag.
        NationalityWithCodeBottomSheetEScooter(
            state = state.searchNationality,
            event = { vm.handleCommonEventListener(it) },
            remoteList = state.nationalitiesCodeList,
            selectedCountry = object :
                Function1<NationalityCountryCode, Unit> {
                override fun invoke(p1: NationalityCountryCode) {
                    vm.handleCommonEventListener(
                        ExportToAnotherPersonEventListener.OnSelectNationality(
                            p1.nationalitiesCodeResponse
                        )
                    )
                }

            },
            closeSheet = {
                nationalitySheet.value = false
            }
        )
    }

    // The gender sheet uses a different sheet component from the other two, and any dismiss
    // request sets its flag back to false.
    CommonModalBottomSheet(onDismissRequest = { genderSheet.value = false },
        isSheetVisible = genderSheet.value,
        sheetContent = {
            HideSoftKeyboardKeyboard()
            GenderList(vm) {
                // `GenderList` calls this through its `onSheetDismissed`, so the flag clears when
                // the list sheet reports that it was dismissed.
                genderSheet.value = false
            }
        })

    // Show error sheet
    OpenErrorSheet(
        openSheet = { errorSheet.value = true},
        isVisible = state.isRemoteErrorSheetVisible,
        reset ={
            vm.resetRemoteErrorState()
        }
    )

    //Screen Content
    Scaffold(
        backgroundColor = COLOR_BACKGROUND_GRAY,
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.spr_export_outside_uae),
                backgroundColor = COLOR_BACKGROUND_GRAY,
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { onClickBackButton() },
            )
        }
    ) {

        // The content gets lambdas in place of the sheet flags themselves, so only this composable
        // writes the flags.
        ScreenContent(
            vm = vm,
            state = state,
            onClickNextButton = onClickNextButton,
            extra = extra,
            openNationalitySheetLambda = { nationalitySheet.value = true },
            onClickBackButton = onClickBackButton,
            passportPickerLambda = { },
            openGenderSheetLambda = { genderSheet.value = true },
        )
    }
}


@Composable
private fun ScreenContent(
    vm: ExportToAnotherPersonVM,
    state: ExportToAnotherPersonState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    openNationalitySheetLambda: () -> Unit,
    onClickBackButton: () -> Unit,
    passportPickerLambda: (String) -> Unit,
    openGenderSheetLambda: () -> Unit,
) {
    // The current context is read once and passed into the form item.
    val context = LocalContext.current
    //Screen Content
    Column(
        modifier = Modifier
            .background(COLOR_BACKGROUND_GRAY)
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .safeContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights 0.87 and 0.13 divide the column height between the scrolling form and the
        // button row below it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(0.87f)
                .align(Alignment.Start),
            verticalArrangement = Arrangement.Top
        ) {

            // A single item holds the whole form, so the LazyColumn works only as a scroll
            // container for it.
            item {
                ExportToAnotherPersonItemContent(
                    context, vm, state,
                    openNationalitySheet = openNationalitySheetLambda,
                    openGenderSheet = openGenderSheetLambda,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .wrapContentHeight()
                .weight(.13f)
                .align(alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {

            // Both buttons get weight 1f, so they share the row width equally. The second button
            // is set apart by an 8dp start padding.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    PrimaryOutlineButton(
                        text = stringResource(R.string.common_back),
                        enabled = true,
                        onClick = {
                            onClickBackButton()
                        }
                    )
                )
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Continue is enabled only while `state.validate()` returns true. On tap it passes
                // `extra` to the view model, together with a callback that forwards the same
                // `extra` to navigation.
                RtaOneTextButton(
                    PrimaryButton(
                        text = stringResource(R.string.common_continue),
                        enabled = state.validate(),
                        onClick = {
                            vm.selectDestinationReceiver(
                                extras = extra,
                                { onClickNextButton(extra) }
                            )
                        }
                    )
                )
            }
        }
    }
}
/**
 * Runs during composition rather than in an effect. It does work only when the flag is true.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = { },
    isVisible: Boolean?,
    reset: () -> Unit = { }
) {
    // Both null and false skip the block. Calling `reset` after `openSheet` clears the view model
    // flag, so later recompositions do not reopen a sheet the user has already dismissed.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
@Composable
private fun GenderList(vm: ExportToAnotherPersonVM, closeSheet: () -> Unit = { }) {
    // Keys 0 and 1 identify the two options, while the visible labels are localized strings.
    val items =
        listOf(
            TypeModel(0, stringResource(id = R.string.spr_male)),
            TypeModel(1, stringResource(id = R.string.spr_female)),
        )
    // `itemLabel` shows an empty string for a null item.
    GenericListBottomSheet(title = stringResource(id = R.string.spr_gender_title),
        listItems = items, onSelectedItem = {
            if (it.key == 0) {
                // Key 0 maps to "MALE" and any other key maps to "FEMALE". The view model receives
                // both the localized label and the fixed code, so the stored code does not depend
                // on the app language.
                vm.setGender(it.value, "MALE")
            } else
                vm.setGender(it.value, "FEMALE")
        }, onSheetDismissed = {
            closeSheet()
        }, itemLabel = { item ->
            item?.value ?: ""
        })
}
