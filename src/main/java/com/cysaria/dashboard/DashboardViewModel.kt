/*
 * Drives the dashboard screen: it turns data-store flows, repository calls and UI events into one
 * DashboardState, and routes taps to other screens. Every change goes through
 * _uiState.value.build(step), where the step objects and collectors are named at the bottom of the
 * file and defined in their own files of this package. setController must run first, because it
 * stores the NavController, starts the category and login observers, follows any pending login
 * direction and then loads the logged-in data. Loaders mostly check a cached field for null and a
 * matching card in myDashboardList before they fetch. Once their request starts, a collector or
 * the coroutine itself writes the result back into _uiState.
 */
package com.cysaria.dashboard

import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.CardData
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.dao.ActiveTicketFlow
import com.cysaria.common.dao.ActiveTicketMultiStoryRequest
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.AlHareesMainScreenArguments
import com.cysaria.common.dao.AutoRenewalRequest
import com.cysaria.common.dao.CardDashboard
import com.cysaria.common.dao.CategoryItem
import com.cysaria.common.dao.DashboardCustomiseCategories
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.LoginToNavigationDirection
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.MultiStoryBundle
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.dao.RefreshStates
import com.cysaria.common.dao.SeasonalParkingArguments
import com.cysaria.common.dao.SeasonalParkingSwitchPlatesArguments
import com.cysaria.common.dao.globalLoginDirection
import com.cysaria.common.dao.smartParking.CheckInRequest
import com.cysaria.common.dao.smartParking.CheckOutRequest
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.events.Channel
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.getCurrentDateTime
import com.cysaria.common.utils.openAppOrPlayStore
import com.cysaria.common.utils.openWhatsApp
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.dashboard.data.NavigationCoordinates
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.SuggestionReportsDirection
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * The view model behind the dashboard. It keeps one state flow, and it keeps card lists whose
 * lambdas call its own navigation helpers. commonService and commonSalikService share a type but
 * are separate injected instances: the Salik summary uses one of them and the fines count uses the
 * other.
 */
