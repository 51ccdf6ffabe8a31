/*
 * Runs the services screen: two state flows hold the screen state and the expandable section rows,
 * and every state change rebuilds the whole ServiceState from its current value through build.
 * setController must run first: it stores the NavController and Context, fills the rows, starts
 * the data-store collectors and opens any service a search left behind. Each click handler reads
 * isUserLoggedIn or isLinkedTFN from the state, then navigates, shows a bottom sheet, or starts a
 * repository flow whose results a collector class handles with this view model in hand. Shared
 * helpers report back through loadingStateHandler and errorStateHandler, which feed the same
 * loader and error state the handlers use.
 */
package com.cysaria.services

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.checkExpiredLicense
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile
import com.cysaria.common.vldl.ChangeVehicleOwnershipCommonHelper
import com.cysaria.common.vldl.DriverExperienceUiExtra
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.common.vldl.TransferringDrivingProfileCommonHelper
import com.cysaria.common.vldl.VehicleLicenseCertificateUiExtra
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.common.authentication.AuthenticationCommonHelper
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute
import com.cysaria.navigation.bookOrChangeDrivingTest.BookDrivingTestIdentityVerificationScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.common.vldl.DriverExperienceCertificateCommonHelper
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute
import com.cysaria.navigation.fines.PublicTransportFinesNavRoute
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute
import com.cysaria.navigation.plates.AddThirdPlateNumberMainScreenRoute
import com.cysaria.navigation.plates.ManagePlateMainScreenRoute
import com.cysaria.navigation.plates.PlateAuctionMainScreenRoute
import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute
import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute
import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute
import com.cysaria.navigation.servicesRoutes.TollPrerequisiteNavRoute
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute
import com.cysaria.navigation.vehicleReport.VehicleReportMainScreenNavRoute
import com.cysaria.navigation.vehicleregistration.VehicleRegistrationMainScreenNavRoute
import com.cysaria.services.data.ExpandedListItem
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

private const val ROLE_VERIFIED = "ROLE_VERIFIED"

/**
 * View model of the services list screen (ServiceScreen). The flow collectors and click actions of
 * this package (the *Collector, *Action and *Builder classes) carry the work of each member; the
 * members here start the requests and hand their results to those classes.
 */
