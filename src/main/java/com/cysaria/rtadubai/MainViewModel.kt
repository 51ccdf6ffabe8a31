/*
 * Keeps the main screen's two state flows, one for the dashboard and one for the main shell with
 * the bottom bar, route and NFC or card errors, and turns component events into state changes or
 * navigation. On construction it sets the bottom bar items and starts collectors that copy the
 * stored JWT, login flag, first name and language into UserManager and the state flows for as long
 * as the view model lives. Events enter through handleEventListener, which sends click, focus and
 * change events by key to private handlers. Every navigation goes through the NavController from
 * setController, which must be called first. Clearing the model releases the services availability
 * manager.
 */
package com.cysaria.rtadubai

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.dao.nol.CardKeyResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.viewmodel.BaseViewModel
import com.cysaria.dashboard.DashboardState
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MahboubDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.SuggestionReportsDirection
import com.cysaria.navigation.dao.OrderConfirmationNol
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.navigation.ui.NavigationItem
import com.cysaria.navigation.ui.TransactionHistoryDirection
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    internal val modulesBuildConfig: Lazy<ModulesBuildConfig>,
    internal val servicesAvailabilityManager: Lazy<ServicesAvailabilityManager>,
    private val rtaDataStore: RtaDataStore
) : BaseViewModel(rtaDataStore) {

    /**
     * Reading this lateinit field before setController throws
     * UninitializedPropertyAccessException, so every navigate call depends on the controller being
     * set first; only currentRoute checks for that.
     */
    private lateinit var navController: NavController

    /**
     * Internal so that UserFirstNameCollector can write the user name into the dashboard state.
     */
    internal val _uiState = MutableStateFlow(DashboardState())
    val uiState: StateFlow<DashboardState> = _uiState

    private val _uiMainState = MutableStateFlow(MainState())
    val uiMainState: StateFlow<MainState> = _uiMainState

    /**
     * Bottom bar items are set synchronously, so they are in uiMainState before any collector
     * launched here delivers a value.
     */
    init {
        initBottomBarItems()
        initUserType()
        getUserFirstName()
        // Runs until viewModelScope is cancelled, so every new stored token replaces UserManager's
        // jwt.
        viewModelScope.launch {
            rtaDataStore.getJWTToken().collect { token ->
                UserManager.getInstance().jwt = token
            }
        }

        // Logs UserManager's language, which the separate collector in getUserFirstName sets from
        // the same flow, so the logged value may be from before or after that update.
        viewModelScope.launch {
            rtaDataStore.getLanguage().collect {
                Log.e("MainViewModel","${UserManager.getInstance().language}")
            }
        }
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Dagger's Lazy creates the manager on the first get and reuses it afterwards.
     */
    internal fun fetchServicesAvailabilityList() {
        servicesAvailabilityManager.get().fetchServicesAvailabilityList(true)
    }

    private fun getUserFirstName() {
        viewModelScope.launch {
            // Each stored first name goes to UserFirstNameCollector, which updates both the
            // dashboard userName and UserManager.
            rtaDataStore.getUserFirstName().collect(UserFirstNameCollector(this@MainViewModel))
        }
        viewModelScope.launch {
            rtaDataStore.getLanguage().collect {
                UserManager.getInstance().language = it
            }
        }

    }

    private fun initUserType() {
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect(UserTypeCollector(this@MainViewModel))
        }
    }

    private fun initBottomBarItems() {
        val items = listOf(
            NavigationItem.Home,
            NavigationItem.Services,
            NavigationItem.Docs,
            NavigationItem.More,
            NavigationItem.Empty,
        )
        // A MutableStateFlow only notifies collectors when the assigned state is not equal to the
        // current one.
        _uiMainState.value = _uiMainState.value.build {
            bottomNavItems = items
        }
    }

    /**
     * Events that are none of the three handled kinds are ignored.
     */
    fun handleEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                event.run { this@MainViewModel.handleChangedEvent(this.key, this.value) }
            }
            is CommonEvent.ComponentFocusedEvent -> {
                event.run { this@MainViewModel.handleFocusedEvent(this.key, focused) }
            }
            is CommonEvent.ComponentClickedEvent -> {
                event.run { this@MainViewModel.handleClickActionEvent(this.key) }
            }
            else -> {
            }
        }
    }

    /**
     * Keys are matched against enum names, including one from TopUpNolEvents; an unmatched key
     * does nothing.
     */
    private fun handleClickActionEvent(key: String) {
        when (key) {
            MainModuleEventKeys.ON_PROFILE_CLICKED.name -> onProfileClicked()
            MainModuleEventKeys.NavigateToLogin.name -> navigateToLogin()
            MainModuleEventKeys.ENTER_AMOUNT.name -> navController.navigate(NolDirection.enterAmount.destination)
            MainModuleEventKeys.ShowCardInfo.name -> {
                // Each card field is null when TopUpManager has no physical card. Eligibility is
                // false when isUserLoggedIn is false or null; a logged-in user with no card or no
                // eligibility data gives null rather than false.
                val data = CardInfoResponse(
                    TopUpManager.getInstance().transitPhysicalCard?.balance,
                    false,
                    TopUpManager.getInstance().transitPhysicalCard?.expiryDate,
                    CardKeyResponse(
                        0,
                        0L,
                        tagId = TopUpManager.getInstance().transitPhysicalCard?.cardNumber
                    ),
                    TopUpManager.getInstance().transitPhysicalCard?.cardStatusDesc,
                    TopUpManager.getInstance().transitPhysicalCard?.cardTypeDesc,
                    TopUpManager.getInstance().transitPhysicalCard?.balance,
                    nolType = OrderConfirmationScreenType.NFC_ID.name,
                    isEligibleToTopup = if (_uiState.value.isUserLoggedIn == true)
                        TopUpManager.getInstance().transitPhysicalCard?.topupCardEligibility?.isEligible
                    else false
                )

                navController.navigate(NolDirection.cardInfo(
                    cardinfo = data
                ).destination)
            }

            MainModuleEventKeys.TopupConfirmationPay.name -> {
                // The amount is read from TopUpManager at click time, so it must already be set
                // there.
                navController.navigate(
                    NolDirection.confirmationPay(
                        OrderConfirmationNol(
                            TopUpManager.getInstance().amount,
                            orderType = OrderConfirmationScreenType.NFC_ID.name

                        )
                    ).destination
                )
            }

            TopUpNolEvents.TopUpSuccess.name -> {
                Log.e("Main", "topup main")
                navigateToSuccessScreen()
            }
        }
    }

    /**
     * An unmatched key changes nothing.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {
        when {
            // The focused flag switches the NFC loader on and off.
            key.equals(MainModuleEventKeys.LISTENERTAG.name) -> {
                _uiMainState.value = _uiMainState.value.build {
                    this.loaderNfc = focused
                }
            }
            key.equals(MainModuleEventKeys.ErrorNolSdkDismissed.name) -> {
                // The error is cleared only when focus is lost; a focused event with this key is
                // ignored.
                if (!focused) {
                    _uiMainState.value = _uiMainState.value.build {
                        this.errorNfc = ""
                    }
                }
            }
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        when {
            // The event's value becomes the NFC error text shown in the main state.
            key.equals(MainModuleEventKeys.ErrorNolSDK.name) -> {
                _uiMainState.value = _uiMainState.value.build {
                    this.errorNfc = value
                }

            }
            // Both fields change in one state update; resetErrorBlack undoes them together.
            key.equals(MainModuleEventKeys.SHOW_ERROR_CARD_BLOCKED.name) -> {
                _uiMainState.value = _uiMainState.value.build {
                    this.errorBlock = value
                    this.blockedCard = true
                }
            }
        }

    }

    /**
     * Clears the message and the blocked flag in a single assignment, so collectors never see one
     * without the other.
     */
    fun resetErrorBlack() {
        _uiMainState.value = _uiMainState.value.build {
            this.errorBlock = ""
            this.blockedCard = false
        }
    }

    private fun onProfileClicked() {
        navController.navigate(MainDirection.profile.destination)
    }

    private fun navigateToLogin() {
        navController.navigate(MainDirection.login.destination)
    }

    fun navigateToSuccessScreen() {
        navController.navigate(
            NolDirection.successTopup(
                OrderConfirmationScreenType.NFC_ID.name
            ).destination
        )
    }

    fun navigateToMahboobScreen() {
        navController.navigate(MahboubDirection.mahboubMainScreen.destination)
    }

    fun navigateToPurchaseTicket() {
        navController.navigate(ParkingDirection.parkingMainSearch.destination)
    }

    fun navigateToTransactionHistory() {
        navController.navigate(
            TransactionHistoryDirection.navigateToTransactionHistory(
                0
            ).destination
        )
    }

    fun navigateToReport() {
        navController.navigate(SuggestionReportsDirection.suggestionReportsSelection.destination)
    }

    // Before a controller is set, the dashboard root is reported as the current route
    val currentRoute: String get() {
        if (!this::navController.isInitialized) {
            return DashboardDirection.root.destination
        }
        // Gives an empty string when the controller has no current destination or that destination
        // has no route.
        return navController.currentDestination?.route ?: ""
    }

    /**
     * Returns the route read back from the state after it is set.
     */
    fun updateCurrentRoute(destination: String): String {
        _uiMainState.value = _uiMainState.value.build {
            this.route = destination
        }
        return _uiMainState.value.route
    }

    /**
     * The manager is obtained through Lazy here, so it is created at this point if nothing used it
     * before.
     */
    override fun onCleared() {
        super.onCleared()
        servicesAvailabilityManager.get().releaseResources()
    }
}