class DashboardViewModel @Inject constructor(
    private val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    internal val rtaDataStore: RtaDataStore,
    private val commonService: SalikCommonRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
    private val commonSalikService: SalikCommonRepository,
    private val vldlCommonRepository: VLDLCommonRepository,
    private val profileCommonRepository: ProfileCommonRepository,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>
) : ViewModel() {
    /**
     * Set only in setController. Reading it earlier throws UninitializedPropertyAccessException,
     * so handleCommonEventListener checks isInitialized first. The card lambdas and other
     * navigation helpers have no such check.
     */
    lateinit var navController: NavController

    /**
     * Internal, so the collector and step classes elsewhere in this module can read and replace
     * the state. Every write replaces the whole value with the result of build.
     */
    internal val _uiState = MutableStateFlow(DashboardState())
    /**
     * The read-only view the UI observes. It reflects every write to _uiState straight away.
     */
    val uiState: StateFlow<DashboardState> = _uiState.asStateFlow()

    /**
     * The purchase argument passed to the payment summary when the public-holiday prompt is
     * confirmed. It starts as a default InitiatePurchase.
     */
    private var initiatePurchaseArgument: InitiatePurchase = InitiatePurchase()

    /**
     * For UAE users the state gets the markUaeUser step at once and the clearUaeUser step 2000 ms
     * later. The delay runs in viewModelScope, so it is cancelled if the view model is cleared
     * first.
     */
    init {
        if (UserManager.instance.isUae) {
            _uiState.value = _uiState.value.build(markUaeUser)
            viewModelScope.launch {
                delay(2000)
                _uiState.value = _uiState.value.build(clearUaeUser)
            }
        }
    }

    /**
     * Must be called before any navigation or event handling, because it assigns navController. It
     * starts collectors for the custom categories and the login flag, both tied to viewModelScope.
     * Next it handles the pending globalLoginDirection, resets it and loads the user's data.
     */
    fun setController(controller: NavController) {
        navController = controller
        // Each emitted category list, with null mapped to empty, is handed to collectCategories.
        rtaDataStore.getCustomDashboardCategories().onEach {
            observeCustomDashboardCategories(it, this@DashboardViewModel)
        }.launchIn(viewModelScope)

        // Each login flag value is emitted into a new LoginStateCollector.
        rtaDataStore.getIsUserLoggedin().onEach {
            observeLoginState(it, this@DashboardViewModel)
        }.launchIn(viewModelScope)

        // globalLoginDirection is a shared pending target, set before the dashboard opens after
        // login. Each known value opens one screen, and any other value, including None, leaves
        // the dashboard showing.
        when (globalLoginDirection) {
            LoginToNavigationDirection.LinkSalik -> {
                navController.navigate(ServicesDirection.linkSalikAccount.destination)
            }

            LoginToNavigationDirection.Fine -> {
                // Goes through the service-availability check, so the fines screen opens only
                // after that check lets it proceed.
                navigateToFinesMainScreen()
            }

            LoginToNavigationDirection.ParkingPermits -> {
                navController.navigate(
                    ParkingDirection.navigateSeasonalParkingSwitchVehiclesPlateScreen(
                        SeasonalParkingSwitchPlatesArguments()
                    ).destination
                )
            }

            LoginToNavigationDirection.TopParkingAccount -> {
                navController.navigate(ParkingDirection.parkingRecharge.destination)
            }

            LoginToNavigationDirection.SeasonalParkingPermit -> {
                navController.navigate(
                    ParkingDirection.navigateSeasonalParkingMainScreen(
                        SeasonalParkingArguments()
                    ).destination
                )
            }

            LoginToNavigationDirection.Service -> {
                navigateToService()
            }

            else -> {
                // do nothing we will stay on the same page
            }
        }
        // Reset after the switch so the same direction is not followed again the next time
        // setController runs.
        globalLoginDirection = LoginToNavigationDirection.None
        // Runs after the navigation step, so the fetches start even when another screen has just
        // been opened.
        initUserType()
        reloadActiveTickets()
    }

    /**
     * Does nothing unless usertType equals UserType.LOGGED_IN.name. For logged-in users it starts
     * the traffic-file-number observer and launches every loader, each with its own guard.
     */
    fun initUserType() {
        if (uiState.value.usertType == UserType.LOGGED_IN.name) {
            // Each traffic file number from the data store is wrapped in a one-value flow and
            // passed to collectInitUserType.
            rtaDataStore.getTFN().onEach {
                observeTfn(it, this@DashboardViewModel)
            }.launchIn(viewModelScope)
            // The fines, vehicle and driver loaders run here only if a traffic file number is
            // already in the state when this check runs. Null or empty skips all three.
            if (!_uiState.value.trafficFileNumber.isNullOrEmpty()) {
                getFinesCount()
                getVehiclesList()
                getRenewDriverInfo()
            }
            // These four do not depend on the traffic file number. Each still has its own cache
            // and card check.
            getFinancialSummary()
            getParkingAccountBalance()
            getActiveTickets()
            getMultiStoryActiveTickets()
        }
    }

    /**
     * The availability manager is resolved lazily and called inside viewModelScope.
     * proceedIfAvailable is handed to the manager, which decides whether to call it. The method
     * returns before that decision is made.
     */
    private fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: () -> Unit
    ) {
        viewModelScope.launch {
            servicesAvailabilityManager.get()
                .checkIfServiceUnAvailableOrProceed(serviceInfoType, proceedIfAvailable)
        }
    }

    /**
     * Its result is the manager's fetchServicesAvailabilityList result, resolved through the Lazy
     * wrapper on each call.
     */
    private fun fetchServicesAvailabilityList() =
        servicesAvailabilityManager.get().fetchServicesAvailabilityList()

    /**
     * Refetches tickets only when the repository's refresh flag is set and the user is logged in.
     */
    private fun reloadActiveTickets() {
        if (parkingRepositoryCommon.isDashboardActiveTicketRefreshFlag.value && _uiState.value.usertType == UserType.LOGGED_IN.name) {
            // getActiveTickets checks the same flag, so it fetches even when a list is already
            // cached. That is why the flag is cleared only after both requests have started.
            getActiveTickets()
            getMultiStoryActiveTickets()
            parkingRepositoryCommon.setDashboardActiveTicketRefreshFlag(false)
        }
    }

    /**
     * Used for pull-to-refresh. The services-availability list is always refetched, and the rest
     * happens only when isUserLoggedIn is true rather than false or null.
     */
    fun refreshData() {
        fetchServicesAvailabilityList()
        if (_uiState.value.isUserLoggedIn == true) {
            clearProfileCache()
            // Replaces the state with a fresh DashboardState, so the null checks on cached
            // balances and dates pass again. usertType is then set on that new value so that
            // initUserType's logged-in check passes.
            _uiState.value = DashboardState()
            _uiState.value.usertType = UserType.LOGGED_IN.name
            initUserType()
        }
    }

    /**
     * Clears the profile cache in its own coroutine, and refreshData does not wait for it. A
     * failure, thrown either by the flow or by the collector, is only logged under the
     * "CLEARCACHE" tag.
     */
    private fun clearProfileCache() {
        viewModelScope.launch {
            try {
                profileCommonRepository.clearProfileCache().collect(clearProfileCacheCollector)
            } catch (ex: Exception) {
                Log.e("CLEARCACHE", "Exception: $ex")
            }
        }
    }

    /**
     * The entry point for generic component events from the UI. Events that arrive before
     * setController are dropped, because most branches navigate. Event types not matched below are
     * ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (!::navController.isInitialized) {
            return
        }
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            is CommonEvent.ComponentClickedEventContext -> {
                // Keys from two enums are compared as plain names here. A key that matches neither
                // the module keys nor the action types listed does nothing.
                when (event.key) {
                    // Opens WhatsApp with a fixed number through the context extension carried by
                    // the event.
                    DashboardModuleEventKeys.OpenWhatsApp.name -> event.context.openWhatsApp(
                        "+971500000000"
                    )

                    // Hands the extension a package name and a store link. Whether the app is
                    // opened or the store page is shown is decided inside openAppOrPlayStore.
                    DashboardModuleEventKeys.OpenSahilApp.name -> {
                        event.context.openAppOrPlayStore(
                            "de.hafas.android.dimp",
                            "https://play.google.com/store/apps/details?id=com.cysaria.suhail"
                        )
                    }

                    // The "dashboard" argument is passed to the target screen as its launch
                    // source.
                    DashboardModuleEventKeys.NavigateToAlHarees.name -> {
                        navController.navigate(
                            SuggestionReportsDirection.alHareesMainScreenNavigation(
                                AlHareesMainScreenArguments("dashboard")
                            ).destination
                        )
                    }

                    DashboardModuleEventKeys.NavigateToMadinaTi.name -> {
                        navController.navigate(
                            SuggestionReportsDirection.madinaTiMainScreenNavigation(
                                MadinaTiMainScreenArguments("dashboard")
                            ).destination
                        )
                    }

                    DashboardModuleEventKeys.NavigateToSuggestFeedback.name -> {
                        navController.navigate(SuggestionReportsDirection.generalFeedbackMainScreen.destination)
                    }

                    DashboardModuleEventKeys.NavigateToSuggestRoute.name -> {
                        navController.navigate(SuggestionReportsDirection.suggestRoute.destination)
                    }

                    // These three action types all open the same service-details screen.
                    DashboardActionType.NOL.name,
                    DashboardActionType.SALIK.name,
                    DashboardActionType.PARKING.name -> {
                        navigateToService()
                    }

                    // Fines open only for logged-in users, as navigateToFine checks the user type.
                    DashboardActionType.FINES.name -> navigateToFine()
                }
            }

            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                // Object payloads are cast according to the key, so the sender must pass the type
                // that key expects.
                handleComponentObjectChangedEvent(event.key, event.value)
            }

            else -> {}
        }
    }

    /**
     * The ticket cards' own events; the sheet each card opens next reads the selected ticket.
     */
    fun handleDashboardEvent(event: DashboardEvents) {
        // Selecting a ticket only updates the state. Any sheet that follows reads
        // selectedActiveTicket from it.
        when (event) {
            is DashboardEvents.OnTicketSelected -> {
                _uiState.value = _uiState.value.build(selectActiveTicket(event.ticket))
            }
        }
    }

    /**
     * Click events that carry no value. Keys not listed here are ignored.
     */
    private fun handleClickActionEvent(action: String) {
        when (action) {
            DashboardModuleEventKeys.ON_PROFILE_CLICKED.name -> {
                onProfileClicked()
            }

            DashboardModuleEventKeys.MY_DASHBOARD_MORE_CLICKED.name -> {
                onMyDashboardMoreClicked()
            }

            DashboardModuleEventKeys.ExtendTicketButtonClick.name -> {
                // Builds an extension purchase from the selected ticket and the chosen hour, then
                // opens the payment options.
                initiateParkingPurchase()
            }

            DashboardModuleEventKeys.PublicHolidayYesClick.name -> {
                // The public-holiday confirmation skips the payment-option step and opens the
                // payment summary with initiatePurchaseArgument.
                navController.navigate(
                    ParkingDirection.paymentSummary(initiatePurchaseArgument).destination
                )
            }

            DashboardModuleEventKeys.ConfirmDisableAutoRenew.name -> {
                // Disables auto-renewal for the selected ticket. The request goes to the
                // repository.
                autoRenewal()
            }
            // The same destination as the context-carrying NavigateToSuggestRoute event above,
            // reached here from a plain click.
            DashboardModuleEventKeys.NavigateToSuggestRoute.name ->{
                navController.navigate(SuggestionReportsDirection.suggestRoute.destination)
            }
        }
    }

    /**
     * Handles events that carry a string value: the hour chosen for an extension, a tap on a
     * dashboard tile, or a retry on a tile that is in error.
     */
    private fun handleChangedEvent(key: String, changedValue: String) {
        when (key) {
            // The hour string is stored as given and later becomes the duration of the extension
            // request.
            DashboardModuleEventKeys.SelectedHour.name -> {
                _uiState.value = _uiState.value.build(selectHour(changedValue))
            }

            DashboardModuleEventKeys.OnClickMyDashboardTile.name -> {
                // The tile's action-type name picks the destination. Unlisted names do nothing.
                when (changedValue) {
                    DashboardActionType.PARKING.name -> navigateToPayParking()

                    DashboardActionType.SALIK.name -> {
                        navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
                    }

                    DashboardActionType.UNLINK_SALIK.name -> {
                        navController.navigate(
                            ServicesDirection.linkSalikAccount.destination,
                        )
                    }

                    DashboardActionType.NOL.name -> navigateToTopupNol()

                    DashboardActionType.FINES.name -> navigateToFine()

                    // Vehicle and driver licence tiles both open the documents screen through the
                    // lazily resolved route.
                    DashboardActionType.VEHICLE_LICENSE.name,
                    DashboardActionType.DRIVER_LICENSE.name -> {
                        myDocsMainScreenNavRoute.get().navigateTo(navController)
                    }

                    DashboardActionType.VEHICLE_LICENSE_RENEW.name -> {
                        navigateToRenewVehicleLicense()
                    }

                    DashboardActionType.DRIVER_LICENSE_RENEW.name -> {
                        navigateToRenewDrivingLicense()
                    }

                    DashboardActionType.UNLINK_TRAFFIC_FILE.name -> {
                        navigateToLinkTrafficFile()
                    }
                }
            }

            // A retry on a failed tile. Each branch applies a clearing step first and then calls
            // the loader. The loaders fetch only when their cached field is null and the card is
            // in myDashboardList, so the step has to leave that field null for the retry to reach
            // the network.
            DashboardModuleEventKeys.OnClickErrorMyDashboardTile.name -> {
                when (changedValue) {
                    DashboardActionType.PARKING.name -> {
                        _uiState.value = _uiState.value.build(clearParkingError)
                        getParkingAccountBalance()
                    }

                    DashboardActionType.SALIK.name -> {
                        _uiState.value = _uiState.value.build(clearSalikError)
                        getFinancialSummary()
                    }

                    // The NOL tile has no loader in this class, so a retry does nothing.
                    DashboardActionType.NOL.name -> {
                        // do nothing
                    }

                    DashboardActionType.FINES.name -> {
                        _uiState.value = _uiState.value.build(clearFinesError)
                        getFinesCount()
                    }

                    DashboardActionType.VEHICLE_LICENSE.name -> {
                        _uiState.value = _uiState.value.build(clearVehicleError)
                        getVehiclesList()
                    }

                    DashboardActionType.DRIVER_LICENSE.name -> {
                        _uiState.value = _uiState.value.build(clearDriverError)
                        getRenewDriverInfo()
                    }
                }
            }
        }
    }

    /**
     * The payload is cast without a check. A value of another type throws ClassCastException in
     * the branch that casts it, and unknown keys are ignored.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, changedValue: T) {
        when (key) {
            DashboardModuleEventKeys.SelectedActiveTicket.name -> {
                _uiState.value =
                    _uiState.value.build(selectActiveTicket(changedValue as ActiveTicketResponse))
            }

            // The state step runs first, and then rePurchaseExpireTicket builds its request from
            // uiState.selectedActiveTicket.
            DashboardModuleEventKeys.PurchaseActiveTicket.name -> {
                _uiState.value =
                    _uiState.value.build(purchaseActiveTicket(changedValue as ActiveTicketResponse))
                rePurchaseExpireTicket()
            }

            // The payload must be a NavigationCoordinates object.
            DashboardModuleEventKeys.NavigationCoordinatesUpdates.name -> {
                _uiState.value =
                    _uiState.value.build(updateCoordinates(changedValue as NavigationCoordinates))
            }

            DashboardModuleEventKeys.onDisableAutoRenewTicket.name -> {
                _uiState.value =
                    _uiState.value.build(disableAutoRenew(changedValue as ActiveTicketResponse))
            }
        }
    }

    /**
     * The loading step is applied on every call. The network call is made only when no list is
     * cached or the repository refresh flag is set. refreshStates goes to the collector, which
     * receives every emission of the repository flow.
     */
    fun getActiveTickets(refreshStates: RefreshStates = RefreshStates.None) {
        _uiState.value = _uiState.value.build(startActiveTicketsLoading)
        if (_uiState.value.activeTicketList == null || parkingRepositoryCommon.isDashboardActiveTicketRefreshFlag.value) {
            viewModelScope.launch {
                parkingRepositoryCommon.getActiveTickets()
                    .collect(activeTicketsCollector(this@DashboardViewModel, refreshStates))
            }
        }
    }

    /**
     * Fetches multi-story tickets with a request of four empty strings. Only the first emission of
     * the repository flow is read.
     */
    fun getMultiStoryActiveTickets() {
        _uiState.value = _uiState.value.build(startMultiStoryLoading)
        val request = ActiveTicketMultiStoryRequest("", "", "", "")
        viewModelScope.launch {
            try {
                val response =
                    parkingRepositoryCommon.getActiveTicketsForMultiStory(request).first()
                // The loader is hidden before the result is checked, so it goes away on both
                // success and error.
                _uiState.value = _uiState.value.build(stopMultiStoryLoading)
                if (response is NetworkResult.Success) {
                    // A Success with null data leaves the ticket list unchanged.
                    response.data?.let {
                        _uiState.value = _uiState.value.build(setMultiStoryTickets(it))
                    }
                } else {
                    // A non-success result passes its message to parseErrorMessage. A null message
                    // changes nothing.
                    parseErrorMessage(networkResponse = response.message)
                }
            } catch (ex: Exception) {
                // Any exception thrown by the call, or by first() on an empty flow, sets the
                // multi-story error step.
                _uiState.value = _uiState.value.build(setMultiStoryError)
            }
        }
    }

    /**
     * Update the new date in the data store
     */
    internal fun saveCurrentDate(date: String?) {
        // A null date is ignored. Otherwise the save runs in viewModelScope and this call returns
        // at once.
        viewModelScope.launch { saveCurrentDateToStore(date, this@DashboardViewModel) }
    }

    /**
     * Each emitted date from the data store is wrapped in a one-value flow and handed to
     * collectTime.
     */
    fun getTime() {
        rtaDataStore.getCurrentDate().onEach {
            observeCurrentDate(it, this@DashboardViewModel)
        }.launchIn(viewModelScope)
    }

    /**
     * A null input does nothing. Text that parses as a JSON object is handed to the error-message
     * step. Text that does not parse, such as plain words, throws JSONException and sets the
     * parse-error step instead.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jObjError = JSONObject(networkResponse)
                _uiState.value = _uiState.value.build(setErrorMessage(jObjError))
            } catch (ex: JSONException) {
                _uiState.value = _uiState.value.build(setParseError)
            }
        }
    }

    /**
     * Static cards for the reports and suggestions section. Each is identified by its actionType,
     * which the UI maps to a screen.
     */
    val reportsOrSuggestionList = listOf(
        CardData(
            icon = R.drawable.ic_community,
            heading = R.string.spr_open_webview,
            description = R.string.spr_open_webview_desp,
            actionType = DashboardActionType.OPEN_MADINATI_REPORT_WEBVIEW
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.al_harees_icon,
            heading = R.string.home_alharees,
            description = R.string.home_alharees_desc,
            actionType = DashboardActionType.AL_HAREES
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.madination_info_icon,
            heading = R.string.home_madinati,
            description = R.string.home_madinati_desc,
            actionType = DashboardActionType.MADINA_TI
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.ic_suggestion_feedback,
            heading = R.string.dashboard_feedback,
            description = R.string.feedback_description,
            actionType = DashboardActionType.FEEDBACK
        ),
        CardData(
            icon = R.drawable.ic_suggestaroute_white,
            heading = R.string.reports_suggest_route_card_title,
            description = R.string.reports_suggest_route_card_message,
            actionType = DashboardActionType.SUGGEST_ROUTE
        )
    )

    /**
     * Contact-channel cards. These use the action field with a Channel value, not an actionType.
     */
    val channelsList = listOf(
        CardData(
            icon = com.cysaria.common.R.drawable.whatsapp_icon,
            heading = R.string.home_whatsapp,
            description = R.string.home_whatsapp_desc,
            action = Channel.WHATSAPP,
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.shail_image,
            heading = R.string.home_shail,
            description = R.string.home_shail_desc,
            action = Channel.SHAIl,
        )
    )

    /**
     * Most-used services for logged-in users. Each lambda calls this view model's navigation
     * helpers, so it may only run after setController.
     */
    val mostUsedServicesForLoggedInUser = listOf(
        CardDashboard(
            icon = com.cysaria.common.R.drawable.salik_balance_icon,
            title = R.string.home_salik_check_balance,
            isVisible = true,
            screen = { navigateToViewBalance() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.parking_service_icon,
            title = com.cysaria.common.R.string.services_sub_parking_pay_topup,
            isVisible = true,
            screen = {
                navigateToPayParkingFees()
            }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.renew_vechile_reg_icon,
            title = com.cysaria.common.R.string.services_sub_vehicle_renew_registration,
            isVisible = true,
            screen = {
                navigateToRenewVehicleLicense()
            }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.pay_fine_icon,
            title = com.cysaria.common.R.string.services_sub_fines_inquiry_pay_fines,
            isVisible = true,
            screen = {
                navigateToFine()
            }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.nol_icon,
            title = com.cysaria.common.R.string.services_sub_nol_topup,
            isVisible = true,
            screen = { navigateToTopupNol() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.renew_drive_license_icon,
            title = com.cysaria.common.R.string.services_sub_driving_renew_license,
            isVisible = true,
            screen = {
                navigateToRenewDrivingLicense()
            }
        )
    )

    /**
     * The guest version of the most-used list. Its fines card goes through navigateToFine, which
     * does nothing when the user type is not logged in.
     */
    val mostUsedServicesForGuestUser = listOf(
        CardDashboard(
            icon = com.cysaria.common.R.drawable.parking_service_icon,
            title = com.cysaria.common.R.string.services_sub_parking_pay_fee,
            isVisible = true,
            screen = { navController.navigate(ParkingDirection.parkingMainSearch.destination) }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.salik_balance_icon,
            title = R.string.home_salik_check_balance,
            isVisible = true,
            screen = { navigateToViewBalance() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.nol_icon,
            title = com.cysaria.common.R.string.services_sub_nol_topup,
            isVisible = true,
            screen = { navigateToTopupNol() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.pay_fine_icon,
            title = com.cysaria.common.R.string.common_fines_label,
            isVisible = true,
            screen = { navigateToFine() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.renew_vechile_reg_icon,
            title = com.cysaria.common.R.string.services_sub_vehicle_renew_registration,
            isVisible = true,
            screen = { navigateToRenewVehicleLicense() }
        ),
        CardDashboard(
            icon = com.cysaria.common.R.drawable.renew_drive_license_icon,
            title = com.cysaria.common.R.string.services_sub_driving_renew_license,
            isVisible = true,
            screen = { navigateToRenewDrivingLicense() }
        )
    )

    /**
     * Opens service details only if the availability check for vehicle licence renewal lets it
     * proceed.
     */
    private fun navigateToRenewVehicleLicense() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewVehicleLicense, ::navigateToService)
    }

    /**
     * Opens service details only if the availability check for driving licence renewal lets it
     * proceed.
     */
    private fun navigateToRenewDrivingLicense() {
        checkIfServiceUnAvailableOrProceed(InfoSheetType.RenewDriverLicense, ::navigateToService)
    }

    /**
     * The default "my dashboard" cards, used when the user has no favourite categories. Only the
     * NOL card starts with isDataLoaded true, as no loader in this class fetches NOL data.
     */
    private val myDashboardServices = listOf(
        CardData(
            icon = com.cysaria.common.R.drawable.parking_service_icon,
            heading = com.cysaria.common.R.string.services_service_parking_title,
            description = 0,
            actionType = DashboardActionType.PARKING,
            isDataLoaded = false
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.salik_balance_icon,
            heading = com.cysaria.common.R.string.services_service_salik_title,
            description = 0,
            actionType = DashboardActionType.SALIK,
            isDataLoaded = false
        ),
        CardData(
            icon = com.cysaria.common.R.drawable.nol_icon,
            heading = com.cysaria.common.R.string.services_service_nol_title,
            description = 0,
            actionType = DashboardActionType.NOL,
            isDataLoaded = true
        ),
        CardData(
            com.cysaria.common.R.drawable.pay_fine_icon,
            com.cysaria.common.R.string.common_fines_label,
            null,
            0,
            true,
            DashboardActionType.FINES,
            false
        )
    )

    /**
     * Returns the default cards when the list is null, empty or has no favourites. Otherwise it
     * returns the first four favourites, in their list order, mapped to cards. Any type not listed
     * becomes a NOL card. For example, with favourites [Fines, Parking, Vehicles, Other, Salik],
     * the result is Fines, Parking, Vehicles and NOL, and Salik is dropped.
     */
    internal fun reOrderMyDashboard(customiseCategories: List<CategoryItem>?): List<CardData> {
        if (customiseCategories.isNullOrEmpty() || !customiseCategories.any { it.isFavourite })
            return myDashboardServices

        // take(4) caps the cards at four. With fewer favourites, fewer cards are returned.
        val favouriteCategories = customiseCategories.filter { it.isFavourite }.take(4).map {
            when (it.type) {
                DashboardCustomiseCategories.Parking.name -> CardData(
                    icon = com.cysaria.common.R.drawable.parking_service_icon,
                    heading = com.cysaria.common.R.string.services_service_parking_title,
                    description = 0,
                    actionType = DashboardActionType.PARKING,
                    isDataLoaded = false
                )

                DashboardCustomiseCategories.Salik.name -> CardData(
                    icon = com.cysaria.common.R.drawable.salik_balance_icon,
                    heading = com.cysaria.common.R.string.services_service_salik_title,
                    description = 0,
                    actionType = DashboardActionType.SALIK,
                    isDataLoaded = false
                )

                DashboardCustomiseCategories.DriversAndLicensing.name -> CardData(
                    com.cysaria.common.R.drawable.renew_drive_license_icon,
                    com.cysaria.common.R.string.common_license_label,
                    null,
                    0,
                    true,
                    DashboardActionType.DRIVER_LICENSE,
                    false
                )

                DashboardCustomiseCategories.Vehicles.name -> CardData(
                    com.cysaria.common.R.drawable.renew_vechile_reg_icon,
                    com.cysaria.common.R.string.common_vehicles_label,
                    null,
                    0,
                    true,
                    DashboardActionType.VEHICLE_LICENSE,
                    false
                )

                DashboardCustomiseCategories.Fines.name -> CardData(
                    com.cysaria.common.R.drawable.pay_fine_icon,
                    com.cysaria.common.R.string.common_fines_label,
                    null,
                    0,
                    true,
                    DashboardActionType.FINES,
                    false
                )

                else -> CardData(
                    icon = com.cysaria.common.R.drawable.nol_icon,
                    heading = com.cysaria.common.R.string.services_service_nol_title,
                    description = 0,
                    actionType = DashboardActionType.NOL,
                    isDataLoaded = true
                )
            }

        }

        return favouriteCategories
    }

    private fun onProfileClicked() {
        navController.navigate(DashboardDirection.profile.destination)
    }

    private fun onMyDashboardMoreClicked() {
        navController.navigate(DashboardDirection.deLinkServices.destination)
    }

    // Common Navigation Function
    private fun navigateToViewBalance() {
        navController.navigate(ServicesDirection.viewBalance.destination)
    }

    private fun navigateToPayParking() {
        navController.navigate(ParkingDirection.parkingMainSearch.destination)
    }

    private fun navigateToPayParkingFees() {
        navController.navigate(ParkingDirection.parkingRecharge.destination)
    }

    private fun navigateToTopupNol() {
        navController.navigate(NolDirection.checkCardInfo.destination)
    }

    /**
     * Non-logged-in users get no navigation and no message from this call.
     */
    private fun navigateToFine() {
        if (uiState.value.usertType == UserType.LOGGED_IN.name) {
            navigateToFinesMainScreen()
        }
    }

    private fun navigateToFinesMainScreen() {
        // The fines screen opens through the helper on ServicesDirection, not through a route
        // string. It opens only if the availability check for paying vehicle fines lets it
        // proceed.
        checkIfServiceUnAvailableOrProceed(InfoSheetType.PayVehicleFines) {
            ServicesDirection.navigateToFinesMainScreen(navController)
        }
    }

    fun navigateToRtaLocations() {
        navController.navigate(DashboardDirection.rtaLocationsScreen.destination)
    }

    private fun navigateToLinkTrafficFile() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }

    fun navigateToComingSoon(title: String) {
        navController.navigate(MainDirection.comingSoon(title).destination)
    }

    fun navigateToSearchScreen(isGuestUser: Boolean = false) {
        navController.navigate(MainDirection.search(isGuestUser).destination)
    }

    private fun navigateToService() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    /**
     * Builds an extension purchase from the selected ticket and activeTicketExtendHour, with
     * auto-renewal off and the ticket flow marked as a purchase from parking.
     */
    private fun initiateParkingPurchase() {
        // With no selected ticket, toString() on the null value gives the text "null" for both
        // plate ids. The emirate id falls back to 0, and the other strings fall back to empty.
        val plateCategoryId = uiState.value.selectedActiveTicket?.plateCategoryId.toString()
        val plateCodeId = uiState.value.selectedActiveTicket?.plateCodeId.toString()
        val plateEmirateId = uiState.value.selectedActiveTicket?.plateEmirateId ?: 0
        val plateNumber = uiState.value.selectedActiveTicket?.plateNumber ?: ""
        val extendHour = uiState.value.activeTicketExtendHour
        val zoneCode = uiState.value.selectedActiveTicket?.zoneCode ?: ""
        val latitude = uiState.value.selectedActiveTicket?.latitude ?: ""
        val longitude = uiState.value.selectedActiveTicket?.longitude ?: ""

        val parkingInitiatePurchaseRequest = ParkingInitiatePurchaseRequest(
            autoRenewal = 0,
            duration = extendHour,
            latitude = latitude,
            longitude = longitude,
            plateCategoryId = plateCategoryId,
            plateCodeId = plateCodeId,
            plateEmirateId = plateEmirateId,
            plateNumber = plateNumber,
            zoneCode = zoneCode
        )

        val paymentArguments = PaymentArguments(
            plateCode = uiState.value.selectedActiveTicket?.plateCode ?: "",
            plateEmirate = uiState.value.selectedActiveTicket?.plateEmirate ?: "",
            formattedDuration = extendHour,
            ticketFlow = ActiveTicketFlow.PurchaseTicketFromParking.name,
            requestBody = parkingInitiatePurchaseRequest
        )
        // Payment runs on the payment-option screen, which receives both the display fields and
        // the request body.
        navController.navigate(ParkingDirection.paymentOption(paymentArguments).destination)
    }

    /**
     * Repurchase an expired ticket navigate to payment method option
     */
    private fun rePurchaseExpireTicket() {
        // A duration of exactly 30 is sent unchanged. Any other duration is divided by 60 as an
        // integer, so 120 becomes "2", 90 becomes "1", and a missing ticket gives "0".
        val duration =
            if (uiState.value.selectedActiveTicket?.duration == 30) uiState.value.selectedActiveTicket?.duration.toString()
            else ((uiState.value.selectedActiveTicket?.duration ?: 0) / 60).toString()

        // Auto-renewal is off. zoneCode uses toString(), so a missing zone becomes the text
        // "null", while the other missing strings become empty.
        val parkingInitiatePurchaseRequest = ParkingInitiatePurchaseRequest(
            autoRenewal = 0,
            duration = duration,
            latitude = uiState.value.selectedActiveTicket?.latitude ?: "",
            longitude = uiState.value.selectedActiveTicket?.longitude ?: "",
            plateCategoryId = uiState.value.selectedActiveTicket?.plateCategoryId.toString(),
            plateCodeId = uiState.value.selectedActiveTicket?.plateCodeId.toString(),
            plateEmirateId = uiState.value.selectedActiveTicket?.plateEmirateId ?: 0,
            plateNumber = uiState.value.selectedActiveTicket?.plateNumber ?: "",
            zoneCode = uiState.value.selectedActiveTicket?.zoneCode.toString()
        )

        val paymentArguments = PaymentArguments(
            plateCode = uiState.value.selectedActiveTicket?.plateCode ?: "",
            plateEmirate = uiState.value.selectedActiveTicket?.plateEmirate ?: "",
            formattedDuration = duration,
            ticketFlow = ActiveTicketFlow.PurchaseTicketFromParking.name,
            requestBody = parkingInitiatePurchaseRequest
        )
        navController.navigate(ParkingDirection.paymentOption(paymentArguments).destination)
    }

    /**
     * Lets the UI hide the public-holiday sheet once it has been dismissed.
     */
    fun resetPublicHolidaySheetState() {
        _uiState.value = _uiState.value.build(hidePublicHolidaySheet)
    }

    /**
     * Lets the UI hide the remote error once it has been shown.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.build(hideRemoteError)
    }

    /**
     * Sends autoRenewal as the string "false" for the selected ticket's id, or 0 when none is
     * selected. The loading step is applied before the call, and the collector handles the result.
     */
    private fun autoRenewal() {
        val request = AutoRenewalRequest(
            autoRenewal = "false",
            vpId = uiState.value.selectedActiveTicket?.id ?: 0
        )
        _uiState.value = _uiState.value.build(startAutoRenewalLoading)
        viewModelScope.launch {
            parkingRepositoryCommon.autoRenewal(request).collect(autoRenewalCollector(this@DashboardViewModel))
        }
    }

    /**
     * Fetches only when no Salik balance is cached and a SALIK card is in the list. The card is
     * marked as not loaded before the request starts.
     */
    private fun getFinancialSummary() {
        if (_uiState.value.salikBalance == null && isListContainsElement(DashboardActionType.SALIK)) {
            updateDashboardCardsList(DashboardActionType.SALIK, false)
            viewModelScope.launch {
                commonService.getFinancialSummary().collect(financialSummaryCollector(this@DashboardViewModel))
            }
        }
    }

    /**
     * Same rule as the Salik loader, for the parking balance and the PARKING card.
     */
    private fun getParkingAccountBalance() {
        if (_uiState.value.parkingBalance == null && isListContainsElement(DashboardActionType.PARKING)) {
            updateDashboardCardsList(DashboardActionType.PARKING, false)
            viewModelScope.launch {
                parkingRepositoryCommon.getParkingAccountBalance().collect(parkingBalanceCollector(this@DashboardViewModel))
            }
        }
    }

    /**
     * Sets the loaded flag on the card with this action type through the update step. Collectors
     * elsewhere call it too, which is why it is internal.
     */
    internal fun updateDashboardCardsList(key: DashboardActionType, value: Boolean) {
        _uiState.value =
            _uiState.value.build(updateCardState(key, value))
    }

    /**
     * Returns false while myDashboardList is null, so none of the guarded loaders fetch until the
     * card list is set.
     */
    private fun isListContainsElement(type: DashboardActionType): Boolean {
        return _uiState.value.myDashboardList?.any { it.actionType == type } ?: false
    }

    /**
     * Same rule as the other loaders: fines are fetched only when no balance is cached and a FINES
     * card is listed.
     */
    internal fun getFinesCount() {
        if (_uiState.value.fineBalance == null && isListContainsElement(DashboardActionType.FINES)) {
            updateDashboardCardsList(DashboardActionType.FINES, false)
            viewModelScope.launch {
                commonSalikService.getFinesCount().collect(finesCountCollector(this@DashboardViewModel))
            }
        }
    }

    /**
     * Guarded by vlExpireDate being null and a VEHICLE_LICENSE card being listed. The plate
     * details are cleared before the request.
     */
    internal fun getVehiclesList() {
        if (_uiState.value.vlExpireDate == null && isListContainsElement(DashboardActionType.VEHICLE_LICENSE)) {
            updateDashboardCardsList(DashboardActionType.VEHICLE_LICENSE, false)
            _uiState.value = _uiState.value.build(startVehiclesLoading)
            viewModelScope.launch {
                vldlCommonRepository.getReplaceVehicleList().collect(vehiclesCollector(this@DashboardViewModel))
            }
        }
    }

    /**
     * Internal entry point used by initUserType and by the driver-licence retry. It delegates to
     * getDriverInfoDashboard.
     */
    internal fun getRenewDriverInfo() {
        getDriverInfoDashboard()
    }

    private fun getDriverInfoDashboard() {
        // Guarded by dlExpireDate being null and a DRIVER_LICENSE card being listed. The driver
        // info is cleared before the request.
        if (_uiState.value.dlExpireDate == null && isListContainsElement(DashboardActionType.DRIVER_LICENSE)) {
            updateDashboardCardsList(DashboardActionType.DRIVER_LICENSE, false)
            _uiState.value = _uiState.value.build(startDriverLoading)
            viewModelScope.launch {
                vldlCommonRepository.getDriverInfoDashboard().collect(driverInfoCollector(this@DashboardViewModel))
            }
        }
    }

    /**
     * Stores the ticket chosen for smart-parking check-in or check-out.
     */
    fun selectedSmartParkingActiveTicket(activeTicket: ActiveTicketResponse) {
        _uiState.value = _uiState.value.build(selectSmartParkingTicket(activeTicket))
    }

    /**
     * Checks in the selected ticket. The request carries the ticket id (0 if none), an empty
     * second field, a reference and the current date-time.
     */
    fun smartParkingCheckIn() {
        _uiState.value = _uiState.value.build(startCheckInLoading)
        var checkInReference = ""
        viewModelScope.launch {
            // fillCheckInReference seeds a box with the current reference, lets
            // loadCheckInUsername fill it, and returns its value, or the seed if the box ends up
            // null.
            checkInReference = fillCheckInReference(checkInReference, this@DashboardViewModel)
        }
        val checkInRequest = CheckInRequest(
            uiState.value.selectedActiveTicket?.id ?: 0,
            "",
            checkInReference,
            getCurrentDateTime()
        )
        // Only the first emission is read. The loader stops before the result is checked.
        viewModelScope.launch {
            try {
                val response =
                    parkingRepositoryCommon.smartParkingCheckIn(checkInRequest).first()
                _uiState.value = _uiState.value.build(stopCheckInLoading)
                if (response is NetworkResult.Success) {
                    // A Success with null data only stops the loader. On API 26 and above, a
                    // successful check-in also refreshes active tickets with the CheckIn state.
                    response.data?.let {
                        _uiState.value = _uiState.value.build(setCheckInSuccess)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            getActiveTickets(refreshStates = RefreshStates.CheckIn)
                        }
                    }
                } else {
                    // Error messages go through the same JSON parsing as other failures.
                    parseErrorMessage(networkResponse = response.message)
                }
            } catch (ex: Exception) {
                // Any exception from the call sets the check-in error step.
                _uiState.value = _uiState.value.build(setCheckInError)
            }
        }
    }

    /**
     * Reads the first profile emission and returns its first name. A null profile, a null name or
     * an empty flow gives "".
     */
    internal suspend fun getUsername(): String {
        val userProfile = rtaDataStore.getUserProfile().map {
            it?.firstName
        }.firstOrNull()
        return userProfile ?: ""
    }

    /**
     * Checks out the given ticket. isCancelled is passed to the success step and selects the
     * refresh state afterwards.
     */
    fun smartParkingCheckOut(activeTicket: ActiveTicketResponse, isCancelled: Boolean = false) {
        _uiState.value = _uiState.value.build(startCheckOutLoading)
        var checkOutReference = ""
        viewModelScope.launch {
            // The reference box works the same way as for check-in, through loadCheckOutUsername.
            checkOutReference = fillCheckOutReference(checkOutReference, this@DashboardViewModel)
        }
        val checkOutRequest = CheckOutRequest(
            activeTicket.id,
            checkOutReference,
            getCurrentDateTime()
        )
        viewModelScope.launch {
            try {
                val response =
                    parkingRepositoryCommon.smartParkingCheckOut(checkOutRequest).first()
                _uiState.value = _uiState.value.build(stopCheckOutLoading)
                if (response is NetworkResult.Success) {
                    response.data?.let {
                        // Only statusCode "0" counts as success. Any other code in a Success
                        // result only stops the loader.
                        if (it.statusCode == "0") {
                            _uiState.value = _uiState.value.build(setCheckOutSuccess(it, isCancelled))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // A cancelled ticket refreshes with RefreshStates.None, so the
                                // collector receives no CheckOut state. This refresh only happens
                                // on API 26 and above.
                                getActiveTickets(
                                    refreshStates = if (isCancelled) RefreshStates.None else RefreshStates.CheckOut
                                )
                            }
                        }
                    }
                } else {
                    parseErrorMessage(networkResponse = response.message)
                }
            } catch (ex: Exception) {
                // Any exception from the call sets the check-out error step.
                _uiState.value = _uiState.value.build(setCheckOutError)
            }
        }
    }

    /**
     * Lets the UI clear the check-out success state after showing it.
     */
    fun resetSuccessfullyCheckoutSpr() {
        _uiState.value = _uiState.value.build(resetSuccessfullyCheckout)
    }

    /**
     * Lets the UI clear the check-in confirmation state after showing it.
     */
    fun resetCheckInConfirmationSpr() {
        _uiState.value = _uiState.value.build(resetCheckInConfirmation)
    }

    /**
     * Lets the UI clear the cancelled-ticket status after showing it.
     */
    fun resetCancelledSprTicketStatus() {
        _uiState.value = _uiState.value.build(resetCancelledSprTicket)
    }

    /**
     * Opens the payment summary for a multi-story ticket. Only the ticket's mscpVpid and the
     * MultiStory filter go into the purchase.
     */
    fun navigateToParkingSummary(it: ActiveTicketMultiStoryResponse) {
        val purchase = InitiatePurchase(
            parkingFilter = ParkingFilter.MultiStory,
            mscpBundle = MultiStoryBundle(mscpVpid =it.mscpVpid)
        )
        navController.navigate(ParkingDirection.paymentSummary(purchase).destination)
    }
}

