package com.cysaria.services.retrieveSalikPin.enterDetails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.R
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.toCountryResponse
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.utils.isValidMobileNumberWithoutCode
import com.cysaria.services.dao.salik.MobileInfoRequest
import com.cysaria.services.dao.salik.PlateInfoRequest
import com.cysaria.services.dao.salik.RetrieveSalikPinRequest
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.repository.SalikRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RetrieveSalikPinEnterDetailsViewModel @Inject constructor(
   private val salikRepository: Lazy<SalikRepository>,
   @ApplicationContext private val context: Context
) : ViewModel(), CommonUiStateHandler {

   /**
    * uiState variables of this screen
    */
   private val _uiState = MutableStateFlow(RetrieveSalikPinEnterDetailsUiState())
   val uiState = _uiState.asStateFlow()

   override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
      get() = _uiState

   private val isLoading: Boolean
      get() = uiState.value.commonUiState.isLoading

   /**
    * Built lazily because the labels need string resources from the application context; ids 1 and
    * 10 are sent as the plate category in the request.
    */
   private val defaultPlateCategoryListForNonUaeCountries: List<SalikPlate> by lazy {
      listOf(
         SalikPlate(id = 1, description = context.getString(R.string.label_plate_category_private)),
         SalikPlate(id = 10, description = context.getString(R.string.label_plate_category_other))
      )
   }

   /**
    * This method will silently call needed apis for this screen
    */
   fun initServices() {
      // Each call is silent, so failures here show no loader and no error sheet.
      getCountriesListFromApi(isSilentCall = true)
      getEmiratesListFromApi(isSilentCall = true)
      getPlateCategoryListFromApi(isSilentCall = true)
      getPlateCodeListFromApi(isSilentCall = true)
   }

   /**
    * This method will call API to get list of countries
    */
   fun getCountriesListFromApi(isSilentCall: Boolean) {
      callApiTemplate(
         isSilentCall = isSilentCall,
         isNeedToCallApi = { uiState.value.countriesListResponse == null },
         apiCall = {
            salikRepository.get().getSalikCountries().map { responseModel ->
               withContext(Dispatchers.IO) {
                  // Only a success is mapped to country models on the IO dispatcher; any other
                  // result is turned into a generic error so the caller still sees one
                  // NetworkResult type.
                  if (responseModel is NetworkResult.Success) {
                     responseModel.dataModel.map { it.toCountryResponse() }.toSuccessResult()
                  } else responseModel.toGenericErrorResult<List<CountryResponse>>()
               }
            }
         },
         onSuccess = { result ->
            _uiState.update {
               it.copy(
                  countriesListResponse = result
               )
            }
         }
      )
   }

   /**
    * This method will call API to get list of emirates
    */
   fun getEmiratesListFromApi(isSilentCall: Boolean) {
      callApiTemplate(
         isSilentCall = isSilentCall,
         isNeedToCallApi = { uiState.value.emiratesListResponse == null },
         apiCall = { salikRepository.get().getEmirates() },
         onSuccess = { result ->
            _uiState.update {
               it.copy(
                  emiratesListResponse = result
               )
            }
         }
      )
   }

   /**
    * This method will call API to get list of plate category
    */
   fun getPlateCategoryListFromApi(isSilentCall: Boolean) {
      callApiTemplate(
         isSilentCall = isSilentCall,
         isNeedToCallApi = { uiState.value.plateCategoryListResponse == null },
         apiCall = { salikRepository.get().getPlateCategory() },
         onSuccess = { result ->
            _uiState.update {
               // The local non-UAE category list is published only together with the API
               // categories, so the screen gets both at once.
               it.copy(
                  plateCategoryListResponse = result,
                  defaultPlateCategoryListForNonUaeCountries = defaultPlateCategoryListForNonUaeCountries
               )
            }
         }
      )
   }

   /**
    * This method will call API to get list of plate code
    */
   fun getPlateCodeListFromApi(isSilentCall: Boolean) {
      callApiTemplate(
         isSilentCall = isSilentCall,
         isNeedToCallApi = { uiState.value.plateCodeListResponse == null },
         apiCall = { salikRepository.get().getPlateCode() },
         onSuccess = { result ->
            _uiState.update {
               it.copy(
                  plateCodeListResponse = result
               )
            }
         }
      )
   }

   /**
    * This is a generic method to call apis and check all needed conditions and reset loader and set errors
    */
   private fun <T> callApiTemplate(
      isSilentCall: Boolean,
      isNeedToCallApi: () -> Boolean,
      apiCall: suspend () -> Flow<NetworkResult<T>>,
      onSuccess: (T) -> Unit
   ) {
      // A silent call skips the loading guard so it can run alongside a visible one; any call is
      // skipped once its response is already stored, so repeated calls never refetch loaded data.
      if (isSilentCall.not() && isLoading || isNeedToCallApi.invoke().not()) return
      // Silent calls never touch the loader or error state, so a background fetch failing leaves
      // the screen quiet and the field stays null for a later retry.
      if (isSilentCall.not()) resetErrorAndShowLoading()
      viewModelScope.launch {
         apiCall.invoke().collect { result ->
            if (isSilentCall.not()) updateLoadingState(false)
            if (result is NetworkResult.Success) {
               onSuccess.invoke(result.dataModel)
            } else if (isSilentCall.not()) {
               updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
         }
      }
   }

   /**
    * This method will validate entered mobile number and update it when valid
    */
   fun handleOnMobileNumberChanged(mobileNumber: String) {
      val number = mobileNumber.trim()
      // An empty value is accepted so the field can be cleared; otherwise an invalid number is
      // ignored and the previous value stays.
      if (number.isEmpty() || number.isValidMobileNumberWithoutCode()) {
         _uiState.update { it.copy(mobileNumberWithoutCode = number) }
      }
   }

   /**
    * This method will update selected country and clear selected emirate, plate category and plate code
    */
   fun handleOnCountrySelected(country: CountryResponse) {
      // Reselecting the same country keeps the dependent selections; a new country clears emirate,
      // category and code since they depend on it.
      if (uiState.value.selectedCountry != country)
         _uiState.update {
            it.copy(
               selectedCountry = country,
               selectedEmirate = null,
               selectedPlateCategory = null,
               selectedPlateCode = null
            )
         }
   }

   /**
    * This method will update selected emirate and clear selected plate category and plate code
    */
   fun handleOnEmirateSelected(emirate: SalikIdDescriptionModel) {
      // Unlike the country, the same emirate picked again still clears category and code.
      _uiState.update {
         it.copy(
            selectedEmirate = emirate,
            selectedPlateCategory = null,
            selectedPlateCode = null
         )
      }
   }

   /**
    * This method will update selected plate category
    */
   fun handleOnPlateCategorySelected(plateCategory: SalikPlate) {
      _uiState.update {
         it.copy(
            selectedPlateCategory = plateCategory,
            // If user selects some other category than private then, we need to clear selected plate code.
            selectedPlateCode = if (plateCategory.isPrivateCategoryCode()) it.selectedPlateCode else null
         )
      }
   }

   /**
    * This method will update selected plate code.
    */
   fun handleOnPlateCodeSelected(plateCode: SalikPlate) {
      _uiState.update { it.copy(selectedPlateCode = plateCode) }
   }

   /**
    * This method will update plate number
    */
   fun handleOnPlateNumberChanged(plateNumber: String) {
      val number = plateNumber.trim()
      // Input longer than 15 characters after trimming is dropped, keeping the earlier value.
      if (number.isEmpty() || number.length <= 15) {
         _uiState.update { it.copy(plateNumber = number) }
      }
   }

   /**
    * This method will call API to retrieve Salik PIN and pass the full mobile number on success.
    */
   fun callRetrieveSalikPinApi(onSuccess: (mobileNumber: String) -> Unit) {
      // A second tap while a request is in flight is ignored, so only one retrieve call runs at a
      // time.
      if (isLoading) return
      resetErrorAndShowLoading()
      viewModelScope.launch {
         // The state is read once, so the request uses the values present when the call starts.
         val state = uiState.value
         val response = salikRepository.get().callRetrieveSalikPin(
            retrieveSalikPinRequest = RetrieveSalikPinRequest(
               mobileInfo = MobileInfoRequest(
                  mobileCountryCode = state.mobileCode,
                  mobileNumber = state.mobileNumberWithoutCode.orEmpty()
               ),
               plateInfo = PlateInfoRequest(
                  plateCountryCode = state.selectedCountry?.countryCode.orEmpty(),
                  plateEmirateId = state.selectedEmirate?.id?.toString(),
                  plateCategoryId = state.selectedPlateCategory?.id?.toString().orEmpty(),
                  plateCodeId = state.selectedPlateCode?.id?.toString(),
                  plateNumber = state.plateNumber.orEmpty()
               )
            )
         )
         // The loader is cleared before either outcome so it never stays on after the response.
         updateLoadingState(false)
         if (response is NetworkResult.Success) {
            // The mobile number is taken from the state the request was sent with.
            onSuccess.invoke(state.fullMobileNumber)
         } else {
            updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
         }
      }
   }
}
