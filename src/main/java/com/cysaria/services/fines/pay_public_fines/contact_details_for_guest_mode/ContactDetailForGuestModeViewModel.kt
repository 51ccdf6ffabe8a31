/*
 * Holds the contact details a guest or logged-in user enters before paying public transport fines,
 * and submits them with the chosen fines to open a payment transaction. One mutable state flow
 * backs both this screen's state and the common UI state handler, so setters, event handlers, the
 * login observer and the loading and error helpers all write to the same object. When login is
 * observed as true, stored profile values fill in email, phone and name, replacing whatever was
 * typed. Submitting filters the selected fines, sends the request, clears loading, then returns
 * the result through a callback or shows an error bottom sheet.
 */
package com.cysaria.services.fines.pay_public_fines.contact_details_for_guest_mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.public_transport_fine.FineListForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.FineObjectForPublicTransportFineRequest
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse
import com.cysaria.services.dao.public_transport_fine.SetTransactionForPublicTransportFineRequest
import com.cysaria.services.navigation.public_transport_fines.ContactDetailsForPublicTransportFinesViewExtra
import com.cysaria.services.repository.FinesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactDetailForGuestModeViewModel @Inject constructor(
    private val finesRepository: dagger.Lazy<FinesRepository>,
    private val rtaDataStore: RtaDataStore
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(ContactDetailForGuestModeViewState())
    val uiState: StateFlow<ContactDetailForGuestModeViewState> = _uiState.asStateFlow()

    /**
     * Returns the same backing flow so the handler's loading and error updates land in this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun setEmail(value: String) = _uiState.update { it.copy(email = value) }

    fun setContactName(value: String) = _uiState.update { it.copy(contactName = value) }

    fun setPhoneNumber(value: String) = _uiState.update { it.copy(phoneNumber = value) }

    init {
        // Collected in viewModelScope for the ViewModel's lifetime; every emission records the
        // login flag, and only a true value triggers the profile prefill.
        rtaDataStore.getIsUserLoggedin().onEach { isLoggedIn ->
            _uiState.update {
                it.copy(
                    isUserLogin = isLoggedIn,
                )
            }
            if (isLoggedIn) {
                // Takes one snapshot of the profile per login emission; a null profile or null
                // fields become empty strings, so the phone number, for example, turns
                // "+123456789" into "123456789" and then "456789".
                val profile = rtaDataStore.getUserProfile().first()
                _uiState.update {
                    it.copy(
                        email = profile?.email.orEmpty(),
                    )
                }
                // Strip the "+" and the leading country code digits
                _uiState.update { it.copy(phoneNumber = profile?.mobileNumber.orEmpty().replace("+", "").drop(3)) }
                // Joins first and last name with a space, so missing names still leave that single
                // space.
                _uiState.update {
                    it.copy(
                      contactName =  "${profile?.firstName.orEmpty()} ${profile?.lastName.orEmpty()}",
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.BottomSheetListSelected -> handleBottomSheetEvent(event.key, event.value)
            else -> {}
        }
    }

    /**
     * Only the country code search key is handled; any other key leaves the state unchanged.
     */
    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            "COUNTRY_CODE_SEARCH" ->
                _uiState.value = _uiState.value.copy(
                    searchCountryCode = value
                )
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            "SELECTED_COUNTRY" -> {
                // Picking a country stores its code and clears the search text.
                _uiState.value = _uiState.value.copy(
                    searchCountryCode = "",
                    phoneCode = value
                )
            }
            else -> {}
        }
    }

    fun setPaymentTransactionForPublicTransportFine(
        extra: ContactDetailsForPublicTransportFinesViewExtra,
        onGetData: (
            selectedFine: List<PublicFinesResponse>,
            transactionNumber: String,
            totalFineAmount: String
        ) -> Unit
    ) {
        viewModelScope.launch {
            updateLoadingState(true)
            // Only fines marked for payment are sent, by number alone; a null fine number becomes
            // an empty string and a null list becomes an empty request list.
            val fineList = extra.selectedFineList?.filter { fine ->
                fine.isSelectedToPay
            }?.map { fine ->
                FineListForPublicTransportFineRequest(fine.fineNo.orEmpty())
            } ?: emptyList()

            // The same selection is kept as full objects so the callback receives what was paid
            // for.
            val finalFineList = extra.selectedFineList?.filter { fine ->
                fine.isSelectedToPay
            }.orEmpty()

            // The mobile number is the phone code and local number joined with no separator, e.g.
            // "12" and "3456" give "123456".
            val mainRequest = SetTransactionForPublicTransportFineRequest(
                email = uiState.value.email,
                mobileNumber = uiState.value.phoneCode + uiState.value.phoneNumber,
                nameEn = uiState.value.contactName,
                fineList = FineObjectForPublicTransportFineRequest(fineList)
            )
            finesRepository.get().setPaymentTransactionForPublicTransportFine(mainRequest).also {
                // Loading is cleared before branching so it ends on both success and failure.
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        // A success with null data calls neither the callback nor the error path.
                        it.data?.let { response ->
                            onGetData(
                                finalFineList,
                                response.result?.transactionNo.toString(),
                                response.result?.totalFineAmount.toString()
                            )
                        }
                    }

                    else -> {
                        // Every non-success result is converted to an error entity and shown in a
                        // bottom sheet.
                        updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }
}