// The state steps and collectors that the view model hands to build/collect, each the class of
// its own file in this package.
private val markUaeUser = LoaderShown
private val clearUaeUser = LoaderHidden
private val clearProfileCacheCollector = ClearProfileCacheCollector
private val clearParkingError = ClearParkingBalance
private val clearSalikError = ClearSalikBalance
private val clearFinesError = ClearFineBalance
private val clearVehicleError = ClearVlExpireDate
private val clearDriverError = ClearDlExpireDate
private val startActiveTicketsLoading = ActiveTicketsCleared
private val startMultiStoryLoading = MultiStoryLoaderShow
private val stopMultiStoryLoading = MultiStoryLoaderHide
private val setMultiStoryError = MultiStoryLoadFailed
private val setParseError = ErrorStateUpdate
private val hidePublicHolidaySheet = ResetPublicHolidaySheetStateUpdate
private val hideRemoteError = ResetRemoteErrorStateUpdate
private val startAutoRenewalLoading = AutoRenewalLoaderShown
private val startVehiclesLoading = ClearPlateDetails
private val startDriverLoading = DriverInfoCleared
private val startCheckInLoading = SmartParkingCheckInStart
private val stopCheckInLoading = CheckInLoaderStop
private val setCheckInSuccess = CheckInNoOpUpdate
private val setCheckInError = CheckInFailureLoaderStop
private val startCheckOutLoading = SmartParkingCheckOutStart
private val stopCheckOutLoading = CheckOutLoaderStop
private val setCheckOutError = CheckOutFailureLoaderStop
private val resetSuccessfullyCheckout = ResetSuccessfullyCheckoutSprUpdate
private val resetCheckInConfirmation = ResetCheckInConfirmationSprUpdate
private val resetCancelledSprTicket = ResetCancelledSprTicketStatusUpdate

