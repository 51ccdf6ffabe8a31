/*
 * Builds the documents screen by collecting one overall screen state and seven per-section states
 * from MyDocsMainViewModel and passing them down to a scrollable column of document sections. Each
 * section view reads its data only when its state is SuccessLoaded, turns it into an item list
 * through a remember helper, and passes it to PrepareToAddSectionItem, which hides, shimmers or
 * draws the section. The top-level screen hands the NavController to the view model, starts its
 * initialisation, and routes back presses to navigateUp. A link-traffic-file card, an empty-state
 * view, a general error sheet and a login-required sheet are shown or hidden based on fields of
 * the overall state.
 */
package com.cysaria.docs.ui_new

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.bottomsheet.LoginRequiredBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.linktrafficfile.LinkTrafficFileCard
import com.cysaria.common.cards.AnimatedShimmer
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.dao.ParkingTypesResponseModel
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.docs.R
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.ui_new.cards.DocEmptyStateScreen
import com.cysaria.docs.ui_new.cards.model.DocCertificate
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit
import com.cysaria.docs.ui_new.cards.model.ImmutableCollectionData
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import com.cysaria.docs.ui_new.certification.rememberGetCertificateDocItemComponentList
import com.cysaria.docs.ui_new.learning.rememberGetDrivingLearningPermitsDocItemComponentList
import com.cysaria.docs.ui_new.license.rememberGetDriverLicenseDocItemComponentList
import com.cysaria.docs.ui_new.parking.rememberGetParkingDocItemComponentList
import com.cysaria.docs.ui_new.scooter.rememberGetScootersDocItemComponentList
import com.cysaria.docs.ui_new.vehicle.rememberGetVehicleDocItemComponentList

@Composable
fun MyDocsMainScreen(
    viewModel: MyDocsMainViewModel,
    navController: NavController
) {
    // Each flow is read through a delegate, so any new value in any of these states recomposes
    // this screen and is passed down to the sections below.
    val uiState by viewModel.uiState.collectAsState()
    val parkingState by viewModel.parkingState.collectAsState()
    val platesState by viewModel.platesState.collectAsState()
    val vehiclesState by viewModel.vehiclesState.collectAsState()
    val driverLicenseState by viewModel.driverLicenseState.collectAsState()
    val certificateState by viewModel.certificateState.collectAsState()
    val scooterState by viewModel.scooterState.collectAsState()
    val drivingLearningPermitsState by viewModel.drivingLearningPermitsState.collectAsState()

    // Keyed on Unit, so this runs when the screen enters composition and not again on
    // recomposition; the section click handlers below are view model navigation methods.
    LaunchedEffect(key1 = Unit) {
        viewModel.setController(navController)
    }

    // Initialisation goes through the separate LaunchedEffectOneTime helper instead of the
    // LaunchedEffect above, with the same Unit key.
    LaunchedEffectOneTime(Unit) {
        viewModel.initMyDocsMainScreen()
    }

    // Back presses on this screen pop the navigation stack through handleClickOnBackButton.
    ManageBackPress { handleClickOnBackButton(navController) }
    Column(modifier = Modifier.background(color_F6F6F6)) {
        // The card appears only for a logged-in user with a null or empty traffic file number; a
        // guest gets the login-required sheet instead.
        if ((uiState.trafficFileNumber.isNullOrEmpty()) && uiState.isUserLoggedIn)
            // The event is identified by its enum name string, which the view model's common
            // listener receives when the card is used.
            LinkTrafficFileCard(viewModel::handleCommonEventListener, ServicesEvents.LinkTrafficFile.name)

        // The view model is passed along with the states so that each section can bind its
        // navigation methods as click callbacks.
        ContentLayout(
            uiState,
            parkingState,
            platesState,
            vehiclesState,
            driverLicenseState,
            certificateState,
            scooterState,
            drivingLearningPermitsState,
            viewModel::resetIsShowErrorBottomSheet,
            viewModel
        )
    }

    // Placed after the Column so the sheet is composed on top of the content; it is requested
    // whenever the user is not logged in.
    ShowLoginRequiredModalSheet(!uiState.isUserLoggedIn, viewModel)
}

