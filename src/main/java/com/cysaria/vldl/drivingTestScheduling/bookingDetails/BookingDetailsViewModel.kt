/*
 * Loads the current driving-test phase history for one booking into BookingDetailsUiState and
 * passes its details on to the theory-test booking screen. setController must run first. It stores
 * the NavController and the screen extra, then starts the repository fetch in viewModelScope. The
 * fetch turns isLoading on and off around the call. It then stores a successful payload in
 * phaseHistoryResponse, or sets errorEntity and the error flag for any other result.
 * navigateToBookAppointment reads phaseHistoryResponse as it stands when called, so before a
 * successful fetch the reference, institute and date fields fall back to empty strings.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingDetailScreenExtra
import com.cysaria.vldl.repository.DriverLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookingDetailsViewModel @Inject constructor(
    private val driverLicenseRepository: DriverLicenseRepository,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Set only by setController; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    var extra: BookingDetailScreenExtra? = null
        private set
    val uiState = BookingDetailsUiState()


    fun setController(
        navController: NavController,
        extra: BookingDetailScreenExtra,
    ) {
        this.navController = navController
        this.extra = extra
        // Runs after extra is stored because the fetch reads licenseAuth and referenceNumber from
        // it.
        getDrivingTestCurrentPhaseHistory()
    }

    fun navigateToBookAppointment(){
        BookTheoryTestScreenRoute.navigateTo(navController, BookTheoryTestScreenExtra(
            licenseAuth = extra?.licenseAuth,
            // Falls back to the yard application reference when the main one is missing
            referenceNumber = uiState.phaseHistoryResponse.value?.applicationRefNo?:
            uiState.phaseHistoryResponse.value?.yardApplicationRefNo?:"",
            drivingInstitute = uiState.phaseHistoryResponse.value?.productDocument?.appointmentInfo?.drivingInstituteSummaryInfo?.name?:"",
            currentPhase = extra?.type,
            currentPhaseStatus = extra?.status,
            dateTime = uiState.phaseHistoryResponse.value?.productDocument?.appointmentInfo?.slotInfo?.dateAndTime?: "",
            isAmend = extra?.isAmend?: false,
            withTranslator = extra?.withTranslator
        ))
    }
    private fun getDrivingTestCurrentPhaseHistory() {
        updateLoaderState(true)
        viewModelScope.launch {
            val response = driverLicenseRepository.getDrivingTestCurrentPhaseHistory(
                extra?.licenseAuth,
                extra?.referenceNumber ?: ""
            )
            // Cleared before the result is checked, so the loader turns off on success and on
            // failure alike.
            updateLoaderState(false)
            when (response) {
                is NetworkResult.Success -> response.data?.let {
                    uiState.phaseHistoryResponse.value = it
                }

                else -> {
                    updateErrorState(
                        errorEntity = response.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // A null entity becomes a default ErrorEntity, so errorEntity never holds null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }
    fun resetIsShowErrorBottomSheet(){
        // Hides the error message and replaces errorEntity with a default ErrorEntity.
        updateErrorState(null, false)
    }
}