/**
 * Each factory wraps its argument in the matching state-step object, ready for build.
 */
private fun selectHour(hour: String) = SetActiveTicketExtendHour(hour)
private fun selectActiveTicket(ticket: ActiveTicketResponse) = SelectActiveTicket(ticket)
private fun purchaseActiveTicket(ticket: ActiveTicketResponse) = SelectActiveTicketSecond(ticket)
private fun disableAutoRenew(ticket: ActiveTicketResponse) = SelectedActiveTicketUpdate(ticket)
private fun selectSmartParkingTicket(ticket: ActiveTicketResponse) = SmartParkingActiveTicketUpdate(ticket)
private fun updateCoordinates(coordinates: NavigationCoordinates) = NavigationCoordinatesUpdate(coordinates)
private fun setErrorMessage(error: JSONObject) = ParseErrorMessageUpdate(error)
/**
 * The list is wrapped in NetworkResult.Success before it goes into the step.
 */
private fun setMultiStoryTickets(tickets: List<ActiveTicketMultiStoryResponse>) =
    MultiStoryTicketsUpdate(NetworkResult.Success(tickets))
private fun setCheckOutSuccess(response: CheckOutResponse, isCancelled: Boolean) =
    CheckOutResponseUpdate(response, isCancelled)
/**
 * Used by updateDashboardCardsList to change the loaded flag of one card type.
 */
