package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.repository.PlatesRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter

@HiltViewModel
class StepperOwnedPlateViewmodel @Inject constructor(
    private val platesRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore,
    private val profileRepository: ProfileCommonRepository,
    buildConfig: ModulesBuildConfig
) : ViewModel() {
  lateinit var navController: NavController

  private val _uiState = MutableStateFlow(StepperOwnedPlateStates())
  val uiState: StateFlow<StepperOwnedPlateStates> = _uiState

  fun setController(controller: NavController, step: String, argument: String) {
    navController = controller

    // On the "WAITING_FOR_SIGNING" step, the screen resumes an existing application: it fetches
    // its details and marks the terms as already accepted. Any other step value skips this block.
    if (step == "WAITING_FOR_SIGNING") {
      getSpaDetails(argument, step, null)
      updateUiState { it.copy(isTermsAndConditionsChecked = true) }
    }

    // Runs on every call, so calling setController more than once starts more than one collector
    // on the profile flow.
    collectUserInfo()

    getTradeLicenceSources()
  }

  private fun collectUserInfo() {
    viewModelScope.launch {
      // A stored profile fills the seller's identity fields. The remote profile is fetched only
      // while the stored one is null, and it is requested again each time the stored value goes
      // back to null.
      rtaDataStore.userProfile.collect { user ->
        if (user != null) {
          updateSharedState { it.withSeller(user) }
        } else {
          // user is null -> the user is not logged in
          profileRepository
              .getProfileUser()
              .filter { it.data != null }
              .collect {
                updateSharedState { state ->
                  state.withSeller(it.data).copy(
                      isLoading = false,
                      isShowErrorBottomSheet = false)
                }
              }
        }
      }
    }
  }

  /** The seller is the signed-in user: an absent value is stored as "". */
  private fun StepperOwnedPlateStates.withSeller(user: UserProfile?) =
      copy(
          sellerTFN = user?.trafficNumber.orEmpty(),
          sellerUserId = user?.username.orEmpty(),
          sellerMobileNumber = user?.mobileNumber.orEmpty(),
          sellerEmirateId = user?.emiratesId.orEmpty())

  fun onContinueClicked(argument: String, context: Context) {
    // Any buyer type other than exactly "Company", including one that was never chosen, falls
    // through to the individual path.
    if (uiState.value.selectedBuyerType == BUYER_TYPE_COMPANY) {
      this.selectBuyerCorporate(argument, context)
    } else {
      this.selectBuyerIndividual(argument, context)
    }
  }

  fun onClickAction(key: String, value: Any?) {
    when (key) {
      "OnChangeBuyerType" ->
          updateUiState { it.copy(selectedBuyerType = value.toString()) }
      "OnCheckTermsAndConditions" ->
          updateUiState { it.copy(isTermsAndConditionsChecked = !it.isTermsAndConditionsChecked) }
      "OnAcceptTermsAndConditions" -> updateUiState {
        it.copy(isTermsAndConditionsChecked = true, showTermsAndConditionsBottomSheet = false)
      }
      "OnDismissSheet" ->
          updateUiState {
            it.copy(
                isTermsAndConditionsChecked = false,
                showTermsAndConditionsBottomSheet = false,
                errorBuyerNotExists = false)
          }
      "OnClickTermsAndConditionsText" ->
          updateUiState {
            it.copy(
                showTermsAndConditionsBottomSheet = true,
                isTermsAndConditionsChecked = false)
          }
      "OnPhoneNumberChanged" -> {
        // Input longer than 9 characters or with non-digits is ignored and the last valid value is
        // kept. The 971 prefix is added only when a request is built, so the stored value never
        // contains it.
        if (value.toString().length > PHONE_NUMBER_LENGTH) return
        if (!TextUtils.isDigitsOnly(value.toString())) return
        updateUiState { it.copy(mobileNumber = value.toString()) }
      }
      "OnChangeSourceType" -> {
        // The cast throws if the value is not a TradeLicenseResponse.
        val response = value as TradeLicenseResponse
        updateUiState {
          // The copy clears the licence number, so the user has to type it again after changing
          // the source.
          it.copy(
              selectedTradeLicense = response,
              tradeLicenseNumber = "")
        }
      }
      "OnTradeLicenseNumberChanged" ->
          updateUiState { it.copy(tradeLicenseNumber = value.toString()) }
      "OnChangeEmirateIdField" ->
          updateUiState { it.copy(buyerEmirateId = value.toString()) }

      "OnDismissTermsAndConditions" -> {
        updateUiState { it.copy(showTermsAndConditionsBottomSheet = false) }
      }
      "OnConfirmBuyerClicked" -> {
        if (uiState.value.selectedBuyerType == BUYER_TYPE_COMPANY) {
          this.getCorporateDetails(value.toString())
        } else {
          this.getBuyerSellerDetails(value.toString())
        }
      }
      else -> {}
    }
  }

  private fun getTradeLicenceSources() {
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          // A failed result and a thrown error both go through handleErrorResponse.
          platesRepository.getTradeLicenceSources().collect {
            when (it) {
              is NetworkResult.Success -> {
                updateUiState { state ->
                  state.copy(
                      tradLicenseList = it.data,
                      isShowErrorBottomSheet = false,
                      errorEntity = null)
                }
              }
              else -> handleErrorResponse(it.message)
            }
          }
        }
  }

  private fun selectBuyerCorporate(applicationRefNo: String, context: Context) {
    val bodyRequest =
        SelectBuyerIndividualRequestDTO(
            applicationReferenceNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            tradeLicenseNumber = uiState.value.tradeLicenseNumber,
            tradeLicenseSource = uiState.value.selectedTradeLicense?.code,
            buyerType = USER_TYPE_COMPANY)
    // There is no onComplete here: on success the SPA lookup that follows keeps the loader until
    // it finishes. The response body itself is not read.
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          platesRepository.selectBuyerCorporate(bodyRequest).collect {
            when (it) {
              is NetworkResult.Success -> getSpaDetails(applicationRefNo, context = context)
              else -> handleErrorResponse(it.message)
            }
          }
        }
  }

  private fun selectBuyerIndividual(applicationRefNo: String, context: Context) {
    val bodyRequest =
        SelectBuyerIndividualRequestDTO(
            applicationReferenceNo = applicationRefNo,
            sellerTFN = uiState.value.sellerTFN,
            sellerMobileNumber = uiState.value.sellerMobileNumber,
            sellerUserId = uiState.value.sellerUserId,
            sellerEmirateId = uiState.value.sellerEmirateId,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            nationalId = uiState.value.buyerEmirateId,
            searchMode = EID_AND_MOBILE,
            buyerType = USER_TYPE_INDIVIDUAL)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          // As on the corporate path, success goes on to the SPA lookup for the same reference.
          platesRepository.selectBuyerIndividual(bodyRequest).collect {
            when (it) {
              is NetworkResult.Success -> getSpaDetails(applicationRefNo, context = context)
              else -> handleErrorResponse(it.message)
            }
          }
        }
  }

  /**
   * The step decides what a successful lookup does: "WAITING_FOR_SIGNING" fills the buyer summary
   * and shows the signing wait step; any other step, given a context, starts the seller's UAE Pass
   * sign-in for this application.
   */
  internal fun getSpaDetails(applicationRefNo: String, step: String? = null, context: Context?) {
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          platesRepository.getSpaDetails(applicationRefNo).collect {
            when (it) {
              is NetworkResult.Success -> {
                if (step == "WAITING_FOR_SIGNING") {
                  // "" stands for a missing name or mobile number.
                  updateSharedState { old ->
                    old.copy(
                        isLoading = false,
                        stepperState = TransferSteps.WAITING_FOR_SIGNING,
                        buyerSellerDetails =
                            old.buyerSellerDetails.copy(
                                buyerName = it.data?.buyerDetails?.summaryInfo?.fullName.orEmpty(),
                                phoneNumber = it.data?.buyerDetails?.summaryInfo?.mobile.orEmpty()))
                  }
                } else if (context != null) {
                  setLoading(false)
                  initializeUaeHandler(context, applicationRefNo)
                }
              }
              else -> handleErrorResponse(it.message)
            }
          }
        }
  }

  // region uaePass
  internal fun initializeUaeHandler(context: Context, applicationRefNo: String) {
    // A new handler is made on each call, so it opens sign-in on the current activity and submits
    // with this call's applicationRefNo; the view model keeps no reference to the activity.
    val uaeHandler =
        UaeHandler(
            uaePassRequiredData =
                UAEPassRequiredData(
                    clientId = clientId,
                    clientSecret = clientSecret,
                    redirectUrl = redirectUrl,
                    environment = environment),
            activity = context.findActivity(),
            onAccessCodeReturnedCallBack = { sellerSubmitJourney(it, applicationRefNo) })
    // The cache is cleared before every authorization request, including the first.
    uaeHandler.clearCache()
    uaeHandler.codeUaePass()
  }

  private fun sellerSubmitJourney(authorizationCode: String, applicationRefNo: String) {
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          // A successful submit moves the stepper to waiting for signing; the response body is
          // not read. Any other result goes to error handling.
          platesRepository.submitJourney(authorizationCode, applicationRefNo).collect { response ->
            when (response) {
              is NetworkResult.Success ->
                  updateSharedState { old -> old.copy(stepperState = TransferSteps.WAITING_FOR_SIGNING) }
              else -> handleErrorResponse(response.message)
            }
          }
        }
  }
  // endregion

  // region CORPORATE

  private fun getCorporateDetails(applicationRefNo: String) {
    val bodyRequest =
        BuyerDetailsRequestDTO(
            applicationReferenceNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            tradeLicenseNumber = uiState.value.tradeLicenseNumber,
            tradeLicenseSource = uiState.value.selectedTradeLicense?.code,
            buyerType = USER_TYPE_COMPANY)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          platesRepository.getBuyerCorporateDetails(bodyRequest).collect {
            onBuyerDetails(it)
          }
        }
  }

  // region INDIVIDUAL
  private fun getBuyerSellerDetails(applicationRefNo: String) {
    val bodyRequest =
        BuyerDetailsRequestDTO(
            applicationReferenceNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            nationalId = uiState.value.buyerEmirateId,
            searchMode = EID_AND_MOBILE,
            buyerType = USER_TYPE_INDIVIDUAL)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          platesRepository.getBuyerDetails(bodyRequest).collect {
            onBuyerDetails(it)
          }
        }
  }

  /**
   * Both buyer lookups end here. A found buyer (non-empty name) moves the stepper to the plate
   * transfer confirmation; an empty name opens the "buyer not found" sheet. A 400 carries a
   * violation message; any other failure goes to the generic error sheet.
   */
  private fun onBuyerDetails(result: NetworkResult<BuyerDetailsResponse>) {
    when (result) {
      is NetworkResult.Success -> {
        val name = result.data?.buyerName.orEmpty()
        if (name.isNotEmpty()) {
          updateUiState {
            it.copy(
                stepperState = TransferSteps.CONFIRM_PLATE_TRANSFER,
                buyerSellerDetails =
                    it.buyerSellerDetails.copy(
                        buyerName = name, phoneNumber = result.data?.mobileNumber.orEmpty()))
          }
        } else {
          updateUiState { it.copy(errorBuyerNotExists = true) }
        }
      }
      is NetworkResult.Error ->
          if (result.code == 400) handleViolation(result.message) else handleErrorResponse(result.message)
      else -> handleErrorResponse(result.message)
    }
  }

  /**
   * Unlike handleErrorResponse, this shows the parsed message in the violation (info) sheet.
   */
  internal fun handleViolation(networkResponse: String?) {
    val parsedError = ErrorUtils.parseErrorMessage(networkResponse)
    updateUiState {
      it.copy(
          violationMessage = parsedError,
          isShowInfoBottomSheet = true,
          isLoading = false)
    }
  }

  /**
   * Used both for FAIL responses and as onError for thrown errors. The message is parsed by
   * ErrorUtils before it is stored.
   */
  internal fun handleErrorResponse(networkResponse: String?) {
    val parsedError = ErrorUtils.parseErrorMessage(networkResponse)
    updateSharedState {
      it.copy(
          errorEntity = ErrorEntity(rawErrorMessage = networkResponse.orEmpty(), errorMessage = parsedError),
          isLoading = false,
          isShowErrorBottomSheet = true)
    }
  }

  /**
   * This reads and writes the value in two steps rather than atomically, so two updates running at
   * the same time could lose one of them.
   */
  internal fun updateUiState(update: (StepperOwnedPlateStates) -> StepperOwnedPlateStates) {
    _uiState.value = update(_uiState.value)
  }

  internal fun setLoading(isLoading: Boolean) {
    // Starting to load also hides the error sheet; stopping leaves an error that has been set
    // visible.
    updateSharedState {
      it.copy(isLoading = isLoading, isShowErrorBottomSheet = !isLoading && it.isShowErrorBottomSheet)
    }
  }

  /**
   * This has the same effect as updateUiState.
   */
  private fun updateSharedState(
      update: (StepperOwnedPlateStates) -> StepperOwnedPlateStates,
  ) {
    _uiState.value = update(_uiState.value)
  }

  fun resetErrorState() {
    updateUiState {
      // Closes the error and violation sheets and stops loading, but keeps errorEntity and
      // violationMessage.
      it.copy(isShowErrorBottomSheet = false, isShowInfoBottomSheet = false, isLoading = false)
    }
  }

  companion object {
    /**
     * The country code is put in front of the local digits. For example, "501234567" is sent as
     * "971501234567".
     */
    private const val UAE_COUNTRY_CODE = "971"
    private const val PHONE_NUMBER_LENGTH = 9
    private const val BUYER_TYPE_COMPANY = "Company"
    private const val USER_TYPE_INDIVIDUAL = "INDIVIDUAL"
    private const val USER_TYPE_COMPANY = "CORPORATE"
    private const val EID_AND_MOBILE = "EID_AND_MOBILE"
    private const val NATIONAL_ID = "NATIONAL_ID"
  }

  private val clientId = buildConfig.uaePassClientId
  private val clientSecret = buildConfig.uaePassClientSecret
  private val redirectUrl = buildConfig.uaePassRedirectUrl
  private val environment = buildConfig.uaePassEnvironment

  fun resetBottomSheet() {
    // Also clears the mobile number, trade licence and Emirates ID inputs. The selected licence
    // source is left as it was.
    updateUiState {
      it.copy(
        uaePassSingEligibleSheet = false,
        mobileNumber = "",
        tradeLicenseNumber = "",
        buyerEmirateId = "")
    }
  }

}