@Composable
private fun ShowLoginRequiredModalSheet(
    visible: Boolean,
    viewModel: MyDocsMainViewModel
) {
    // Compose state seeded from the visible parameter (!uiState.isUserLoggedIn): onDismiss and the
    // sheet's close callback can hide the sheet, and it is reset whenever visible changes.
    var isSheetVisible by remember(visible) { mutableStateOf(visible) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ModalSheet(
        isSheetVisible,
        onDismiss = { isSheetVisible = it },
        false,
        shape = shape,
        bodyHeight = 0.dp,
        containerColor = pure_white_color,
        borderColor = color_75787B
    ) {
        // The first callback forwards sheet events to the view model; the second only hides the
        // sheet locally, and it stays hidden until visible changes and the remembered state is
        // re-created.
        LoginRequiredBottomSheet({ viewModel.handleCommonEventListener(it) }, { isSheetVisible = false })
    }
}

/**
 * navigateUp returns whether a destination was popped; that result is ignored here.
 */
private fun handleClickOnBackButton(
    navController: NavController
) {
    navController.navigateUp()
}

@Composable
private fun ManageBackPress(onBackPressed: () -> Unit) {
    BackPressHandler(onBackPressed = onBackPressed)
}

@Composable
private fun ContentLayout(
    uiState: MyDocScreenUiState,
    parkingState: MyDocsTypeUiState<ParkingTypesResponseModel>,
    platesState: MyDocsTypeUiState<List<DocData>>,
    vehiclesState: MyDocsTypeUiState<List<DocData>>,
    driverLicenseState: MyDocsTypeUiState<List<DocData>>,
    certificateState: MyDocsTypeUiState<List<DocCertificate>>,
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    drivingLearningPermitsState: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    onResetIsShowErrorBottomSheet: () -> Unit,
    viewModel: MyDocsMainViewModel
) {
    // The scrollable sections and the empty-state view share this column, so the empty state is
    // drawn below the sections, not in place of them.
    Column(modifier = Modifier.fillMaxSize()) {
        DocScrollableContentLayout(
            parkingState,
            platesState,
            vehiclesState,
            driverLicenseState,
            certificateState,
            scooterState,
            drivingLearningPermitsState,
            viewModel
        )

        // isEmpty comes from the overall state, independently of how each section decides whether
        // to hide itself.
        if (uiState.isEmpty) {
            DocEmptyStateScreen()
        }
    }

    // Composed outside the Column; dismissing the sheet calls the reset callback so the view model
    // clears isShowErrorBottomSheet.
    ManageErrorBottomSheet(
        uiState.isShowErrorBottomSheet,
        uiState.errorEntity,
        onResetIsShowErrorBottomSheet
    )
}

@Composable
private fun ColumnScope.DocScrollableContentLayout(
    parkingState: MyDocsTypeUiState<ParkingTypesResponseModel>,
    platesState: MyDocsTypeUiState<List<DocData>>,
    vehiclesState: MyDocsTypeUiState<List<DocData>>,
    driverLicenseState: MyDocsTypeUiState<List<DocData>>,
    certificateState: MyDocsTypeUiState<List<DocCertificate>>,
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    drivingLearningPermitsState: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    viewModel: MyDocsMainViewModel
) {
    // weight(1f, false) lets the list take at most the remaining height without forcing it to fill
    // it, leaving room for the empty state; the paddings come after verticalScroll, so they scroll
    // with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f, false)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Sections appear in this order: learning permits, license, vehicles, scooters, parking,
        // then the same certificate state twice, plates (false) first and certificates (true)
        // second.
        DrivingLearningPermitsSectionView(drivingLearningPermitsState, viewModel)
        DrivingLicenseSectionView(driverLicenseState, viewModel)
        VehicleSectionView(vehiclesState, viewModel)
        ScooterSectionView(scooterState, viewModel)
        ParkingSectionView(parkingState, viewModel)
        CertificateSectionView(viewModel, certificateState, isCertificate = false)
        CertificateSectionView(viewModel, certificateState, isCertificate = true)
    }
}