private fun updateCardState(key: DashboardActionType, value: Boolean) = UpdateDashboardCardsList(key, value)

/**
 * Each collector gets the view model instance, so it can apply steps and call its internal
 * members. The active-tickets collector also gets the refresh state chosen by the caller.
 */
private fun activeTicketsCollector(viewModel: DashboardViewModel, refreshStates: RefreshStates) =
    ActiveTicketsCollector(viewModel, refreshStates)
private fun autoRenewalCollector(viewModel: DashboardViewModel) = AutoRenewalCollector(viewModel)
private fun financialSummaryCollector(viewModel: DashboardViewModel) = FinancialSummaryCollector(viewModel)
private fun parkingBalanceCollector(viewModel: DashboardViewModel) = ParkingAccountBalanceCollector(viewModel)
private fun finesCountCollector(viewModel: DashboardViewModel) = FinesCountCollector(viewModel)
private fun vehiclesCollector(viewModel: DashboardViewModel) = VehiclesListCollector(viewModel)
private fun driverInfoCollector(viewModel: DashboardViewModel) = DriverInfoCollector(viewModel)

/**
 * A null category list becomes an empty list in a one-value flow before it reaches
 * collectCategories.
 */
private suspend fun observeCustomDashboardCategories(items: List<CategoryItem>?, viewModel: DashboardViewModel) =
    collectCategories(flowOf(items.orEmpty()), viewModel)
