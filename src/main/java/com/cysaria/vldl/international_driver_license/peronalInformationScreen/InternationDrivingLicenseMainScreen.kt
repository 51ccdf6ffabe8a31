/*
 * Hosts the international driving licence flow: depending on `step` it shows either the
 * identity-verification pager or the start screen. It also owns two sheets: a modal bottom sheet
 * that shows whatever `currentBottomSheet` holds, and a separate violation sheet that follows
 * `uiState.showViolationSheet`. The main composable gets the view model through Hilt and runs the
 * initial setup. It opens the modal sheet through the `openSheet`/`closeSheet` lambdas, and
 * `InternationalBottomSheetContent` picks the sheet's body from the
 * `InternationalDrivingBottomSheetScreen` subtype. A back press is forwarded to the view model
 * with the current licence service step rather than popping the nav stack here.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.NationalityBottomSheetInternational
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheetMultipleSelection
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for both steps of the flow. `step` is compared with
 * `InternationalLicenseServiceStep` values, and `startJourneyModal` and `guestLicensingAuth` may
 * be null. The NavHostController is handed to the view model once, in the setup block, before any
 * state is loaded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InternationDrivingLicenseMainScreen(
    navController: NavHostController,
    step: Int,
    startJourneyModal: ResponseStartJourney?,
    guestLicensingAuth: LicensingAuth?
) {
    val viewModel: InternationalDrivingLicenseViewModel = hiltViewModel()
    // Collected as Compose state, so every emission from the view model recomposes this screen and
    // every child that reads `uiState.value`.
    val uiState = viewModel.uiState.collectAsState()
    // Starts hidden; only `openSheet` shows it, and the sheet's body is decided by
    // `currentBottomSheet`.
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Setup block passed to `LaunchedEffectOneTime` keyed on Unit, so it is not tied to changes in
    // `step` or the auth arguments.
    LaunchedEffectOneTime(Unit) {
        viewModel.setController(navController)
        // Licence values, the document matrix and the start journey are loaded only on the
        // PersonalInformation step; on other steps the block only sets the controller.
        if (step == InternationalLicenseServiceStep.PersonalInformation.step) {
            viewModel.initiateValuesForInternationalLicense(guestLicensingAuth)
            viewModel.getDocumentMatrix(guestLicensingAuth)
            // A null `startJourneyModal` skips `setStartJourney` entirely.
            startJourneyModal?.run {
                viewModel.setStartJourney(this)
            }
        }
    }

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Holds which bottom sheet body to show; null means the sheet content renders nothing.
    val currentBottomSheet = remember { mutableStateOf<InternationalDrivingBottomSheetScreen?>(null) }

    // Hides first and clears the content afterwards: `hide()` suspends until the sheet has
    // animated away, so the old body stays visible while it slides down instead of the sheet
    // emptying mid-animation.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
            currentBottomSheet.value = null
        }
    }

    // The reverse order of `closeSheet`: the content is set before `show()` so the sheet already
    // has a body to measure and draw as it animates in.
    val openSheet: (InternationalDrivingBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet.value = it
            modalBottomSheetState.show()
        }
    }

    // A back press does not pop the navigation stack here; it goes to `navigateBack`, which
    // reports the current service step to the view model.
    BackPressHandler {
        navigateBack(uiState.value, viewModel)
    }

    // `rememberSaveable` keeps this flag across configuration changes; dismissing the info sheet
    // sets it back to false.
    val web: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    ServiceInfoBottomSheet(InfoSheetType.InternationDrivingLicense, web.value) {
        web.value = false
    }

    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    val violationSheetVisible: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // The saved flag is overwritten from `uiState.showViolationSheet` on every recomposition, so
    // the ui state decides whether the violation sheet is shown.
    violationSheetVisible.value = uiState.value.showViolationSheet.value

    // `onDismiss` does nothing; the sheet's visibility changes only through
    // `violationSheetVisible`.
    ModalSheet(
        showSheet = violationSheetVisible.value,
        onDismiss = {},
        cancelable = true,
        shape = sheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        Box(
            modifier = Modifier.padding(bottom = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // When the state holds no sheet type, it falls back to
            // `BottomSheetType.InternationDiverLicense`. Violation data and the service type are
            // read from the `DriverManager` and `DeliveryManager` singletons, not from `uiState`.
            VLDLModalSheet(
                type = uiState.value.vldlBottomSheetType.value
                    ?: BottomSheetType.InternationDiverLicense,
                role = LicenceServiceRole.Driver,
                violationData = DriverManager.getInstance().violationBottomSheetData,
                serviceType = DeliveryManager.instance.licenseService,
                linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name,
                infoMessage = stringResource(id = com.cysaria.common.R.string.license_cancel_journey_text),
                onButtonClicked = DismissViolationSheetAction(viewModel, violationSheetVisible),
                commonEvent = BottomSheetCommonEventHandler(viewModel),
                violationInfoResponse = DriverManager.getInstance().violationInfoResponse,
                onDeclareBlackPointsClick = NavigateToBlackPointsFinesAction(navController)
            )
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // `run` is skipped when no sheet is selected, leaving an empty full-width box as
                // the sheet content.
                currentBottomSheet.value?.run {
                    InternationalBottomSheetContent(
                        uiState.value,
                        ScreenCommonEventHandler(viewModel),
                        { closeSheet() },
                        this,
                        viewModel
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp
        )
    ) {
        // The loader wraps the whole step content and is driven only by `uiState.loader`.
        CustomLoaderComponent(
            showLoader = uiState.value.loader.value
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    // the start step's LazyColumn scrolls itself (nested in a vertical scroll it gets no height bound)
                    .then(if (step == InternationalLicenseServiceStep.IdentityVerification.step) Modifier.verticalScroll(scrollState) else Modifier)
            ) {
                // `openSheet` is passed down as `setCurrentBottomSheet`, so the start screen can
                // open any of the sheets that `InternationalBottomSheetContent` handles.
                MainInternationalDriverLicenseContent(
                    uiState.value,
                    viewModel,
                    navController,
                    openSheet,
                    step,
                    guestLicensingAuth
                ) {
                    // Resets `scrollState` to the top. It has a visible effect only on the
                    // IdentityVerification step, because that is the only step where the Column
                    // applies `verticalScroll(scrollState)`.
                    scrollToZero(scrollState, coroutineScope)
                }
            }
        }
    }
}


@Composable
internal fun MainInternationalDriverLicenseContent(
    uiState: InternationalDrivingLicenseState,
    viewModel: InternationalDrivingLicenseViewModel,
    navController: NavHostController,
    setCurrentBottomSheet: (InternationalDrivingBottomSheetScreen) -> Unit,
    step: Int,
    auth: LicensingAuth?,
    scrollToZero: () -> Unit
) {

    // An error counts as shown when `errorApi` is neither null nor empty. The sheet's click sets
    // it to "", which makes `showError` false on the next recomposition.
    val showError = !uiState.errorApi.value.isNullOrEmpty()

    GeneralErrorBottomSheet(
        title = stringResource(
            id = com.cysaria.common.R.string.apply_international_driving_license_label
        ),
        isVisible = showError,
        message = uiState.errorApi.value,
        onClick = {
            uiState.errorApi.value = ""
        }
    )

    // IdentityVerification shows the guest tabbed verification; every other step value falls
    // through to the start screen.
    if (step == InternationalLicenseServiceStep.IdentityVerification.step) {
        InternationalDrivingLicenseGuestModeScreen(
            viewModel,
            Modifier,
            scrollToZero,
            uiState,
            navController
        )
    } else {
        InternationalDrivingLicenseStartScreen(
            openSheet = setCurrentBottomSheet,
            viewModel = viewModel,
            auth = auth
        )
    }
}

/**
 * `scrollTo` is a suspend function, so it is launched in the caller's scope. It jumps straight to
 * offset 0 without animation.
 */
