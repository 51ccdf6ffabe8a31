/*
 * Drives the screen for unlinking an account: it keeps one DelinkAccountState in a StateFlow and
 * rebuilds it whenever a data store flow, the financial summary or the unlink request emits.
 * Construction starts three collectors, for login status, the user profile and the financial
 * summary, and fills the service cards at once with the summary values known at that moment. The
 * card list is built again once a summary arrives, because the card with the account number and
 * balance reads them from SalikManager. Click events navigate through a NavController that the
 * screen must hand in with setController before any click.
 */
package com.cysaria.services.delink

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DeLinkEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.common.SalikBaseViewModel
import com.cysaria.services.data.DeLinkService
import com.cysaria.services.data.DeLinkServiceType
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeLinkAccountViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val salikRepository: SalikRepository,
    private val salikCommonRepository: SalikCommonRepository
    ):SalikBaseViewModel(salikRepository, salikCommonRepository){



    /**
     * Every update reads the current value, applies build and assigns the result here, which is
     * what publishes it to collectors of uiState.
     */
    private val _uiState = MutableStateFlow(DelinkAccountState())
    val uiState:StateFlow<DelinkAccountState>
    get() = _uiState

    /**
     * The launched collectors run concurrently, so login, profile and summary updates can land in
     * any order on the same state.
     */
    init{
        initUserType()
        viewModelScope.launch{
            _uiState.value = uiState.value.build { isLoading = true }
            // The summary is stored in SalikManager before the card list is rebuilt, since
            // getAllServices reads the account id and balance from there.
            val financialSummaryResponse = salikCommonRepository.getFinancialSummary()
            financialSummaryResponse.collect {
                it.data?.let { summary ->
                    Log.e("Financial",summary.toString())
                    uiState.value.build { isLoading = false }
                    _financial.value = summary
                    SalikManager.instance.financialSummuryResponse = summary
                    // The cards are rebuilt for each summary emission with data, so the balance
                    // card tracks the latest summary; emissions without data are ignored.
                    fetchFakeData()
                }

            }
        }
        getUserProfile()
        // Runs before any summary arrives, so the first card list shows an empty account id and a
        // null price on the balance card.
        fetchFakeData()



    }

    /**
     * Must be set through setController before handleClickedEvent runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        this.navController = controller
    }



    private fun getUserProfile(){
        val userProfileFlow = rtaDataStore.getUserProfile()
        viewModelScope.launch {
            userProfileFlow.collect {
                _uiState.value = uiState.value.build {

                    // A null profile counts as not linked, so isLinkedToSalik becomes false.
                    isLinkedToSalik = it?.isLinkedToSalik() ?: false
                }

            }
        }
    }
    private fun initUserType(){
        val userLoggedinFlow  = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            userLoggedinFlow.collect {
                _uiState.value = uiState.value.build {
                    isUserLoggedIn = it
                    // The type is stored as the enum name string, for example true gives
                    // "LOGGED_IN" and false gives "GUEST".
                    userType = if(it) UserType.LOGGED_IN.name else UserType.GUEST.name
                }

            }
        }
    }

    /**
     * Only ComponentClickedEvent is routed, by its key, to navigation.
     */
    fun handleStateEvents(event: CommonEvent){
        when(event){
            is CommonEvent.ComponentChangedEvent -> TODO()
            is CommonEvent.ComponentClickedEvent -> handleClickedEvent(event.key)
            is CommonEvent.ComponentClickedEventContext -> TODO()
            is CommonEvent.ComponentFocusedEvent -> TODO()
            else -> TODO()
        }
    }

    private fun handleClickedEvent(key: String) {
        when(key){
            // Keys are matched against the DeLinkEvents names; any other key does nothing.
            DeLinkEvents.LinkToAnotherAccount.name -> navController.navigate(ServicesDirection.linkSalikAccount.destination)
            DeLinkEvents.RechargeButtonClicked.name -> {
                navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
            }
        }
    }


    var fakeDataStateManageByBottomSheets:Boolean = false

    private fun fetchFakeData(){

        _uiState.value = uiState.value.build {
            isLoading = false
            services = getAllServices()
        }

    }

    /**
     * Each call builds a new list, reading SalikManager's summary at that moment for the balance
     * card's account number and price; every other card uses fixed values.
     */
    private fun getAllServices() = listOf(
        DeLinkService(
            type = DeLinkServiceType.PARKING, title = "Parking", description = null,
            "Seasonal Permit,", buttonText = com.cysaria.common.R.string.common_topup,
            price = "23", expiryDate = "10.02.23",
            icon = com.cysaria.common.R.drawable.parking_service_icon
        ),

        DeLinkService(
            type = DeLinkServiceType.SALIK,
            title = "Salik",

            description = "Account number  |  ${SalikManager.instance.financialSummuryResponse?.accountId ?: ""}",
            null, buttonText = com.cysaria.common.R.string.common_recharge
        ,price = SalikManager.instance.financialSummuryResponse?.accountBalance?.toString(),
            expiryDate = null,
            icon = com.cysaria.common.R.drawable.salik_balance_icon),


        DeLinkService(
            type = DeLinkServiceType.LICENSE,
            title = "Drivers and licensing",
            description = "License number  |  2789100",
            null, buttonText = com.cysaria.common.R.string.services_sub_driving_renew_license,
            price = null,
            expiryDate = "10.02.23",
            icon = com.cysaria.common.R.drawable.renew_drive_license_icon),
        DeLinkService(
            type = DeLinkServiceType.VEHICLE,
            title = "Vehicles (7)",

            description = "Kia Cerato Coupe 2016  |  B 7840",
            null, buttonText = com.cysaria.common.R.string.common_renew
            ,price = null,
            expiryDate = "10.02.23",
            icon = com.cysaria.common.R.drawable.renew_vechile_reg_icon),


        DeLinkService(
            type = DeLinkServiceType.NOL,
            title = "Nol cards (2)",
            description ="Gold Card balance",
            null, buttonText = com.cysaria.common.R.string.common_topup,
            price = "90", expiryDate = null, icon = com.cysaria.common.R.drawable.nol_icon
        ),
        DeLinkService(
            type = DeLinkServiceType.FINE,
            title = "Total fines (2)",
            description = null, null, buttonText = com.cysaria.common.R.string.common_button_pay, price = "1600",
            expiryDate = null, icon = com.cysaria.common.R.drawable.pay_fine_icon,
        )

    )

    fun delinkSalik(){
        // The loading flag is raised before the request and cleared on every emission from the
        // repository flow.
        _uiState.value = uiState.value.build { isLoading = true }
        viewModelScope.launch {
            salikRepository.delinkSalikAccount().collect {
                _uiState.value = uiState.value.build { isLoading = false }

                // NoContent and Success both count as a completed unlink and open the success
                // sheet.
                when(it){
                    is NetworkResult.NoContent -> {
                        Log.e("delink1",it.toString())
                        _uiState.value = uiState.value.build {
                            isShowSuccessBottomSheet = true
                        }
                    }
                    is NetworkResult.Success -> {
                        Log.e("delink1",it.toString())
                        _uiState.value = uiState.value.build {
                            isShowSuccessBottomSheet = true
                        }

                    }
                    else -> {
                        _uiState.value = uiState.value.build {
                            // A null message is replaced with "Empty Message from server", and
                            // false marks the sheet as failed rather than absent.
                            errorDelink = it.message ?: "Empty Message from server"
                            isShowSuccessBottomSheet = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Null means no sheet is shown, unlike false, which records a failed unlink; calling this
     * after either outcome clears the sheet state.
     */
    fun resetBottomSheetState(){
        _uiState.value = uiState.value.build {
            isShowSuccessBottomSheet = null
        }
    }

}
