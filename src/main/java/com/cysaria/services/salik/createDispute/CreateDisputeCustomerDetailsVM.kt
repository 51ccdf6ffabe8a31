/*
 * Holds the dispute form's customer details and passes them on to the review step. setController
 * must run first: it stores the NavController, seeds the violation list and starts the emirates
 * fetch. Each handler replaces the one immutable state through copy. navigateToReviewDispute hands
 * the selected violations and the customer details to the next screen through the saved state
 * handle.
 */
package com.cysaria.services.salik.createDispute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.repository.SalikRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class CreateDisputeCustomerDetailsVM @Inject constructor(private val tollRepository: SalikRepository): ViewModel() {
    /**
     * Set only by setController; navigateToReviewDispute silently does nothing until then.
     */
    lateinit var navController: NavController
    private val _uiState: MutableStateFlow<DisputeCustomerDetailState> = MutableStateFlow(DisputeCustomerDetailState())
    val uiState: StateFlow<DisputeCustomerDetailState> = _uiState

    fun setController(controller: NavController, bundle: List<Violation>?) {
        navController = controller
        // A null list becomes empty, and each call replaces the list and fetches the emirates
        // again.
        _uiState.value = uiState.value.copy(violationList = bundle ?: emptyList())
        getEmirates()
    }

    fun onChangeName(it: String) {
        _uiState.value =uiState.value.copy(customerName = it)
    }

    fun onChangeTrafficFileNumber(it: String) {
        // Longer input is dropped rather than cut, so typing a ninth character keeps the previous
        // eight.
        if (it.length <= 8) {
            _uiState.value = uiState.value.copy(trafficFileNumber = it)
        }
    }

    fun onChangeEmail(it: String) {
        _uiState.value = uiState.value.copy(emailAddress = it)
    }

    fun onChangePhoneNumber(it: String) {
        _uiState.value = uiState.value.copy(phoneNumber = it)
    }

    fun navigateToReviewDispute(){
        if (!::navController.isInitialized) return
        // Only violations the user ticked are passed on, so an empty list is passed when none are
        // selected.
        val list = uiState.value.violationList.filter { it.isSelected }
        // Both values go on the current entry before navigate, so the review screen can read them
        // from its previous back stack entry.
        navController.currentBackStackEntry?.savedStateHandle?.set("bundleArgument",list)
        navController.currentBackStackEntry?.savedStateHandle?.set("customerDetailsBundle", uiState.value.toCustomerBundle())
        navController.navigate(ServicesDirection.reviewDisputeDetails.destination)
    }
    fun onUpdateLicense(selectedValue: String) {
        // The emirate is matched by its description text, and no match falls back to an empty
        // model.
        _uiState.value = uiState.value.copy(
            selectedEmirateItem = uiState.value.emiratesList.firstOrNull { it.description == selectedValue }
                ?: SalikIdDescriptionModel()
        )
    }


    private fun getEmirates() {
        // Set before the coroutine starts, so the progress bar shows at once.
        _uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            try {
                // Only the first emission is read; later emissions from the flow are ignored.
                val response = tollRepository.getEmirates().first()
                _uiState.value = uiState.value.copy(isLoading = false)
                // No-content and empty results count as success, and null data gives an empty
                // list.
                when (response) {
                    is NetworkResult.Success, is NetworkResult.NoContent, is NetworkResult.EmptySuccess -> {
                        _uiState.value = uiState.value.copy(
                            emiratesList = response.data as List<SalikIdDescriptionModel>? ?: emptyList()
                        )
                    }

                    else -> {
                        parseErrorMessage(response.message)
                    }
                }
            } catch (e: Exception) {
                // Any exception here hides the progress bar and shows the error sheet.
                _uiState.value = uiState.value.copy(isLoading = false, errorMessage = e.message ?: "", isDisplayErrorSheet = true)
            }
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        // A null message changes nothing, so no error sheet appears.
        networkResponse?.let {
            try {
                val jObj = JSONObject(it)
                // Valid JSON without errorDescription still opens the sheet, but with an empty
                // message.
                val errorMsg = if (jObj.has("errorDescription"))
                    jObj.getString("errorDescription")
                        ?: ""
                else ""
                _uiState.value=uiState.value.copy(errorMessage = errorMsg, isDisplayErrorSheet = true)
            } catch (e: JSONException) {
                // For a body that is not JSON, the raw body is shown as the text.
                _uiState.value=uiState.value.copy(errorMessage = it, isDisplayErrorSheet = true)
                e.printStackTrace()
            }

        }
    }
}