internal fun scrollToZero(verticalScrollState: ScrollState, coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        verticalScrollState.scrollTo(0)
    }
}

/**
 * Chooses the bottom sheet body from the `currentScreen` subtype. Country and nationality events
 * go to `onEvent`, and `onClick` closes the sheet. The name sheets call the view model directly,
 * followed by `resetErrorState`.
 */
@Composable
private fun InternationalBottomSheetContent(
    uiState: InternationalDrivingLicenseState,
    onEvent: ((CommonEvent) -> Unit) = {},
    onClick: () -> Unit = { },
    currentScreen: InternationalDrivingBottomSheetScreen,
    viewModel: InternationalDrivingLicenseViewModel
) {
    val customerInfo = uiState.customerInfo.value
    // Splits the customer's full name on single spaces, for example "Ali Bin Hassan" becomes
    // ["Ali", "Bin", "Hassan"]. When the customer info or the full name is null, `names` is null
    // and both name sheets get an empty list.
    val names = customerInfo?.fullName?.split(" ")
    with(LocalConfiguration.current) {
        // `screenHeightDp` comes from the current Configuration, so it is read again when the
        // configuration changes.
        val screenHeight = screenHeightDp.dp
        when (currentScreen) {
            is InternationalDrivingBottomSheetScreen.CountryCode -> {
                CountryBottomSheet(
                    isCodeVisible = true,
                    state = uiState.searchCountryCode.value,
                    countryPickerKey = currentScreen.key,
                    event = onEvent,
                    closeSheet = { onClick() }
                )
            }

            is InternationalDrivingBottomSheetScreen.ErrorBottomSheet -> {
                // Minimum height is 30% of the screen, truncated to whole dp: an 813dp screen
                // gives 243.9, which becomes 243dp.
                Box(
                    Modifier.heightIn(min = (screenHeight * 0.3f).value.toInt().dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    AlertErrorMessage(
                        true,
                        stringResource(id = com.cysaria.common.R.string.apply_international_driving_license_label),
                        uiState.errorApi.value,
                    )
                }

            }

            is InternationalDrivingBottomSheetScreen.NationalityBottomSheet -> {

                NationalityBottomSheetInternational(
                    isVisibleFromModelSheet = false,
                    state = uiState.searchNationality.value,
                    event = onEvent,
                    closeSheet = { onClick() },
                    remoteList = viewModel.mapPlaceOfBirthListToCodeDescriptionModelArrayList(
                        uiState.countryList.value.orEmpty()
                    ),
                )
            }

            is InternationalDrivingBottomSheetScreen.FirstNameBottomSheet -> {
                GenericListBottomSheetMultipleSelection(
                    title = stringResource(id = com.cysaria.common.R.string.common_firstname_label),
                    listItems = names?.filter {
                        // Tokens already used in the surname are left out of the first-name
                        // choices. With the full name "Ali Bin Hassan" and surname "Hassan", the
                        // list offered is ["Ali", "Bin"].
                        !viewModel.uiState.value.surname.value.split(" ").contains(it)
                    } ?: listOf(),

                    initiallySelectedItems = viewModel
                        .uiState
                        .collectAsState()
                        .value
                        .firstName
                        .value
                        .split(" ")
                        .filter { it.isNotEmpty() },
                    itemLabel = { it },
                    onSelectionChanged = {
                        viewModel.onSelectedFirstName(
                            selectedNames = it,
                        )
                        viewModel.resetErrorState()
                    },
                    onItemUnselected = {
                        viewModel.handleUnselectedFirstName(it)
                        viewModel.resetErrorState()
                    },
                )
            }

            is InternationalDrivingBottomSheetScreen.SurnameBottomSheet -> {
                GenericListBottomSheetMultipleSelection(
                    title = stringResource(id = com.cysaria.common.R.string.common_surname_label),
                    listItems = names?.filter {
                        // The mirror of the first-name filter: tokens that appear in `firstName`
                        // are excluded, so the same word is not offered in both sheets.
                        !viewModel.uiState.value.firstName.value.split(" ").contains(it.trim())
                    } ?: listOf(),
                    initiallySelectedItems = viewModel.getCurrentSelectedSurnamesNames(),
                    itemLabel = { it },
                    onSelectionChanged = {
                        viewModel.onSelectedSurname(
                            selectedNames = it
                        )
                        viewModel.resetErrorState()
                    },
                    onItemUnselected = {
                        viewModel.handleUnselectedSurnameName(it)
                        viewModel.resetErrorState()
                    }
                )
            }

            else -> {}
        }
    }
}

/**
 * Guest identity-verification step: registers the service with `DeliveryManager`, mounts the OTP
 * and phone verification sheets, then lays out a tab row above a pager with one page per
 * verification method.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun InternationalDrivingLicenseGuestModeScreen(
    viewModel: InternationalDrivingLicenseViewModel,
    modifier: Modifier = Modifier,
    scrollToZero: () -> Unit,
    uiState: InternationalDrivingLicenseState,
    controller: NavController
) {
    // Sets the current service to international licence / driver on every composition of this
    // screen.
    DeliveryManager.setCurrentService(
        LicenceServiceType.InternationalLicense,
        LicenceServiceRole.Driver
    )

    // Without a key, `hiltViewModel` returns one instance per type for the current
    // ViewModelStoreOwner. The per-page lookup in `GuestDriverTabsContent` therefore resolves to
    // this same instance under the same owner.
    val vModel: IdentityVerificationsViewModel = hiltViewModel()

    // Events from the verification flow are sent to the licence view model's `handleEvents`. Sheet
    // visibility comes from the licence `uiState`, not from `vModel`.
    IdentityVerificationRequiredOtpSheets(
        identityVerificationsViewModel = vModel,
        showPhoneVerificationSheet = uiState.showPhoneVerificationSheet.value,
        showOtpVerificationSheet = uiState.showOtpVerificationSheet.value,
        onEventsFromIdentityVerificationFlow = viewModel::handleEvents
    ) {}

    // The order of this list fixes the tab order: index i is both the i-th tab title and pager
    // page i.
    val tabs = listOf(
        LicenseServiceTabMethodType.EMIRATES_ID,
        LicenseServiceTabMethodType.DRIVER_LICENCE,
        LicenseServiceTabMethodType.TRAFFIC_FILE,
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A single pager state is shared by the tab row and the pager, so both read the same
        // current page.
        val pagerState = rememberPagerState()
        GuestTabsDriverElements(tabs, pagerState, state = uiState)
        GuestDriverTabsContent(tabs, pagerState, viewModel, scrollToZero, controller)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestDriverTabsContent(
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    viewModel: InternationalDrivingLicenseViewModel,
    scrollToZero: () -> Unit,
    controller: NavController,
) {
    // A method reference to the view model's `handleEvents`, passed to every page.
    val events = viewModel::handleEvents
    // `userScrollEnabled = false` turns off swiping, so the page changes only through
    // `pagerState`.
    HorizontalPager(
        count = tabs.size,
        state = pagerState,
        modifier = Modifier,
        userScrollEnabled = false
    ) { page ->
        // page here is the index of the page being composed, not pagerState.currentPage,
        // so each of the three pages gets its own tab's verification type even while a
        // neighbouring page is pre-composed.
        val tab = tabs[page].getIdentityVerificationMethodType()
        Box(
            modifier = Modifier.background(color_white),
            contentAlignment = Alignment.TopStart
        ) {
            val identityVerificationsViewModel: IdentityVerificationsViewModel = hiltViewModel()
            // `methodTab` comes from the composed page, while `tabId` is the pager's current page.
            // The two differ for a neighbouring page that is composed but not yet shown.
            IdentityWithDateIdScreen(
                identityVerificationsViewModel,
                onProceedClicked = { scrollToZero() },
                methodTab = tab,
                tabId = pagerState.currentPage,
                events = events,
                navController = controller
            )
        }

    }
}


@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestTabsDriverElements(
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    state: InternationalDrivingLicenseState
) {


    // Resolves each tab's title resource in list order, so the titles line up with the pager
    // pages.
    val tabList = tabs.map {
        stringResource(it.title)
    }
    // Tabs are disabled while the loader is showing, so the method cannot be switched during a
    // request.
    RtaScrollableTabs(
        tabs = tabList,
        pagerState = pagerState,
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        edgePadding = 0,
        backgroundColor = Color.White,
        isTabEnabled = !state.loader.value
    )

}

/**
 * Does no navigation itself: it passes the current licence service step to
 * `initCurrentServiceValue`, and the view model, which holds the controller, handles the rest.
 */
private fun navigateBack(state: InternationalDrivingLicenseState, viewModel: InternationalDrivingLicenseViewModel) {
    viewModel.initCurrentServiceValue(state.currentLicenceServiceStep.value)
}