@Composable
private fun ColumnScope.DrivingLicenseSectionView(
    driverLicenseState: MyDocsTypeUiState<List<DocData>>,
    viewModel: MyDocsMainViewModel
) {
    // The as? cast gives null for Loading, Empty, Error or any other non-SuccessLoaded state, so
    // the list helper then receives an ImmutableCollectionData wrapping null.
    val driverLicenseData = (driverLicenseState as? MyDocsTypeUiState.SuccessLoaded<List<DocData>>)?.data
    val driverLicenseDocItemListState = rememberGetDriverLicenseDocItemComponentList(
       immutableCollectionData = ImmutableCollectionData(driverLicenseData),
        onDocItemClicked = viewModel::navigateToDrivingLicenseDetails,
    )

    // Unlike vehicles, scooters and learning permits, view-all here is bound directly and
    // navigates even when no data has loaded.
    PrepareToAddSectionItem(
        title = R.string.my_docs_license_tab,
        state = driverLicenseState,
        list = driverLicenseDocItemListState.value,
        onDocViewAllClicked = viewModel::navigateToDrivingLicenseList,
    )
}

@Composable
private fun ColumnScope.VehicleSectionView(
    vehiclesState: MyDocsTypeUiState<List<DocData>>,
    viewModel: MyDocsMainViewModel
) {
    val vehicleData = (vehiclesState as? MyDocsTypeUiState.SuccessLoaded<List<DocData>>)?.data
    val vehicleDocItemListState = rememberGetVehicleDocItemComponentList(
       immutableCollectionData = ImmutableCollectionData(vehicleData),
        onDocItemClicked = viewModel::navigateToVehicleDetails,
    )

    PrepareToAddSectionItem(
        title = R.string.my_docs_vehicles_tab,
        state = vehiclesState,
        list = vehicleDocItemListState.value,
        onDocViewAllClicked = { if (vehicleData != null) viewModel.navigateToVehicleList() },
    )
}

@Composable
private fun ColumnScope.ScooterSectionView(
    scooterState: MyDocsTypeUiState<List<DocScooterPermit>>,
    viewModel: MyDocsMainViewModel
) {
    val scooterData = (scooterState as? MyDocsTypeUiState.SuccessLoaded<List<DocScooterPermit>>)?.data
    val scooterDocItemListState = rememberGetScootersDocItemComponentList(
       immutableCollectionData = ImmutableCollectionData(scooterData),
        onDocItemClicked = viewModel::navigateToScooterDetailsScreen
    )
    PrepareToAddSectionItem(
        title = R.string.my_docs_escooter_tab,
        state = scooterState,
        list = scooterDocItemListState.value,
        onDocViewAllClicked = { if (scooterData != null) viewModel.navigateToScooterList() },
    )
}

@Composable
private fun ColumnScope.DrivingLearningPermitsSectionView(
    drivingLearningPermitsState: MyDocsTypeUiState<List<DocDrivingLearningPermit>>,
    viewModel: MyDocsMainViewModel
) {
    val drivingLearningPermitData =
        (drivingLearningPermitsState as? MyDocsTypeUiState.SuccessLoaded<List<DocDrivingLearningPermit>>)?.data
    val drivingLearningPermitsItemListState = rememberGetDrivingLearningPermitsDocItemComponentList(
       immutableCollectionData = ImmutableCollectionData(drivingLearningPermitData),
        onDocItemClicked = viewModel::navigateToDrivingLearningPermitDetailsScreen
    )

    PrepareToAddSectionItem(
        title = com.cysaria.common.R.string.title_driving_learning_permit,
        state = drivingLearningPermitsState,
        list = drivingLearningPermitsItemListState.value,
        onDocViewAllClicked = { if (drivingLearningPermitData != null) viewModel.navigateToDrivingLearningPermitList() },
    )
}

