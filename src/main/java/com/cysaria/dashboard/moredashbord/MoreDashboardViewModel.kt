/*
 * Drives the more-dashboard screen: it keeps one MoreDashboardState in a state flow, builds the
 * list of service cards, fills those cards from repository data and turns UI events into
 * navigation. initInterfaceData must run first. It stores the NavController that the navigation
 * methods use and starts collectors for the saved dashboard categories and the login flag. For a
 * logged-in user it also starts the balance, fines, vehicle and licence work. Each load first
 * marks its card as not loaded, then hands repository emissions to a collector object that is
 * given this view model. Card taps and error-retry taps arrive as string-keyed CommonEvents and
 * are dispatched by key and value.
 */
package com.cysaria.dashboard.moredashbord

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.alharees.repository.DraftLocalRepository
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.DashboardCustomiseCategories
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.events.MoreDashboardEventsKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.openWhatsApp
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.dashboard.data.MoreDashboardService
import com.cysaria.dashboard.data.MoreServiceType
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.navigation.plates.ManagePlateMainScreenRoute
import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute
import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute
import com.cysaria.navigation.servicesRoutes.TollManageVehicleNavRoute
import com.cysaria.navigation.vehicle.ManageVehicleMainScreenNavRoute
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Hilt injects the repositories and navigation routes. The dagger.Lazy wrappers put off creating
 * the availability manager and the route objects until their first get() call; later calls return
 * that same instance. commonSalikService and commonService are both SalikCommonRepository:
 * delinking and the fines count go through the first, and the Salik financial summary goes through
 * the second.
 */
