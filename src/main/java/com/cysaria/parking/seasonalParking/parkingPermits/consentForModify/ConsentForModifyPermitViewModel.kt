/*
 * Drives the consent step before a permit is modified: it requests a phone OTP and, once the
 * repository reports that verification succeeded, forwards to the modify screen. setController
 * must run first, because it stores the NavController that both paths navigate with. It also reads
 * the repository's verification flag, navigates if the flag is true, then clears it. Loading and
 * error display go through CommonUiStateHandler over one state flow.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.navigations.pod_permits_navigations.ConsentForModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPermitScreenExtra
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPodPermitScreenRoute
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.utils.normalizeMobileNumber

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConsentForModifyPermitViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository
) : ViewModel(), CommonUiStateHandler {

    /**
     * Stays unset until setController's coroutine assigns it, so requestPhoneOtp navigating before
     * then throws.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<ConsentForModifyPermitViewState> = MutableStateFlow(
        ConsentForModifyPermitViewState()
    )
    val uiState: StateFlow<ConsentForModifyPermitViewState> = _uiState.asStateFlow()

    /**
     * Hands the backing flow to CommonUiStateHandler typed as BaseCommonUiState, so uiState reads
     * the same flow.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun setController(
        controller: NavController,
        extraParameter: ConsentForModifyPermitScreenExtra
    ) {
        viewModelScope.launch {
            this@ConsentForModifyPermitViewModel.navController = controller
            val status = parkingRepository.isOtpVerificationSuccessFull
            // Continue to the modify screen once the OTP has been verified
            if (status.value == true) {
                // applicationId and isPermitOwner pass through unchanged from this screen's extra.
                ModifyPodPermitScreenRoute.navigateTo(
                    navController,
                    ModifyPermitScreenExtra(
                        applicationId = extraParameter.applicationId,
                        isPermitOwner = extraParameter.isPermitOwner
                    )
                )
            }
            // Cleared even when no navigation happened, so a later call does not act on an old
            // success.
            parkingRepository.setOtpVerificationStatus(value = false)
        }
    }

    fun requestPhoneOtp(mobileNumber: String = "") {
        // Loading is raised before the request and cleared by the result branches below.
        updateLoadingState(true)
        val phoneNumber = normalizeMobileNumber(mobileNumber)
        // The normalized number fills both of the first two fields, with a fixed CREATE_USER type.
        val request = SendOtpPhoneRequest(
            phoneNumber,
            phoneNumber,
            "CREATE_USER"
        )
        viewModelScope.launch {
            val response = parkingRepository.sendPhoneNumberOtp(request)
            response.collect {
                if (it is NetworkResult.Success) {
                    if (it.data != null) {
                        // The returned transRef becomes phoneTransactionRef, and the normalized
                        // number serves as both username and owner contact number.
                        navController.navigate(
                            ParkingDirection.navigateOtpVerificationScreen(
                                argument = PermitOtpVerificationArguments(
                                    phoneTransactionRef = it.data?.transRef.toString(),
                                    username = phoneNumber,
                                    isVehicleOwnerVerification = true,
                                    vehicleOwnerVerificationContactNo = phoneNumber
                                )
                            ).destination
                        )
                        updateLoadingState(false)
                    }
                } else {
                    // Any result other than Success clears loading and shows the error as a bottom
                    // sheet.
                    updateLoadingState(false)
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