@Composable
private fun ColumnScope.ParkingSectionView(
    parkingState: MyDocsTypeUiState<ParkingTypesResponseModel>,
    viewModel: MyDocsMainViewModel
) {
    // Parking passes the response model itself instead of an ImmutableCollectionData, because its
    // state type is a ParkingTypesResponseModel rather than a list.
    val parkingDocItemListState = rememberGetParkingDocItemComponentList(
       parkingData = (parkingState as? MyDocsTypeUiState.SuccessLoaded<ParkingTypesResponseModel>)?.data,
        onDocItemClicked = viewModel::navigateToParkingDetails,
    )

    PrepareToAddSectionItem(
        title = R.string.my_docs_parking_tab,
        state = parkingState,
        list = parkingDocItemListState.value,
        onDocViewAllClicked = viewModel::navigateToParkingList,
    )
}

@Composable
private fun ColumnScope.CertificateSectionView(
    viewModel: MyDocsMainViewModel,
    certificateState: MyDocsTypeUiState<List<DocCertificate>>,
    isCertificate: Boolean
) {
    val certificateData = (certificateState as? MyDocsTypeUiState.SuccessLoaded<List<DocCertificate>>)?.data
    val certificateDocItemListState = rememberGetCertificateDocItemComponentList(
       immutableCollectionData = ImmutableCollectionData(certificateData),
        onDocItemClicked = { viewModel.navigateToCertificateList(isCertificate) },
        isCertificate = isCertificate
    )

    PrepareToAddSectionItem(
        title = if (isCertificate) R.string.my_docs_certificates_tab else R.string.my_docs_plates_tab,
        state = certificateState,
        list = certificateDocItemListState.value,
        onDocViewAllClicked = { viewModel.navigateToCertificateList(isCertificate) },
    )
}

@Composable
private fun ColumnScope.PrepareToAddSectionItem(
    @StringRes title: Int,
    state: MyDocsTypeUiState<*>,
    list: ImmutableCollectionData<List<DocItemDataModel>>,
    onDocViewAllClicked: () -> Unit,
) {
    // A section whose item list is known to be empty is not shown at all
    if (list.collection?.isEmpty() == true) return

    // A null collection, as built from any non-SuccessLoaded state, passes the check above, so
    // Loading, Empty and Error sections still get here; the state becomes isLoading for Loading,
    // isEmpty for Empty and a non-null error for Error, while SuccessLoaded gives false, false and
    // null.
    AddSectionTypeViewItem(
        title = title,
        isLoading = state is MyDocsTypeUiState.Loading,
        isEmpty = state is MyDocsTypeUiState.Empty,
        error = state as? MyDocsTypeUiState.Error<*>,
        docItemDataModelList = list,
        onDocViewAllClicked = onDocViewAllClicked,
    )
}

@Composable
private fun ColumnScope.AddSectionTypeViewItem(
    @StringRes title: Int,
    isLoading: Boolean,
    isEmpty: Boolean,
    error: MyDocsTypeUiState.Error<*>?,
    docItemDataModelList: ImmutableCollectionData<List<DocItemDataModel>>,
    onDocViewAllClicked: () -> Unit,
) {
    // An Empty state hides the whole section with an animation; every other state keeps it
    // visible.
    AnimatedVisibility(visible = !isEmpty) {
        // While isLoading is true the shimmer covers the section, and the content is still
        // composed under it with the same isLoading flag.
        AnimatedShimmer(
            modifier = Modifier.clip(shape = RoundedCornerShape(6.dp)),
            visible = isLoading,
            content = {
                AddSectionTypeViewItemContent(
                    title,
                    error,
                    isLoading,
                    docItemDataModelList,
                    onDocViewAllClicked,
                ).Content()
            },
        )
    }
}

@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // When errorEntity is null the body message is null; dismissing the sheet calls the reset
    // callback passed down from ContentLayout.
    GeneralErrorBottomSheet(
        isVisible = isShowErrorBottomSheet,
        bodyMessage = errorEntity?.errorMessage,
        onDismissSheetAction = onResetIsShowErrorBottomSheet,
    )
}