@HiltViewModel
class MoreDashboardViewModel @Inject constructor(
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    internal val rtaDataStore: RtaDataStore,
    private val commonSalikService: SalikCommonRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
    private val commonService: SalikCommonRepository,
    private val vldlCommonRepository: VLDLCommonRepository,
    private val draftLocalRepository: DraftLocalRepository,
    private val manageVehicleMainScreenNavRouteCommand: Lazy<ManageVehicleMainScreenNavRoute>,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>,
    private val tollManageVehicleNavRoute: Lazy<TollManageVehicleNavRoute>,
    private val managePlateRoute: Lazy<ManagePlateMainScreenRoute>,
    private val plateTransferMainRoute: Lazy<PlateTransferMainScreenNavRoute>,
    private val platePurchaseMainRoute: Lazy<PlatePurchaseMainScreenRoute>,
) : ViewModel() {
    /**
     * Set only by initInterfaceData. Reading a lateinit before it is set throws
     * UninitializedPropertyAccessException, so every navigation path here except
     * navigateToTollManageVehicle needs that call to have run first.
     */
    lateinit var navController: NavController

    /**
     * Internal, so other code in this module can update it; the screen observes it through
     * uiState, which is typed as a read-only StateFlow.
     */
    internal val _uiState = MutableStateFlow(MoreDashboardState())
    val uiState: StateFlow<MoreDashboardState> = _uiState

    /**
     * Handles to the long-running collectors started in initInterfaceData and initUserType. Each
     * is cancelled before it is relaunched, so running set-up again replaces a collector instead
     * of adding a second one that would also write to the state.
     */
    private var categoriesJob: Job? = null
    private var loginJob: Job? = null
    private var tfnJob: Job? = null

    /**
     * Stores the controller and restarts the category and login collectors. Both run in
     * viewModelScope until they are cancelled here or the view model is cleared. Each category
     * emission replaces services with the result of getAllServices.
     */
    fun initInterfaceData(controller: NavController) {
        this.navController = controller
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch {
            rtaDataStore.getCustomDashboardCategories().collect {
                _uiState.update { currentState ->
                    currentState.build {
                        services = getAllServices(it)
                    }
                }
            }
        }
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect {
                _uiState.update { currentState ->
                    currentState.build {
                        // The user type is stored as the enum name string, and every check in this
                        // class compares against UserType.LOGGED_IN.name; the screen runs this
                        // set-up again when the login flag changes.
                        isUserLoggedIn = it
                        usertType = if (it) UserType.LOGGED_IN.name else UserType.GUEST.name
                    }
                }
            }
        }
        // This reads usertType as it is at this moment. The login collector launched above may not
        // have emitted yet; its flag makes the screen call this again, so the balance and card
        // loads start once the state says LOGGED_IN.
        initUserType()
    }

    /**
     * Collects local draft reports for the guest flag the caller passes and sends each emission to
     * ReportsCountCollector. This launch keeps no Job, so it runs until the view model is cleared.
     */
    fun getReportsCount(isUserGuest: Boolean) {
        viewModelScope.launch {
            draftLocalRepository.getLocalReports(isUserGuest).collect(ReportsCountCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Does nothing unless the state already says LOGGED_IN. For a logged-in user it restarts the
     * TFN collector, starts the Salik and parking balance requests, and writes the current fine,
     * vehicle and licence fields into their cards. The three update calls act at once on whatever
     * the state holds now, while the two fetches only start their requests.
     */
    fun initUserType() {
        if (_uiState.value.usertType == UserType.LOGGED_IN.name) {
            tfnJob?.cancel()
            tfnJob = viewModelScope.launch {
                // collectUserType is given this view model and runs inside tfnJob, so the next
                // initUserType call cancels it.
                rtaDataStore.getTFN().collectUserType(this@MoreDashboardViewModel)
            }
            fetchSalikBalance()
            getParkingAccountBalance()
            updateFineElement()
            updateVehicleElement()
            updateDriverLicenseElement()
        }
    }

    /**
     * Default card list, returned by getAllServices when no saved category is marked favourite.
     * The order is parking, Salik, licence, vehicles, Nol, fines, plates. Every card starts with
     * isDataLoaded true, and only the Nol and plates cards show their button. getAllServices
     * returns this same list instance each time.
     */
    private val dummyMyDashboardData = listOf(
        MoreDashboardService(
            title = R.string.services_service_parking_title,
            icon = R.drawable.parking_service_icon,
            type = MoreServiceType.PARKING,
            description = R.string.common_account_balance,
            isDataLoaded = true,
            isButtonVisible = false,
            buttonText = R.string.common_topup,
        ),
        MoreDashboardService(
            title = R.string.services_service_salik_title,
            icon = R.drawable.salik_balance_icon,
            type = MoreServiceType.SALIK,
            description = R.string.common_account_number,
            isDataLoaded = true,
            isButtonVisible = false,
        ),
        MoreDashboardService(
            title = R.string.services_service_drivers_and_licensing_title,
            icon = R.drawable.renew_drive_license_icon,
            type = MoreServiceType.LICENSE,
            description = R.string.common_license_no,
            isDataLoaded = true,
            isButtonVisible = false,
        ),
        MoreDashboardService(
            title = R.string.common_vehicles_label,
            icon = R.drawable.renew_vechile_reg_icon,
            type = MoreServiceType.VEHICLE,
            isDataLoaded = true,
            isButtonVisible = false
        ),
        MoreDashboardService(
            title = R.string.services_service_nol_title,
            icon = R.drawable.nol_icon,
            type = MoreServiceType.NOL,
            description = R.string.common_check_nol_card_text,
            isDataLoaded = true,
            isButtonVisible = true,
            buttonText = R.string.common_check_text,
        ),
        MoreDashboardService(
            title = R.string.services_service_fines_title,
            icon = R.drawable.pay_fine_icon,
            type = MoreServiceType.FINE,
            description = R.string.common_total_payable_amount,
            isDataLoaded = true,
            isButtonVisible = false
        ),
        MoreDashboardService(
            title = R.string.plates_service_common_plates_title,
            icon = R.drawable.plates_service_icon,
            type = MoreServiceType.PLATES,
            description = R.string.plates_service_common_plates_description,
            isDataLoaded = true,
            isButtonVisible = true
        ),
    )

    /**
     * Runs the availability check in a coroutine and passes proceedIfAvailable on unchanged, so
     * ServicesAvailabilityManager decides whether the navigation lambda runs. The manager is
     * created on the first get() of its Lazy.
     */
    private fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: () -> Unit,
    ) {
        viewModelScope.launch {
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(
                serviceInfoType = serviceInfoType,
                proceedIfAvailable = proceedIfAvailable,
            )
        }
    }

    /**
     * Dispatches by event subtype. Plain clicks go to handleClickActionEvent. Clicks that carry a
     * Context either call openWhatsApp with a fixed number or open the link-traffic-file screen.
     * Changed events carry a key and a value and go to handleChangedEvent. Any other event type is
     * ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (event is CommonEvent.ComponentClickedEvent) {
            handleClickActionEvent(event.key)
        } else if (event is CommonEvent.ComponentClickedEventContext) {
            if (event.key == DashboardModuleEventKeys.MY_DASHBOARD_MORE_CLICKED.name)
                event.context.openWhatsApp("+15555550100")
            else if (event.key == DashboardModuleEventKeys.LINK_TRAFFIC_FILE.name)
                navigateToLinkTrafficFile()
        } else if (event is CommonEvent.ComponentChangedEvent) {
            handleChangedEvent(event.key, event.value)
        }

    }

    /**
     * Two keys are handled. OnClickMyDashboardTile is a card tap; its value is compared with
     * strings spelled like the MoreServiceType entries. OnClickErrorMyDashboardTile restarts the
     * loader for that card. Keys and values that match nothing do nothing.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == MoreDashboardEventsKeys.OnClickMyDashboardTile.name) {
            when (value) {
                "PLATES" -> {
                    navigateToManagePlateScreen()
                }

                "PARKING" -> {
                    navController.navigate(ParkingDirection.parkingRecharge.destination)
                }

                "NOL" -> {
                    navController.navigate(NolDirection.checkCardInfo.destination)
                }

                "FINE" -> {
                    // A null or empty traffic file number sends any user to link it first. With a
                    // number, only logged-in users go on to fines, and a guest stays on this
                    // screen.
                    if (isTfnNotLink())
                        navigateToLinkTrafficFile()
                    else if (_uiState.value.usertType == UserType.LOGGED_IN.name)
                        navigateToFinesMainScreen()
                }

                "SALIK" -> {
                    // isLinkedToSalik is nullable, and null counts the same as false: true opens
                    // recharge, while null or false opens account linking.
                    if (_uiState.value.isLinkedToSalik != true)
                        navController.navigate(ServicesDirection.linkSalikAccount.destination)
                    else
                        navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
                }

                "LICENSE" -> {
                    // An expired licence date opens the general service list; otherwise the
                    // documents screen opens.
                    if (_uiState.value.dlExpireDate.isDateExpired())
                        navigateToListServices()
                    else
                        myDocsMainScreenNavRoute.get().navigateTo(navController)
                }

                "VEHICLE" -> {
                    // Same rule as the LICENSE branch, using the vehicle licence expiry date.
                    if (_uiState.value.vlExpireDate.isDateExpired())
                        navigateToListServices()
                    else
                        myDocsMainScreenNavRoute.get().navigateTo(navController)
                }

                "MADI_REPORTS" -> {
                }

                else -> {

                }
            }
        } else if (key == MoreDashboardEventsKeys.OnClickErrorMyDashboardTile.name) {
            // On retry, each loader sets its card's isDataLoaded back to false before requesting
            // again. LICENSE reaches getDriverInfoDashboard through getRenewDriverInfo, and NOL
            // has no loader to rerun.
            when (value) {
                "PARKING" -> {
                    getParkingAccountBalance()
                }

                "NOL" -> {
                }

                "FINE" -> {
                    getFinesCount()
                }

                "SALIK" -> {
                    fetchSalikBalance()
                }

                "LICENSE" -> {
                    getRenewDriverInfo()
                }

                "VEHICLE" -> {
                    getVehicleList()
                }

                else -> {

                }
            }
        }
    }

    /**
     * Checks the click key against each branch in order and runs only the first one that matches.
     * Salik, parking and Nol actions go straight to their routes. The renew-licence and
     * renew-vehicle keys both open the service list, and fines still require LOGGED_IN.
     */
    private fun handleClickActionEvent(key: String) {
        if (key == DeLinkEvents.LinkToAnotherAccount.name) {
            navController.navigate(ServicesDirection.linkSalikAccount.destination)
        } else if (key == DeLinkEvents.RechargeButtonClicked.name) {
            navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
        } else if (key == DeLinkEvents.TopParkingAccountClicked.name) {
            navController.navigate(ParkingDirection.parkingRecharge.destination)
        } else if (key == DeLinkEvents.TopupNolClicked.name) {
            navController.navigate(NolDirection.topUpNol.destination)
        } else if (key == DeLinkEvents.LinkTrafficFile.name) {
            navigateToLinkTrafficFile()
        } else if (key == DeLinkEvents.RENEWVL.name || key == DeLinkEvents.RENEWDL.name) {
            navigateToListServices()
        } else if (key == DeLinkEvents.FINES.name) {
            if (_uiState.value.usertType == UserType.LOGGED_IN.name) {
                navigateToFinesMainScreen()
            }
        } else if (key == "PARKING") {
            navigateToServiceDetails(0)
        } else if (key == "VEHICLE") {
            navigateToServiceDetails(1)
        } else if (key == "LICENSE") {
            navigateToServiceDetails(2)
        } else if (key == "SALIK") {
            navigateToServiceDetails(4)
        } else if (key == "NOL") {
            navigateToServiceDetails(5)
        } else if (key == DeLinkEvents.FINES.name) {
            if (_uiState.value.usertType == UserType.LOGGED_IN.name) {
                navigateToFinesMainScreen()
            }
        } else if (key == "ParkingPermitClick") {
            // Opens seasonal parking plate switching with default-constructed arguments.
            navController.navigate(ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(SeasonalParkingSwitchPlatesArguments()).destination)
        }
    }

    /**
     * Reached from the FINES click and the FINE card; navigation happens only if the vehicle-fines
     * availability check lets it proceed.
     */
    private fun navigateToFinesMainScreen() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines) {
            ServicesDirection.navigateToFinesMainScreen(navController)
        }
    }

    /**
     * True for both null and empty. getUnlinkTrafficFileString and the fine button text treat only
     * the empty string as unlinked, so a null number counts as unlinked here but not there.
     */
    internal fun isTfnNotLink() = _uiState.value.trafficFileNumber.isNullOrEmpty()
    private fun navigateToLinkTrafficFile() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }

    /**
     * Writes the index with the flag true, then calls navigate after setExpandableIndex returns,
     * in the same coroutine. The index values come from handleClickActionEvent.
     */
    private fun navigateToServiceDetails(index: Int) {
        viewModelScope.launch {
            rtaDataStore.setExpandableIndex(index, true)
            navigateToListServices()
        }
    }

    /**
     * Shared target for renewals, expired cards and indexed section taps; it stores no index
     * itself.
     */
    fun navigateToListServices() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    fun navigateToPayParkingFee() {
        navController.navigate(ParkingDirection.parkingMainSearch.destination)
    }

    /**
     * Turns saved categories into cards. When the list is non-null, non-empty and has at least one
     * favourite, each item maps in saved order to a card whose isDataLoaded is that type's
     * favourite flag. Otherwise the default list is returned. Example: [Salik favourite, Parking
     * not favourite] gives a SALIK card with true, then a PARKING card with false. [Salik not
     * favourite] alone gives all seven default cards. A duplicated item gives a duplicated card.
     */
    internal fun getAllServices(customiseCategories: List<CategoryItem>?): List<MoreDashboardService> {
        if (customiseCategories != null && customiseCategories.isNotEmpty()) {
            val isAnyServiceFavourite = customiseCategories.any { it.isFavourite }
            if (isAnyServiceFavourite) {
                return customiseCategories.map { categoryItem ->
                    when (categoryItem.type) {
                        DashboardCustomiseCategories.Fines.name -> {
                            // The inner lookup shadows the item being mapped and takes the first
                            // item of this type, so with duplicates every copy uses the first
                            // one's flag. In the named branches the lookup always finds at least
                            // the current item, so the fallback to true never applies there.
                            val categoryItem = customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.Fines.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = com.cysaria.dashboard.R.string.dashboard_total_fines,
                                icon = R.drawable.pay_fine_icon,
                                type = MoreServiceType.FINE,
                                isDataLoaded = isFavourite,
                                isButtonVisible = false
                            )
                        }

                        DashboardCustomiseCategories.Salik.name -> {
                            val categoryItem = customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.Salik.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = R.string.services_service_salik_title,
                                icon = R.drawable.salik_balance_icon,
                                type = MoreServiceType.SALIK,
                                description = R.string.common_account_number,
                                isDataLoaded = isFavourite,
                                isButtonVisible = false,
                            )
                        }

                        DashboardCustomiseCategories.DriversAndLicensing.name -> {
                            val categoryItem = customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.DriversAndLicensing.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = R.string.services_service_drivers_and_licensing_title,
                                icon = R.drawable.renew_drive_license_icon,
                                type = MoreServiceType.LICENSE,
                                description = R.string.common_license_no,
                                isDataLoaded = isFavourite,
                                isButtonVisible = false,
                            )
                        }

                        DashboardCustomiseCategories.Vehicles.name -> {
                            val categoryItem =
                                customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.Vehicles.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = R.string.common_vehicles_label,
                                icon = R.drawable.renew_vechile_reg_icon,
                                type = MoreServiceType.VEHICLE,
                                isDataLoaded = isFavourite,
                                isButtonVisible = false
                            )
                        }

                        DashboardCustomiseCategories.Parking.name -> {
                            val categoryItem = customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.Parking.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = R.string.services_service_parking_title,
                                icon = R.drawable.parking_service_icon,
                                type = MoreServiceType.PARKING,
                                description = R.string.common_account_balance,
                                isDataLoaded = isFavourite,
                                isButtonVisible = false,
                                buttonText = R.string.common_topup,
                            )
                        }

                        // Plates ignores the favourite flag: its card is always loaded and, unlike
                        // in the default list, its button is hidden.
                        DashboardCustomiseCategories.Plates.name -> {
                            MoreDashboardService(
                                title = R.string.plates_service_common_plates_title,
                                icon = R.drawable.plates_service_icon,
                                type = MoreServiceType.PLATES,
                                description = R.string.plates_service_common_plates_description,
                                isDataLoaded = true,
                                isButtonVisible = false
                            )
                        }

                        // Nol and any unknown category type end up as the Nol tile
                        else -> {
                            // The flag here comes from the first Nol item in the list, whatever
                            // the current item is. An unknown type in a list with no Nol item
                            // falls back to true.
                            val categoryItem = customiseCategories.firstOrNull { it.type == DashboardCustomiseCategories.Nol.name }
                            val isFavourite = categoryItem?.isFavourite ?: true
                            MoreDashboardService(
                                title = R.string.services_service_nol_title,
                                icon = R.drawable.nol_icon,
                                type = MoreServiceType.NOL,
                                description = R.string.common_check_nol_card_text,
                                isDataLoaded = isFavourite,
                                isButtonVisible = true,
                                buttonText = R.string.common_check_text,
                            )
                        }

                    }
                }
            }
        }

        return dummyMyDashboardData
    }

    /**
     * Returns textId only when the traffic file number is an empty string. Null gives null, an
     * empty string gives textId, and a filled number gives null.
     */
    private fun getUnlinkTrafficFileString(textId: Int): Int? {
        return if (_uiState.value.trafficFileNumber == null) {
            null
        } else if (_uiState.value.trafficFileNumber.orEmpty().isEmpty()) {
            textId
        } else {
            null
        }
    }

    /**
     * An unlinked number (null or empty) gives Link, whatever the date. Otherwise a date not yet
     * expired gives View, and an expired one gives Renew.
     */
    private fun getLicenseBoxButtonText(expiryDate: String?): Int {
        val isExpired = expiryDate.isDateExpired()
        return when {
            isTfnNotLink() -> R.string.common_link
            !isExpired -> R.string.common_view_text
            else -> R.string.common_renew
        }
    }

    /**
     * Applies DelinkSalikShowLoader to the state before the request starts, then collects the
     * delink result with DelinkSalikCollector.
     */
    fun delinkSalik() {
        _uiState.update { it.build(DelinkSalikShowLoader) }
        viewModelScope.launch {
            commonSalikService.delinkSalikAccount().collect(DelinkSalikCollector(this@MoreDashboardViewModel))
        }
    }

    fun resetBottomSheetState() {
        _uiState.update { it.build(ResetBottomSheetState) }
    }

    /**
     * Marks the PARKING card not loaded before the request, and ParkingBalanceCollector receives
     * the results. This is also the retry for a failed parking card.
     */
    private fun getParkingAccountBalance() {
        updateDashboardCardsList(MoreServiceType.PARKING, false)
        viewModelScope.launch {
            parkingRepositoryCommon.getParkingAccountBalance().collect(ParkingBalanceCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Used only as the FINE retry. initUserType does not call it and just writes the current
     * fineBalance through updateFineElement.
     */
    internal fun getFinesCount() {
        updateDashboardCardsList(MoreServiceType.FINE, false)
        viewModelScope.launch {
            commonSalikService.getFinesCount().collect(FinesCountCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Fills every FINE card from the current state. The exact string "0" means no fines: the
     * balance shows "0" unformatted, the no-fines text appears and the button is hidden. Any other
     * value is passed through formatAmountWithComma, shows the button, and takes its description
     * from getUnlinkTrafficFileString.
     */
    internal fun updateFineElement() {
        // update can rerun this lambda if another writer changes the state at the same time, so
        // one call may log more than once.
        _uiState.update { currentState ->
            currentState.build {
                services?.filter { it.type == MoreServiceType.FINE }?.forEach {
                    // Logs the card's loaded flag as it was before this update, at error level.
                    Log.e("updateFineElement", it.isDataLoaded.toString())
                    it.balanceValue =
                        if (fineBalance == "0") fineBalance else fineBalance.toString().formatAmountWithComma()
                    it.isDataLoaded = true
                    it.description =
                        if (fineBalance == "0") R.string.common_no_traffic_fines_text else getUnlinkTrafficFileString(
                            R.string.common_link_traffic_file_fines_text
                        )
                    // Only an empty-string number gives Link here; a null number gives Pay.
                    it.buttonText =
                        if (trafficFileNumber?.isEmpty() == true) R.string.common_link else R.string.common_button_pay
                    it.isButtonVisible = fineBalance != "0"
                }
            }
        }
    }

    internal fun updateSalikElement() {
        _uiState.update { it.build(UpdateSalikElementBlock) }
    }

    internal fun getPlateNumber() {
        viewModelScope.launch {
            vldlCommonRepository.getUserPlate().collect(PlateNumberCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Passes platesNumber into the PlatesUpdate block applied to the state.
     */
    internal fun updatePlatesElement(platesNumber: String) {
        _uiState.update { it.build(PlatesUpdate(platesNumber)) }
    }

    /**
     * Fills every VEHICLE card from the current state. The button shows only while
     * vehicleLicenseStatus is null, and its text comes from getLicenseBoxButtonText. idValue joins
     * code and number with a space only when both exist: code A and number 12345 give "A 12345".
     * If either is null, idValue is cleared.
     */
    internal fun updateVehicleElement() {
        _uiState.update { currentState ->
            currentState.build {
                services?.filter { it.type == MoreServiceType.VEHICLE }?.forEach {
                    it.idTitle = if (plateName != null) plateName.toString() else null
                    it.buttonText = getLicenseBoxButtonText(vlExpireDate)
                    it.isButtonVisible = vehicleLicenseStatus == null
                    // The card's menu (managing vehicles) opens once the user's vehicles are loaded.
                    it.showDeLink = vehicleLicenseStatus == null && vlExpireDate != null
                    it.expiryDate = vlExpireDate
                    it.idValue =
                        if (plateCode != null && plateNumber != null) "$plateCode $plateNumber" else null
                    it.isDataLoaded = true
                    // A null or empty number shows the link-traffic-file text; a linked file
                    // clears the description.
                    it.description =
                        if (trafficFileNumber.isNullOrEmpty()) R.string.common_link_traffic_file_vehicle_license_text else null

                }
            }
        }
    }

    /**
     * Follows the vehicle card's pattern for every LICENSE card: button text from the licence
     * expiry date, link text when the number is null or empty, and the licence id as idValue.
     * Unlike the vehicle card, the button visibility is left as it was.
     */
    internal fun updateDriverLicenseElement() {
        _uiState.update { currentState ->
            currentState.build {
                services?.filter { it.type == MoreServiceType.LICENSE }?.forEach {
                    it.buttonText = getLicenseBoxButtonText(dlExpireDate)
                    it.expiryDate = dlExpireDate
                    it.description =
                        if (trafficFileNumber.isNullOrEmpty()) R.string.common_link_traffic_file_driver_license_text else null
                    it.idValue = driverLicenseId
                    it.isDataLoaded = true
                }
            }
        }
    }

    /**
     * Sets isDataLoaded on every card of the given type; a null services list changes nothing.
     * Each loader calls it with false before its request.
     */
    private fun updateDashboardCardsList(key: MoreServiceType, value: Boolean) {
        _uiState.update { currentState ->
            currentState.build {
                services?.filter { it.type == key }?.forEach {
                    it.isDataLoaded = value
                }
            }
        }
    }

    /**
     * Loads the financial summary through commonService and hands it to
     * FetchSalikBalanceCollector. This is also the retry for a failed SALIK card.
     */
    private fun fetchSalikBalance() {
        updateDashboardCardsList(MoreServiceType.SALIK, false)
        viewModelScope.launch {
            commonService.getFinancialSummary().collect(FetchSalikBalanceCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Loads the vehicle list for the VEHICLE card; this is also that card's retry.
     */
    internal fun getVehicleList() {
        updateDashboardCardsList(MoreServiceType.VEHICLE, false)
        viewModelScope.launch {
            vldlCommonRepository.getReplaceVehicleList().collect(VehicleListCollector(this@MoreDashboardViewModel))
        }
    }

    /**
     * Entry point for the LICENSE retry; the work is done in getDriverInfoDashboard.
     */
    internal fun getRenewDriverInfo() {
        getDriverInfoDashboard()
    }

    private fun getDriverInfoDashboard() {
        updateDashboardCardsList(MoreServiceType.LICENSE, false)
        viewModelScope.launch {
            vldlCommonRepository.getDriverInfoDashboard().collect(DriverInfoDashboardCollector(this@MoreDashboardViewModel))
        }
    }

    internal fun updateUnlinkSalikData() {
        _uiState.update { it.build(UpdateUnlinkSalikDataBlock) }
    }

    /**
     * Opens vehicle management through the parking navigation direction.
     * navigateToManageVehicleLicenseScreen uses the injected ManageVehicleMainScreenNavRoute
     * instead.
     */
    fun navigateToManageVehicleScreen() {
        navController.navigate(ParkingDirection.manageVehicleNavCommand.destination)
    }

    fun navigateToManageVehicleLicenseScreen() {
        manageVehicleMainScreenNavRouteCommand.get().navigateTo(navController)
    }

    /**
     * Plate management, transfer and purchase each pass through the availability check with their
     * own InfoSheetType. The route object is created only when the check lets navigation proceed,
     * because get() runs inside the lambda.
     */
    fun navigateToManagePlateScreen() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.VehiclePlateManagement) {
            managePlateRoute.get().navigateTo(navController)
        }
    }

    fun navigateToTransferPlate() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.TransferPlate) {
            plateTransferMainRoute.get().navigateTo(navController)
        }
    }

    fun navigateToPurchasePlate() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.PurchasePlate) {
            platePurchaseMainRoute.get().navigateTo(navController)
        }
    }

    /**
     * The only navigation method that checks navController first. Before initInterfaceData it
     * returns without navigating instead of throwing.
     */
    fun navigateToTollManageVehicle() {
        if (::navController.isInitialized.not())
            return

        tollManageVehicleNavRoute.get().navigateTo(navController)
    }
}