/**
 * A new collector is made for each emitted login value, so no collector state carries over between
 * emissions.
 */
private suspend fun observeLoginState(isLoggedIn: Boolean, viewModel: DashboardViewModel) =
    LoginStateCollector(viewModel).emit(isLoggedIn)
/**
 * Each traffic file number goes through collectInitUserType as a one-value flow.
 */
private suspend fun observeTfn(tfn: String, viewModel: DashboardViewModel) =
    collectInitUserType(flowOf(tfn), viewModel)
private suspend fun observeCurrentDate(difference: String, viewModel: DashboardViewModel) =
    viewModel.collectTime(flowOf(difference))
/**
 * A null date does nothing. A non-null date is passed to saveCurrentDate together with the view
 * model.
 */
private suspend fun saveCurrentDateToStore(date: String?, viewModel: DashboardViewModel) {
    date?.let { saveCurrentDate(it, viewModel) }
}
/**
 * Ref.ObjectRef is a mutable box that loadCheckInUsername can write into. If the box is left
 * holding null, the original reference is returned.
 */
private suspend fun fillCheckInReference(reference: String, viewModel: DashboardViewModel): String {
    val username = Ref.ObjectRef<String?>().apply { element = reference }
    loadCheckInUsername(username, viewModel)
    return username.element ?: reference
}
/**
 * Same boxing as for check-in, filled by loadCheckOutUsername.
 */
private suspend fun fillCheckOutReference(reference: String, viewModel: DashboardViewModel): String {
    val username = Ref.ObjectRef<String?>().apply { element = reference }
    loadCheckOutUsername(username, viewModel)
    return username.element ?: reference
}