@HiltViewModel
class ServicesViewModel @Inject constructor(
    internal val rtaDataStore: RtaDataStore,
    internal val vldlCommonRepository: VLDLCommonRepository,
    private val profileCommonRepository: ProfileCommonRepository,
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    private val changeVehicleOwnershipCommonHelper: Lazy<ChangeVehicleOwnershipCommonHelper>,
    private val transferringDrivingProfileCommonHelper: Lazy<TransferringDrivingProfileCommonHelper>,
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>,
    internal val renewVehicleMainScreenNavRoute: Lazy<RenewVehicleMainScreenNavRoute>,
    internal val tollPrerequisiteNavRoute: Lazy<TollPrerequisiteNavRoute>,
    internal val tollManageVehicleNavRoute: Lazy<TollManageVehicleNavRoute>,
    internal val vehicleReportMainScreenNavCommand: Lazy<VehicleReportMainScreenNavRoute>,
    internal val plateTransferMainRoute: Lazy<PlateTransferMainScreenNavRoute>,
    internal val cancelVehicleRegistrationMainScreenNavRoute: Lazy<CancelVehicleRegistrationMainScreenNavRoute>,
    internal val internationalDrivingLicenseMainScreenNavRoute: Lazy<InternationalDrivingLicenseMainScreenNavRoute>,
    internal val publicTransportFinesNavRoute: Lazy<PublicTransportFinesNavRoute>,
    private val managePlateRoute: Lazy<ManagePlateMainScreenRoute>,
    private val plateAuctionRoute: Lazy<PlateAuctionMainScreenRoute>,
    private val platePurchaseMainRoute: Lazy<PlatePurchaseMainScreenRoute>,
    private val addThirdPlateNumberRoute: Lazy<AddThirdPlateNumberMainScreenRoute>,
    private val vehicleRegistrationMainScreenNavRoute: Lazy<VehicleRegistrationMainScreenNavRoute>,
    private val vehicleLicenseCertificateNavRoute: Lazy<VehicleLicenseCertificateVerificationNavRoute>,
    private val driverExperienceCertificateNavRoute: Lazy<DriverExperienceCertificateMainScreenNavRoute>,
    private val drivingLearningPermitsNavRoute: Lazy<DrivingLearningPermitsMainScreenNavRoute>,
    private val bookDrivingTestIdentityVerificationNavRoute: Lazy<BookDrivingTestIdentityVerificationScreenNavRoute>,
    private val activeTheoryTestPhaseNavRoute: Lazy<ActiveTheoryTestPhaseMainScreenNavRoute>,
    private val authenticationCommonHelper: Lazy<AuthenticationCommonHelper>,
    private val driverExperienceCertificateCommonHelper: Lazy<DriverExperienceCertificateCommonHelper>? = null,
    private val drivingLearningPermitsCommonHelper: Lazy<DrivingLearningPermitsCommonHelper>? = null,
) : ViewModel() {

    /** Set by setController, which the screen calls before any click can reach this view model. */
    lateinit var navController: NavController
    // Also set by setController and lateinit, so reading it before that call throws
    // UninitializedPropertyAccessException.
    lateinit var context: Context

    // Internal so that this package's collector and action classes can write it. Each write
    // replaces the whole value with build applied to the current value, so an update only keeps
    // what earlier writes already stored.
    internal val _uiState = MutableStateFlow(ServiceState())
    val uiState: StateFlow<ServiceState> = _uiState

    // The section rows of the list. Each item carries an index, an expanded flag and data with an
    // id, which the expand methods below match on.
    internal val _users = MutableStateFlow<List<ExpandedListItem>>(emptyList())
    val users: StateFlow<List<ExpandedListItem>> = _users

    private var userValidityChecked = false

    // The controller and context are stored before anything else runs because the collectors and
    // the redirection can navigate. Each data-store flow gets its own coroutine, so a flow that
    // stays open cannot hold back the others.
    fun setController(navController: NavController, context: Context) {
        this.navController = navController
        this.context = context
        buildServicesUserList()
        viewModelScope.launch { collectLanguage(rtaDataStore.getLanguage()) }
        viewModelScope.launch { collectTrafficFileNumber(rtaDataStore.getTFN()) }
        viewModelScope.launch { collectUaePassLogin(rtaDataStore.getIsUaePassLogin()) }
        viewModelScope.launch { collectUserProfile(rtaDataStore.getUserProfile(), this@ServicesViewModel) }
        viewModelScope.launch {
            ExpandableListIndexCollection(rtaDataStore.getExpandableIndex(), this@ServicesViewModel).collectIndexChanges()
        }
        // This runs last, once navController is set, so a service id stored by a search opens as
        // soon as the screen attaches.
        performServicesRedirection()
    }

    // Internal so this package's collectors can push a locale into the state.
    internal fun updateLocale(locale: String) {
        _uiState.value = uiState.value.build(SetControllerLocale(locale))
    }

    fun initUserType() {
        // Each call launches one more collector of the logged-in flag, so it should be called once
        // per view model.
        viewModelScope.launch { rtaDataStore.getIsUserLoggedin().collectUserType(this@ServicesViewModel) }
    }

    /** Keeps the open section, so that ExpandableIndexCollector opens it again when the screen comes back. */
    fun updateExpandedServices() {
        // Only the first open row is stored. Example: rows [A closed, B open at index 1] store (1,
        // true); all rows closed store (-1, false).
        val expandedItem = _users.value.firstOrNull { it.expanded }
        // setExpandableIndex suspends, so it runs in a coroutine. The row list is read before the
        // launch, so the stored index matches the state at the moment of the call.
        viewModelScope.launch {
            rtaDataStore.setExpandableIndex(expandedItem?.index ?: -1, expandedItem != null)
        }
    }

    /** A section header's tap: the section at currentIndex opens or closes. */
    fun updateServicesExpandState(id: String, isExpanded: Boolean, currentIndex: Int) {
        // A row changes only when both its position and its id match, so a stale index after the
        // list changes leaves every row as it was. Example: currentIndex 2 with id "plates" flips
        // row 2 only if its data.id is "plates". Other rows keep their flag, so several sections
        // can be open at once.
        _users.value = _users.value.mapIndexed { index, item ->
            if (index == currentIndex && item.data.id == id) item.copy(expanded = isExpanded) else item
        }
    }

    /** A service row's tap opens the service as a search result does: performServicesRedirection reads the id, opens it and clears it. */
    fun openRespectiveScreens(serviceId: String) {
        // The id is written before the redirection runs, in the same coroutine, so the redirection
        // reads the new id rather than an older one.
        viewModelScope.launch {
            rtaDataStore.setSearchServiceID(serviceId)
            performServicesRedirection()
        }
    }

    /** The active-journey sheets of the two helpers, composed on the services screen. */
    @Composable
    fun HandleTransferringDrivingProfileActiveJourneySheet() {
        // Dagger's Lazy.get builds the helper on first use and returns that same instance
        // afterwards. Every helper and route in the constructor is only built once a click needs
        // it.
        transferringDrivingProfileCommonHelper.get().HandleTransferringDrivingProfileActiveJourneySheet()
    }

    @Composable
    fun HandleChangeVehicleOwnershipActiveJourneySheet() {
        changeVehicleOwnershipCommonHelper.get().HandleChangeVehicleOwnershipActiveJourneySheet()
    }

    internal fun setUserValidityChecked(checked: Boolean) {
        userValidityChecked = checked
    }

    fun hideLoader() {
        // Only the loader flag changes; the error and sheet fields stay as they are.
        showHideLoader(false)
    }

    fun showHideLoader(show: Boolean) {
        _uiState.value = uiState.value.build { loader = show }
    }

    /** The error body is JSON with a "message" field; anything else shows the sheet's default text. */
    fun parseErrorMessage(errMsg: String?) {
        // Every failure path ends in an empty message. A null errMsg becomes "", and
        // JSONObject("") throws. Text that is not a JSON object also throws. A JSON object without
        // "message" gives "" through optString. Example: {"message":"Vehicle blocked"} yields
        // "Vehicle blocked".
        val message = try {
            JSONObject(errMsg.orEmpty()).optString("message")
        } catch (e: JSONException) {
            ""
        }
        // The loader is turned off before the error state is built, so the error action starts
        // from a state whose loader is already false.
        hideLoader()
        _uiState.value = uiState.value.build(UpdateErrorMessageStateAction(message))
    }

    fun updateErrorTitle(title: String) {
        _uiState.value = uiState.value.build(UpdateErrorTitleAction(title))
    }

    /** Shows the link-traffic-file sheet when the error says the user has no traffic file. */
    fun checkUnlinkedTrafficFile(errMsg: String?): Boolean {
        // A null errMsg, or a message that checkUnlinkTrafficFile maps to no sheet, returns false
        // and leaves the state unchanged. The caller can then fall back to its own error handling.
        val sheetType = errMsg?.let { checkUnlinkTrafficFile(it) } ?: return false
        _uiState.value = uiState.value.build(BuildBottomSheetTypeAction(sheetType))
        return true
    }

    fun parseViolationsBlockers(violations: List<RenewVLViolation>?) {
        // One build turns the loader off, fills the blockers and clears errorApi. The blocker list
        // therefore replaces any earlier API error. A null list shows no blockers, and only each
        // violation's description is kept.
        _uiState.value = uiState.value.build {
            loader = false
            stringBlockersList = violations.orEmpty().map { it.description }
            errorApi = ""
        }
    }

    fun resetBottomSheet() {
        _uiState.value = uiState.value.build(ResetBottomSheet)
    }

    fun resetLearningPermitExpiredStatus() {
        _uiState.value = uiState.value.build(ResetLearningPermitExpiredStatus)
    }

    fun openLoginBottomSheet(show: Boolean) {
        // isOpenSheet is the flag the sign-in-only services below set for guests instead of
        // navigating.
        _uiState.value = uiState.value.build { isOpenSheet = show }
    }

    fun checkIfServiceUnAvailableOrProceed(serviceInfoType: InfoSheetType, proceedIfAvailable: () -> Unit) {
        viewModelScope.launch {
            // The availability check suspends, so it runs in a coroutine. proceedIfAvailable is
            // handed to the manager, which decides whether it runs.
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(serviceInfoType, proceedIfAvailable)
        }
    }

    /** A signed-in user without a traffic file gets the link sheet; everyone else goes on. */
    fun showTFNSheetIfNotLinkedOrProceed(proceed: () -> Unit) {
        if (uiState.value.isUserLoggedIn && !uiState.value.isLinkedTFN) {
            _uiState.value = uiState.value.build(ShowTfnSheetIfNotLinkedOrProceedAction(BottomSheetType.UnlinkedTrafficFile))
        } else {
            proceed()
        }
    }

    /** The login-required sheet's login button opens the sign-in screen; its back button only closes the sheet. */
    fun manageLinkToTheBottomBar(link: CommonEvent) {
        // The key is compared as a literal string. Any other event or key does nothing.
        if (link is CommonEvent.ComponentClickedEvent && link.key == "NavigateToLogin") {
            navController.navigate(MainDirection.login.destination)
        }
    }

    /** The UAE PASS sheet's sign-in: the present session ends and the sign-in screen opens, calling UAE PASS at once. */
    fun logoutUserAndSignInWithUAEPass() {
        // The sheet is cleared right away, before logoutUser suspends in the coroutine.
        resetBottomSheet()
        viewModelScope.launch {
            authenticationCommonHelper.get().logoutUser(
                navController = navController,
                navigateToAuthenticationScreen = true,
                callSignInWithUaePassAfterOpeningAuthenticationScreen = true
            )
        }
    }

    fun handleEvents(event: CommonEvent) {
        // Only the LinkTrafficFile click is handled. The sheet state is cleared before navigating,
        // so it is no longer set when the screen comes back.
        if (event is CommonEvent.ComponentClickedEvent && event.key == ServicesEvents.LinkTrafficFile.name) {
            resetBottomSheet()
            navController.navigate(DashboardDirection.linkTrafficFile.destination)
        }
    }

    fun setVLDLValues(service: LicenceServiceType, role: LicenceServiceRole, navigationDestination: NavigationCommand) {
        // Both data-store writes finish before the navigation, in one coroutine, so the
        // destination reads the role and type this call stored rather than older values.
        viewModelScope.launch {
            rtaDataStore.setLicenseServiceRole(role)
            rtaDataStore.setLicenseServiceType(service)
            navController.navigate(navigationDestination.destination)
        }
    }

    // Vehicle licence

    fun vehicleLicenseRenew() {
        // A signed-in user gets the renewable vehicles list, which RenewVehicleListCollector
        // handles. A guest starts the renew journey at identity verification, with Renew and
        // Vehicle stored first.
        if (uiState.value.isUserLoggedIn) {
            _uiState.value = uiState.value.build(ShowLoaderClearErrors)
            viewModelScope.launch {
                vldlCommonRepository.getRenewVehicleToList().collect(RenewVehicleListCollector(this@ServicesViewModel))
            }
        } else {
            setVLDLValues(
                LicenceServiceType.Renew, LicenceServiceRole.Vehicle,
                RenewReplaceDirections.licenseVL(LicenseServiceStep.IdentityVerification.step)
            )
        }
    }

    fun vehicleLostLicense() {
        // This action applies for both guests and signed-in users, before the branch.
        _uiState.value = uiState.value.build(VehicleLostLicenseAction)
        if (uiState.value.isUserLoggedIn) {
            _uiState.value = uiState.value.build(ShowLoaderClearErrors)
            viewModelScope.launch {
                vldlCommonRepository.getReplaceVehicleList().collect(ReplaceVehicleListCollector(this@ServicesViewModel))
            }
        } else {
            setVLDLValues(
                LicenceServiceType.Replace, LicenceServiceRole.Vehicle,
                RenewReplaceDirections.licenseVL(LicenseServiceStep.IdentityVerification.step)
            )
        }
    }

    fun loadActiveByChassisNumber() {
        // Without a vehicle or chassis number in the state, for example before
        // singleVehicleBuilder has stored one, the method returns with no state change and no
        // request.
        val chassisNumber = uiState.value.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber ?: return
        _uiState.value = uiState.value.build(ChassisLoadingStateBuilder)
        viewModelScope.launch {
            vldlCommonRepository.loadRenewVLBasketByChassisNumber(chassisNumber = chassisNumber)
                .collect(ActiveChassisResultCollector(this@ServicesViewModel))
        }
    }

    fun checkVehicleDetails(vehicle: VehicleLicenseResponse) {
        _uiState.value = uiState.value.build(ShowLoaderClearErrors)
        viewModelScope.launch { VehicleDetailsLookup(vehicle, this@ServicesViewModel).load() }
    }

    fun renewVehicleProceedClicked() {
        // This makes the same basket request as loadActiveByChassisNumber. The two differ only in
        // the state reset before the request and the collector that handles the result.
        val chassisNumber = uiState.value.vehicleLicenseResponse?.vehicleSummaryInfo?.chassisNumber ?: return
        _uiState.value = uiState.value.build(RenewVehicleProceedClickedReset)
        viewModelScope.launch {
            vldlCommonRepository.loadRenewVLBasketByChassisNumber(chassisNumber = chassisNumber)
                .collect(RenewVehicleProceedClickedCollector(this@ServicesViewModel))
        }
    }

    fun loadRenewVehicleApplication(renewVehicleExtra: RenewVehicleExtra) {
        // LoadRenewVehicleApplication is invoked with the launched coroutine's own scope, so any
        // work it starts belongs to viewModelScope and is cancelled with the view model.
        viewModelScope.launch { LoadRenewVehicleApplication(renewVehicleExtra, this@ServicesViewModel)(this) }
    }

    fun cancelRenewVLJourney(renewVehicleExtra: RenewVehicleExtra) {
        _uiState.value = uiState.value.build(RenewVehicleLoadingStateBuilder)
        viewModelScope.launch {
            // The journey's applicationReference is the cancel request itself.
            vldlCommonRepository.cancelRenewVLJourney(cancelPaymentRequest = renewVehicleExtra.applicationReference)
                .collect(CancelRenewCollector(this@ServicesViewModel))
        }
    }

    fun bookAppointment(vehicle: VehicleLicenseResponse?) {
        // A null vehicle or chassis number returns before the sheet reset, so nothing on screen
        // changes. Otherwise the sheet closes, the loader shows, and one application is created
        // for a one-element chassis list.
        val chassisNumber = vehicle?.vehicleSummaryInfo?.chassisNumber ?: return
        resetBottomSheet()
        _uiState.value = uiState.value.build(BookAppointmentLoaderOn)
        viewModelScope.launch {
            vldlCommonRepository.createApplication(createApplicationRequest = CreateApplicationRequest(listOf(chassisNumber)))
                .collect(BookAppointmentCollector(this@ServicesViewModel))
        }
    }

    fun bookAppointmentSlot(appReference: String) {
        // The vehicle stored in the state is required; without it the method returns with no state
        // change. Every booking sends the same inspection service id and two-language centre name;
        // only appReference varies. The vehicle and reference go with the result to the collector.
        val vehicle = uiState.value.vehicleLicenseResponse ?: return
        _uiState.value = uiState.value.build(BookAppointmentSlotLoaderOn)
        viewModelScope.launch {
            vldlCommonRepository.bookAppointmentSlot(
                bookAppointmentSlotRequest = BookAppointmentSlotRequest(
                    appReference,
                    InspectionServiceResponse(
                        1006,
                        CenterNameData(ar = "فحص التجديد", en = "Renewal Test")
                    )
                )
            ).collect(BookAppointmentSlotCollector(this@ServicesViewModel, vehicle, appReference))
        }
    }

    fun handleClickOnVehicleLicenseCertificateOption() {
        // The two flags are always opposite: a guest goes to identity verification, and a
        // signed-in user goes to certificate selection.
        vehicleLicenseCertificateNavRoute.get().navigateTo(
            navController,
            VehicleLicenseCertificateUiExtra(
                moveToIdentityVerificationScreen = !uiState.value.isUserLoggedIn,
                moveToSelectCertificateScreen = uiState.value.isUserLoggedIn
            )
        )
    }

    fun navigateToVehicleRegistration() {
        if (uiState.value.isUserLoggedIn) {
            vehicleRegistrationMainScreenNavRoute.get().navigateTo(navController, VehicleRegistrationExtra())
        } else {
            openLoginBottomSheet(true)
        }
    }

    fun handleClickOnChangeVehicleOwnershipOption() {
        // A guest gets the sign-in sheet. A signed-in user gets the helper's active-journey check,
        // which runs in viewModelScope and reports through the two handlers at the end of the
        // class.
        if (uiState.value.isUserLoggedIn) {
            callChangeVehicleOwnershipActiveJourneyRequest()
        } else {
            openLoginBottomSheet(true)
        }
    }

    fun callChangeVehicleOwnershipActiveJourneyRequest() {
        changeVehicleOwnershipCommonHelper.get().checkActiveJourneyAndProceedNext(
            navController = navController,
            coroutineScope = viewModelScope,
            loadingStateHandler = loadingStateHandler,
            errorStateHandler = errorStateHandler
        )
    }

    // Driving licence

    fun renewDrivingLicense() {
        driverLicenseService(LicenceServiceType.Renew)
    }

    fun replaceDrivingLicense() {
        driverLicenseService(LicenceServiceType.Replace)
    }

    fun navigateToRenewDrivingLicense() {
        renewDrivingLicense()
    }

    /** The new/renew/replace/amend licence entry: the onboarding helper checks sign-in and onboarding, then opens the journey. */
    fun handleClickOnRenewReplaceDriverLicenseOption() {
        onBoardingServiceCommonHelper.get().checkOnBoardingStatusThenProceedToTargetService(
            serviceType = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
            navController = navController,
            coroutineScope = viewModelScope,
            loadingStateHandler = loadingStateHandler,
            errorStateHandler = errorStateHandler
        )
    }

    private fun driverLicenseService(serviceType: LicenceServiceType) {
        // Ref.IntRef lets the step action hand a step number back out of build. Its element starts
        // at 0 and holds whatever the action stored, and it is read only after build returns.
        // Replace picks ReplaceDrivingLicenseStep; any other service type picks
        // RenewDrivingLicenseStep.
        val step = Ref.IntRef()
        _uiState.value = uiState.value.build(
            if (serviceType == LicenceServiceType.Replace) ReplaceDrivingLicenseStep(step) else RenewDrivingLicenseStep(step)
        )
        if (uiState.value.isUserLoggedIn) {
            _uiState.value = uiState.value.build(ShowLoaderClearErrors)
            viewModelScope.launch {
                vldlCommonRepository.getRenewDriverInfo()
                    .collect(RenewDriverInfoCollector(this@ServicesViewModel, serviceType, step.element))
            }
        } else {
            setVLDLValues(serviceType, LicenceServiceRole.Driver, RenewReplaceDirections.licenseDL(step.element))
        }
    }

    /** A sheet stops the journey when the licence check finds one; otherwise the journey opens at step. */
    fun performGetDriverInfoSuccess(driverInfo: RenewDriverInfoResponse?, serviceType: LicenceServiceType, step: Int) {
        // Each field is read with safe calls, so a null response passes nulls into
        // checkExpiredLicense.
        val sheetType = checkExpiredLicense(
            expiryDate = driverInfo?.driverInfo?.expiryDate,
            fines = driverInfo?.violations?.fines,
            blockers = driverInfo?.violations?.blockers,
            eyeTest = driverInfo?.customerEyeTest,
            serviceType = serviceType
        )
        // NotExpiredDriverLicense counts the same as no sheet, and the journey opens. Example:
        // NotExpiredDriverLicense navigates; any other sheet type is shown and the journey stays
        // closed.
        if (sheetType != null && sheetType != BottomSheetType.NotExpiredDriverLicense) {
            _uiState.value = uiState.value.build(PerformGetDriverInfoSuccess(sheetType))
        } else {
            setVLDLValues(serviceType, LicenceServiceRole.Driver, RenewReplaceDirections.licenseDL(step))
        }
    }

    /** The violation sheet's confirm button. */
    fun performClickAction() {
        val startJourney = uiState.value.startJourneyResponse
        // The international journey opens only when the shown sheet is InternationDiverLicense and
        // a start-journey response is already in the state. In that branch the sheet is not reset
        // before navigating. Any other case just closes the sheet.
        if (uiState.value.vldlBottomSheetType == BottomSheetType.InternationDiverLicense && startJourney != null) {
            internationalDrivingLicenseMainScreenNavRoute.get().navigateTo(
                navController, InternationalLicenseServiceStep.PersonalInformation.step, startJourney
            )
        } else {
            resetBottomSheet()
        }
    }

    fun getInternationalDrivingLicense() {
        // The loader is shown before the request, and nothing in this method hides it again.
        showHideLoader(true)
        viewModelScope.launch {
            vldlCommonRepository.startInternationalLicenseJourney().collect(StartJourneyCollector(this@ServicesViewModel))
        }
    }

    fun getInternationalDriverInfo(responseStartJourney: ResponseStartJourney) {
        showHideLoader(true)
        viewModelScope.launch {
            // The start-journey response travels with the violation request into the collector, so
            // the result arrives together with the journey it belongs to.
            vldlCommonRepository.getInternationalLicenseViolationInfo()
                .collect(InternationalDriverInfoCollector(this@ServicesViewModel, responseStartJourney))
        }
    }

    /** A signed-in user's certificate opens with the user's active journey or customer info (the helper, no licensing auth). */
    fun handleClickOnDriverExperienceCertificateOption() {
        // The helper is null when the constructor default is used. A signed-in user then takes the
        // plain route with moveToIdentityVerificationScreen false, and a guest takes it with true.
        // The return keeps the helper path from also running the plain route.
        val helper = driverExperienceCertificateCommonHelper?.get()
        if (uiState.value.isUserLoggedIn && helper != null) {
            helper.checkActiveJourneyAndGetDriverCustomerInfo(viewModelScope, null, loadingStateHandler, errorStateHandler,
                object : DriverServiceUiStateHandler.SuccessStateHandler<DriverExperienceUiExtra> {
                    override fun updateSuccessState(data: DriverExperienceUiExtra) =
                        driverExperienceCertificateNavRoute.get().navigateTo(navController, data)
                })
            return
        }
        driverExperienceCertificateNavRoute.get().navigateTo(
            navController,
            DriverExperienceUiExtra(moveToIdentityVerificationScreen = !uiState.value.isUserLoggedIn)
        )
    }

    /** A signed-in user's learning permits open with the active journey's summary, as My Docs' learning permit opens them. */
    fun handleClickOnDrivingLearningPermitOption() {
        // This follows the same rule as the driver experience certificate: without the helper, or
        // for a guest, the plain route opens with moveToIdentityVerificationScreen set to the
        // opposite of the login flag.
        val helper = drivingLearningPermitsCommonHelper?.get()
        if (uiState.value.isUserLoggedIn && helper != null) {
            helper.checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(viewModelScope, null, loadingStateHandler, errorStateHandler,
                object : DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra> {
                    override fun updateSuccessState(data: DrivingLearningPermitUiExtra) =
                        drivingLearningPermitsNavRoute.get().navigateTo(navController, data)
                })
            return
        }
        drivingLearningPermitsNavRoute.get().navigateTo(
            navController,
            DrivingLearningPermitUiExtra(moveToIdentityVerificationScreen = !uiState.value.isUserLoggedIn)
        )
    }

    fun handleClickOnTransferringDrivingProfileOption() {
        // This always opens identity verification, whether or not the user is signed in.
        transferringDrivingProfileCommonHelper.get().navigateToIdentityVerificationScreen(navController)
    }

    fun navigateToBookOrChangeDrivingTest() {
        if (uiState.value.isUserLoggedIn) {
            // A signed-in user opens the active theory-test phase with no extra data. A guest
            // starts at identity verification.
            activeTheoryTestPhaseNavRoute.get().navigateTo(navController, ActiveTheoryTestPhaseMainExtra(null))
        } else {
            bookDrivingTestIdentityVerificationNavRoute.get().navigateTo(navController)
        }
    }

    fun driverTheoryTest() {
        navController.navigate(DashboardDirection.theoryTest.destination)
    }

    fun electricScooterPermit(context: Context) {
        // The context parameter shadows the context property, so the validity collector gets the
        // caller's context.
        if (uiState.value.isUserLoggedIn) {
            _uiState.value = uiState.value.build(CheckUserValidityLoaderOn)
            viewModelScope.launch {
                vldlCommonRepository.validateLoginUserEScooter().collect(UserValidityCollector(this@ServicesViewModel, context))
            }
        } else {
            navController.navigate(DashboardDirection.guestModeInitialViewForEScooterLicense.destination)
        }
    }

    fun checkDriverTheoryTestResult(context: Context) {
        _uiState.value = uiState.value.build(CheckDriverTheoryLoaderOn)
        viewModelScope.launch {
            // first takes the reference number stored at this moment and stops reading the flow.
            // The exam-result request then runs in the same coroutine with that value.
            val referenceNo = rtaDataStore.getEScooterApplicationReferenceno().first()
            vldlCommonRepository.getEScooterResultExamResult(referenceNo)
                .collect(CheckDriverTheoryResultCollector(this@ServicesViewModel, context))
        }
    }

    // Plates

    fun checkPlateServiceAccess() {
        // Only the traffic-file link is checked, not sign-in, so anyone without a linked file gets
        // the unlinked sheet.
        if (uiState.value.isLinkedTFN) {
            platePurchaseMainRoute.get().navigateTo(navController)
        } else {
            _uiState.value = uiState.value.build(CheckPlateServiceAccessSheet(BottomSheetType.UnlinkedTrafficFile))
        }
    }

    /** Plate transfer needs a signature through UAE PASS: the profile tells the account's UAE PASS level. */
    fun getUaePassType() {
        _uiState.value = uiState.value.build(UaePassLoaderOnBuilder)
        viewModelScope.launch {
            // collect returns only when the profile flow completes. Only then does the loader turn
            // off and eligibility get checked, using the UAE PASS values the collector wrote into
            // the state. If the flow never completes, those lines never run.
            profileCommonRepository.getProfileUser().collect(UaePassTypeCollector(this@ServicesViewModel))
            _uiState.value = uiState.value.build(UaePassLoaderOffBuilder)
            CheckEligibilityForUaePassSignature(uiState.value.isUaePassLogin, uiState.value.uaePassUserType, this@ServicesViewModel)()
        }
    }

    fun navigateToPlateAuction() {
        plateAuctionRoute.get().navigateTo(navController)
    }

    fun navigateToManagePlate() {
        managePlateRoute.get().navigateTo(navController)
    }

    fun navigateToPlateManagementService(journeyType: PlateManagementJourneyType) {
        // Adding a third plate number has its own route. Every other journey type opens plate
        // replacement, with the type carried in the extra.
        when (journeyType) {
            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> addThirdPlateNumberRoute.get().navigateTo(navController)
            else -> PlateReplacementMainScreenRoute.navigateTo(navController, PlateReplacementMainScreenRouteExtra(journeyType = journeyType))
        }
    }

    // Salik and nol

    fun checkSalikBalance() {
        navController.navigate(ServicesDirection.viewBalance.destination)
    }

    fun navigateToRechargeSalik() {
        navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
    }

    fun navigateToRechargeAnotherAccount() {
        navController.navigate(ServicesDirection.rechargeAnotherAccount.destination)
    }

    fun navigateToLinkSalikAccount() {
        navController.navigate(ServicesDirection.linkSalikAccount.destination)
    }

    fun navigateToCheckNolCard() {
        navController.navigate(NolDirection.checkCardInfo.destination)
    }

    fun navigateToTopupNol() {
        navController.navigate(NolDirection.topUpNol.destination)
    }

    // Property initialisers run when the view model is built, so this handler exists before any
    // click method passes it on. Helper loading maps onto the same loader flag as the screen's own
    // requests.
    private val loadingStateHandler = object : DriverServiceUiStateHandler.LoadingStateHandler {
        override fun updateLoadingPartiallyState(show: Boolean) = showHideLoader(show)
    }

    private val errorStateHandler = object : DriverServiceUiStateHandler.ErrorStateHandler {
        override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
            // A violation sheet type wins over the message. Without one, the raw error body goes
            // through parseErrorMessage's JSON rule.
            val sheetType = errorResult.violationBottomSheetType
            if (sheetType != null) {
                _uiState.value = uiState.value.build(BuildBottomSheetTypeAction(sheetType))
            } else {
                parseErrorMessage(errorResult.errorEntity.rawErrorMessage)
            }
        }
    }
}

/** The one vehicle of the renew list goes to the state, where loadActiveByChassisNumber reads it. */
internal fun singleVehicleBuilder(vehicles: List<VehicleLicenseResponse>): ServiceState.Builder.() -> Unit = {
    vehicleLicenseResponse = vehicles.first()
}
