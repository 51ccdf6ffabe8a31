package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.uaepass.UAEPassRequiredData
import com.cysaria.common.uaepass.UaeHandler
import com.cysaria.common.utils.findActivity
import com.cysaria.vldl.plates.models.transferPlate.request.BuyerDetailsRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.request.SelectBuyerIndividualRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.BuyerDetailsResponse
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import com.cysaria.vldl.plates.utils.launchCoroutineScope
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.repository.PlatesRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class StepperOwnedPlateViewmodel @Inject constructor(
    private val platesRepository: PlatesRepository,
    private val rtaDataStore: RtaDataStore,
    private val profileRepository: ProfileCommonRepository,
    buildConfig: ModulesBuildConfig
) : ViewModel() {
  lateinit var navController: NavController

  // UAE Pass
  private var uaeHandler: UaeHandler? = null

  private val _uiState = MutableStateFlow(StepperOwnedPlateStates())
  val uiState: StateFlow<StepperOwnedPlateStates> = _uiState

  fun setController(controller: NavController, step: String, argument: String) {
    navController = controller

    // On the "WAITING_FOR_SIGNING" step, the screen resumes an existing application: it fetches
    // its details and opens the terms sheet already marked as accepted. Any other step value skips
    // this block.
    if (step == "WAITING_FOR_SIGNING") {
      getSpaDetails(argument, step, null)
      updateUiState {
        it.copy(
            selectedBottomSheet = BottomSheets.BottomFullTermsAndConditions,
            isAcceptedTerms = true)
      }
    }

    // Runs on every call, so calling setController more than once starts more than one collector
    // on the profile flow.
    collectUserInfo()

    getTradeLicenceSources()
  }

  private fun collectUserInfo() {
    viewModelScope.launch {
      // A stored profile only sets hasLoginUAEPass. The remote profile is fetched only while the
      // stored one is null, and it is requested again each time the stored value goes back to
      // null.
      rtaDataStore.userProfile.collect { user ->
        if (user != null) {
          updateSharedState { it.copy(hasLoginUAEPass = user.loggedWithUAE == true) }
        } else {
          // user is null -> the user is not logged in
          profileRepository
              .getUserProfile(if (isPreRegistration()) PREREGISTRATION else AUTH)
              .distinctUntilChanged()
              .filter { it.data != null }
              .collect {
                updateSharedState { state ->
                  state.copy(
                      userInfo = it.data,
                      hasLoginUAEPass = it.data?.loggedWithUAE == true,
                      isLoading = false,
                      isErrorState = false,
                      isGenericError = false)
                }
              }
        }
      }
    }
  }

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
          updateUiState { it.copy(fullTermsAndConditionsCheckbox = !it.fullTermsAndConditionsCheckbox) }
      "OnAcceptTermsAndConditions" -> updateUiState {
        it.copy(isAcceptedTerms = true, selectedBottomSheet = BottomSheets.None)
      }
      "OnDismissSheet" ->
          updateUiState {
            it.copy(
                isAcceptedTerms = false, selectedBottomSheet = BottomSheets.None)
          }
      "OnClickTermsAndConditionsText" ->
          updateUiState {
            it.copy(
                selectedBottomSheet = BottomSheets.BottomFullTermsAndConditions,
                isAcceptedTerms = false)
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
          // Continue is enabled only when a licence number is already typed and the chosen
          // source's token differs from the current one. The copy below then clears the licence
          // number, so the user has to type it again after changing the source.
          val enableFButton =
              it.tradeLicenseNumber.isNotEmpty() &&
                  !it.termsAndConditionsError &&
                  (response.token != it.selectedTradeLicense?.token)
          it.copy(
              selectedTradeLicense = response,
              enableContinueCorporate = enableFButton,
              tradeLicenseNumber = "")
        }
      }
      "OnTradeLicenseNumberChanged" ->
          updateUiState {
            // Continue stays off for an empty value or one equal to the current number. Because
            // this compares the Any? value with a String, a non-String value always counts as
            // changed.
            val enableFButton =
                value != it.tradeLicenseNumber && !it.termsAndConditionsError && value != ""
            it.copy(tradeLicenseNumber = value.toString(), enableContinueCorporate = enableFButton)
          }
      "OnChangeEmirateIdField" ->
          updateUiState {
            // A "_" in the value means the input mask still has unfilled places, so Continue stays
            // off until every place is filled.
            val enableFButton =
                it.buyerEmirateId != value &&
                    !it.termsAndConditionsError &&
                    !value.toString().contains("_")
            // Only enableContinue changes here, and enableContinueCorporate changes only in the
            // corporate branches above. Each buyer type therefore keeps its own enable flag.
            it.copy(buyerEmirateId = value.toString(), enableContinue = enableFButton)
          }

      "OnDismissTermsAndConditions" -> {
        updateUiState { it.copy(selectedBottomSheet = BottomSheets.None) }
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
          // A FAIL response and a thrown error both go through handleErrorResponse. Other response
          // types, such as loading, leave the state unchanged.
          platesRepository.getTradeLicenceSources().collect {
            when (it.responseType) {
              SUCCESS -> {
                updateUiState { state ->
                  state.copy(
                      tradeLicenseSources = it.data,
                      showTransferNotAllowedError = false,
                      isErrorState = false,
                      isGenericError = false,
                      errorMessage = "")
                }
              }
              FAIL -> handleErrorResponse(it.errorMessage)
              else -> {}
            }
          }
        }
  }

  private fun selectBuyerCorporate(applicationRefNo: String, context: Context) {
    val bodyRequest =
        SelectBuyerIndividualRequestDTO(
            applicationRefNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            tradeLicenseNumber = uiState.value.tradeLicenseNumber,
            tradeLicenseSource = uiState.value.selectedTradeLicense?.code,
            userType = USER_TYPE_COMPANY)
    // There is no onComplete here. On the accepted and "transfer not allowed" paths, the loading
    // flag is cleared only by the explicit setLoading calls in the branches. A null accepted
    // together with a non-false otpSent still navigates to OTP.
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          platesRepository.selectBuyerCorporate(bodyRequest).collect {
            when (it.responseType) {
              SUCCESS -> {
                // accepted == true skips OTP and goes straight to the charges screen, passing ""
                // for a missing TFN or mobile number.
                if (it.data?.data?.accepted == true) {
                  navController.navigate(
                      TransferOwnedPlatesChargesScreenDestination.TransferOwnedPlatesChargesScreen(
                          applicationRefNo = applicationRefNo,
                          buyerTFN = it.data.data.userInfo?.tfn ?: "",
                          buyerMobileNumber = it.data.data.userInfo?.mobileNumber ?: "",
                          from = TransferChargesType.TRANSFER.name))
                } else {
                  // Only an explicit false for otpSent shows the transfer-not-allowed error. A
                  // null value leads to the OTP screen.
                  if (it.data?.data?.otpSent == false) {
                    updateSharedState { old ->
                      old.copy(
                          isErrorState = false, showTransferNotAllowedError = true, isLoading = false)
                    }
                  } else {
                    navController.navigate(
                        OtpVerificationScreenDestination.OtpVerificationScreen(
                            applicationRefNumber = applicationRefNo,
                            verificationType = VerificationType.ForBuyerSeller,
                            verificationTypeTitle = R.string.kw_str_buyer_owned_plate)
                            .also { setLoading(false) })
                  }
                }
              }
              FAIL -> handleErrorResponse(it.errorMessage)

              else -> {
                setLoading(false)
              }
            }
          }
        }
  }

  private fun selectBuyerIndividual(applicationRefNo: String, context: Context) {
    val bodyRequest =
        SelectBuyerIndividualRequestDTO(
            applicationRefNo = applicationRefNo,
            sellerTFN = uiState.value.sellerTFN,
            sellerMobileNumber = uiState.value.sellerMobileNumber,
            sellerUserId = uiState.value.sellerUserId,
            sellerNationalityId = uiState.value.sellerEmirateId,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            nationalId = uiState.value.buyerEmirateId,
            loginMethod = EID_AND_MOBILE,
            userType = USER_TYPE_INDIVIDUAL)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          platesRepository.selectBuyerIndividual(bodyRequest).collect {
            when (it.responseType) {
              SUCCESS -> {
                if (it.data?.data?.accepted == true) {
                  navController.navigate(
                      TransferOwnedPlatesChargesScreenDestination.TransferOwnedPlatesChargesScreen(
                          applicationRefNo,
                          buyerTFN = it.data.data.userInfo?.tfn ?: "",
                          buyerMobileNumber = it.data.data.userInfo?.mobileNumber ?: "",
                          from = TransferChargesType.TRANSFER.name))
                  updateUiState { it.copy(isLoading = false) }
                } else {
                  if (it.data?.data?.otpSent == false) {
                    updateSharedState { old ->
                      old.copy(
                          isErrorState = false, showTransferNotAllowedError = true, isLoading = false)
                    }
                  } else {
                    navController.navigate(
                        OtpVerificationScreenDestination.OtpVerificationScreen(
                            applicationRefNumber = applicationRefNo,
                            verificationType = VerificationType.ForBuyerSeller,
                            verificationTypeTitle = R.string.kw_str_buyer_owned_plate)
                            .also { setLoading(false) })
                  }
                }
              }
              // Unlike the corporate path, a FAIL response here only stops loading. No error
              // message is shown.
              FAIL -> {
                setLoading(false)
              }
              else -> {
                setLoading(false)
              }
            }
          }
        }
  }

  /**
   * The context parameter is not read in this method.
   */
  internal fun getSpaDetails(applicationRefNo: String, step: String? = null, context: Context?) {
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onError = ::handleErrorResponse) {
          platesRepository.getSpaDetails(applicationRefNo).collect {
            when (it.responseType) {
              SUCCESS -> {
                // The seller's citizenship id and mobile number from the SPA are stored as
                // buyerSellerDetailsResponse, with "" when a value is missing.
                updateSharedState { old ->
                  old.copy(
                      isLoading = false,
                      spaModel = it.data?.data,
                      buyerSellerDetailsResponse =
                          BuyerDetailsResponse(
                              it.data?.data?.userInfo?.citizenshipId ?: "",
                              it.data?.data?.userInfo?.mobileNumber ?: "",
                              NATIONAL_ID))
                }
                // Navigation happens only when the step matches. The buyer values come from the
                // top-level SPA fields, not from userInfo.
                if (step == "WAITING_FOR_SIGNING")
                    navController.navigate(
                        TransferOwnedPlatesChargesScreenDestination.TransferOwnedPlatesChargesScreen(
                            applicationRefNo = applicationRefNo,
                            buyerTFN = it.data?.data?.buyerTFN ?: "",
                            buyerMobileNumber = it.data?.data?.buyerMobileNumber ?: "",
                            from = TransferChargesType.WAITING_FOR_SIGNING.name))
              }
              // handleErrorResponse already sets isLoading to false, so the extra update here
              // changes nothing further.
              FAIL -> {
                handleErrorResponse(it.errorMessage)
                updateSharedState { old -> old.copy(isLoading = false) }
              }
              else -> {}
            }
          }
        }
  }

  // region uaePass
  internal fun initializeUaeHandler(context: Context, applicationRefNo: String) {
    // The handler is created once and then reused. Its callback captures the applicationRefNo from
    // the first call, so later calls with a different reference number still submit with the first
    // one.
    if (uaeHandler == null)
        uaeHandler =
            UaeHandler(
                uaePassRequiredData =
                    UAEPassRequiredData(
                        clientId = clientId,
                        clientSecret = clientSecret,
                        redirectUrl = redirectUrl,
                        environment = environment),
                activity = context.findActivity(),
                uaeCallback = { sellerSubmitJourney(it, applicationRefNo) })
    // The cache is cleared before every authorization request, including the first.
    uaeHandler?.clearCache()
    uaeHandler?.codeUaePass()
  }

  private fun sellerSubmitJourney(authorizationCode: String, applicationRefNo: String) {
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          // A successful submit opens the OTP sheet with the returned token and id, using "" for
          // either when missing. A FAIL response is ignored apart from onComplete clearing the
          // loading flag.
          platesRepository.submitJourney(authorizationCode, applicationRefNo).collect { response ->
            when (response.responseType) {
              SUCCESS -> {
                updateSharedState { old ->
                  old.copy(
                      selectedBottomSheet = BottomSheets.BottomSheetOtp,
                      temporaryToken = response.data?.data?.token ?: "",
                      applicationID = response.data?.data?.id ?: "")
                }
              }
              FAIL -> {}
              else -> {}
            }
          }
        }
  }
  // endregion

  // region CORPORATE

  private fun getCorporateDetails(applicationRefNo: String) {
    val bodyRequest =
        BuyerDetailsRequestDTO(
            applicationRefNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            tradeLicenseNumber = uiState.value.tradeLicenseNumber,
            tradeLicenseSource = uiState.value.selectedTradeLicense?.code,
            userType = USER_TYPE_COMPANY)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          platesRepository.getBuyerCorporateDetails(bodyRequest).collect {
            when (it.responseType) {
              SUCCESS -> {
                // The request body is kept as sellerDetailsRequestDTO so later steps can reuse the
                // same inputs. A FAIL response leaves the state unchanged.
                updateUiState { state ->
                  state.copy(
                      buyerTFN = it.data?.data?.buyerTFN ?: "",
                      buyerMobileNumber = it.data?.data?.buyerMobileNumber ?: "",
                      sellerDetailsRequestDTO = bodyRequest)
                }
              }
              FAIL -> {}
              else -> {}
            }
          }
        }
  }

  // region INDIVIDUAL
  private fun getBuyerSellerDetails(applicationRefNo: String) {
    val bodyRequest =
        BuyerDetailsRequestDTO(
            applicationRefNo = applicationRefNo,
            mobileNumber = "$UAE_COUNTRY_CODE${uiState.value.mobileNumber}",
            nationalId = uiState.value.buyerEmirateId,
            loginMethod = EID_AND_MOBILE,
            userType = USER_TYPE_INDIVIDUAL)
    launchCoroutineScope(
        onStart = { setLoading(true) },
        onCompletion = { setLoading(false) },
        onError = ::handleErrorResponse) {
          platesRepository.getBuyerDetails(bodyRequest).collect {
            when (it.responseType) {
              SUCCESS -> {
                // The same pattern as the corporate lookup applies here: on SUCCESS the buyer
                // fields and request body are stored, with "" when a value is missing.
                updateUiState { state ->
                  state.copy(
                      buyerTFN = it.data?.data?.buyerTFN ?: "",
                      buyerMobileNumber = it.data?.data?.buyerMobileNumber ?: "",
                      sellerDetailsRequestDTO = bodyRequest)
                }
              }
              FAIL -> {}
              else -> {}
            }
          }
        }
  }

  /**
   * Unlike handleErrorResponse, this also stores the parsed message as violation and turns off
   * enableContinue.
   */
  internal fun handleViolation(networkResponse: String) {
    val parsedError = ErrorUtils.parseErrorMessage(networkResponse)
    updateUiState {
      it.copy(
          violation = parsedError,
          enableContinue = false,
          isErrorState = true,
          isLoading = false)
    }
  }

  /**
   * Used both for FAIL responses and as onError for thrown errors. The message is parsed by
   * ErrorUtils before it is stored.
   */
  internal fun handleErrorResponse(networkResponse: String) {
    val parsedError = ErrorUtils.parseErrorMessage(networkResponse)
    updateSharedState {
      it.copy(errorMessage = parsedError, isLoading = false, isErrorState = true)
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
    // Changing the loading flag in either direction also clears isErrorState and isGenericError. A
    // call after an error has been set therefore hides that error.
    updateSharedState { it.copy(isLoading = isLoading, isErrorState = false, isGenericError = false) }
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
      // Clears all error flags and stops loading, but keeps errorMessage and violation.
      it.copy(isErrorState = false, isGenericError = false, showTransferNotAllowedError = false, isLoading = false)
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
    // Also clears the mobile number, trade licence and Emirates ID inputs. The enable flags and
    // the selected licence source are left as they were.
    updateUiState {
      it.copy(
        selectedBottomSheet = BottomSheets.None,
        mobileNumber = "",
        tradeLicenseNumber = "",
        buyerEmirateId = "")
    }
  }

}
