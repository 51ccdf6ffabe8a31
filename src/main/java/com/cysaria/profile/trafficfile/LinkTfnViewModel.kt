/*
 * Links a traffic file number to the user's profile, using either vehicle plate details or driving
 * licence details, and holds all screen state in one LinktfnState flow. On creation it loads plate
 * categories. UI events come in through handleCommonEventListener, and each one rebuilds the state
 * and re-runs the validation for the form it touched. The link actions first send the user to the
 * shared OTP verification screen. listenForOtpVerificationResult receives the returned transaction
 * reference and sends the link request, after which the profile is re-fetched and cached and the
 * confirmation screen opens.
 */
package com.cysaria.profile.trafficfile

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkTFNEvents
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ProfileDirection
import com.cysaria.profile.dao.LinkTfnRequest
import com.cysaria.profile.manager.ProfileManager
import com.cysaria.profile.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the two repositories and the data store; both forms, the plate and the licence
 * one, share the single state object held here.
 */
@HiltViewModel
class LinkTfnViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val rtaDataStore: RtaDataStore,
    private val commonProfileRepository: ProfileCommonRepository
) : ViewModel() {

    /**
     * Each update reads uiState.value (the same object as _uiState), copies it through build and
     * assigns the copy back, so collectors always receive a whole new snapshot rather than a
     * mutated one.
     */
    private val _uiState = MutableStateFlow(LinktfnState())
    val uiState: StateFlow<LinktfnState> = _uiState

    /**
     * This is lateinit, and every navigation path reads it, so calling any of them before
     * setController throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    init {
        // Categories are requested as soon as the ViewModel is created, so the category sheet can
        // be filled before the user opens it.
        getPlateCategories()
    }

    /**
     * Pairs a category name with its plate codes; code defaults to an empty list rather than null.
     */
    data class VehicleCategoryPlate(
        var category: String,
        var code: ArrayList<String>? = arrayListOf()
    )

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Every emission first clears the loader. Success stores the returned list as given, and Error
     * replaces it with an empty list. Any other result type only clears the loader.
     */
    private fun getPlateCategories() {
        viewModelScope.launch {
            commonProfileRepository.getPlateCategories().collect {
                _uiState.value = uiState.value.build { loader = false }
                if (it is NetworkResult.Success) {
                    _uiState.value = uiState.value.build { categoriesList = it.data }
                } else if (it is NetworkResult.Error) {
                    _uiState.value = uiState.value.build { categoriesList = emptyList() }
                }
            }
        }
    }

    /**
     * Dispatches on the event type, and the key inside each event selects the field. Click events
     * and any other event types leave the state unchanged.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangeEvent(event.key, event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {

            }

            is CommonEvent.ComponentClickedEventContext -> {}

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetSelected(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusEvent(event.key)
            }

            is CommonEvent.PlateBottomSheetListSelected -> {
                handlePlateSheetSelected(event.key, event.value)
            }

            else -> {}
        }
    }

    /**
     * Selecting a category resets the chosen code and the code list, because codes belong to a
     * category. It then turns on the loader and starts a coroutine that fetches codes for the new
     * category and writes its own later state updates.
     */
    private fun handlePlateSheetSelected(key: String, value: PlateCategoryResponse) {
        _uiState.value = uiState.value.build {
            if (key.equals(BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name)) {
                vehicleType = value.name
                vehicleCategoryCode = value.code
                vehicleCode = ""
                categoryCodesList = emptyList()
                loader = true
                getCodesByCategory(vehicleCategoryCode)
                // This runs with vehicleCode just set to "", and that empty value reaches a
                // non-empty check, so the plate form always becomes invalid after a category
                // change until a code is picked.
                isValidPlateForm = validateFormPlate(
                    tfnNumber, vehicleType, vehicleCode, vehiclePlateNumber, birthDate
                )
            } else if (key.equals(BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name)) {
                // Picking a plate code keeps the chosen category and only re-validates.
                vehicleCode = value.code
                isValidPlateForm = validateFormPlate(
                    tfnNumber, vehicleType, vehicleCode, vehiclePlateNumber, birthDate
                )
            }
        }
    }

    /**
     * A null category code is sent as an empty string. Each emission clears the loader set by
     * handlePlateSheetSelected. An Error sets the title resource and message so the UI can report
     * the failure, besides emptying the list.
     */
    private fun getCodesByCategory(vehicleCategoryCode: String?) {
        viewModelScope.launch {
            commonProfileRepository.getCodeByCategory(vehicleCategoryCode ?: "").collect {
                _uiState.value = uiState.value.build {
                    loader = false
                }
                if (it is NetworkResult.Success) {
                    _uiState.value = uiState.value.build {
                        categoryCodesList = it.data
                    }
                } else if (it is NetworkResult.Error) {
                    _uiState.value = uiState.value.build {
                        categoryCodesList = emptyList()
                        errorApiTitle = com.cysaria.common.R.string.value_empty_error
                        errorApi = "Failed to get plate category codes"
                    }
                }
            }
        }
    }

    /**
     * Each key writes one field and re-validates the form it belongs to. The traffic file, code,
     * category, plate number and birth date feed the plate form. The licence traffic file, licence
     * number and issue date feed the licence form.
     */
    private fun handleChangeEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            if (key.equals(LinkTFNEvents.TRAFFIC_NUMBER_FILE_CHANGED.name)) {
                // Input longer than 8 characters is dropped whole and the previous value stays;
                // typing a ninth digit onto "12345678" keeps "12345678".
                if (value.length <= 8) {
                    tfnNumber = value
                    // Both traffic file fields write the same ProfileManager.trafficFileNumber, so
                    // it holds whichever field was edited last.
                    ProfileManager.instance.trafficFileNumber = tfnNumber
                    isValidPlateForm =
                        validateFormPlate(tfnNumber, vehicleCode, vehicleType, vehiclePlateNumber, birthDate)
                }
            } else if (key.equals(LinkTFNEvents.TRAFFIC_FILE_LISENCE_CHANGED.name)) {
                if (value.length <= 8) {
                    tfnNumberLisence = value
                    ProfileManager.instance.trafficFileNumber = tfnNumberLisence
                    isValidFormLicense =
                        validateFormLisence(tfnNumberLisence, lisenceNumber, issueDate)
                }
            } else if (key.equals(LinkTFNEvents.VEHICLE_CODE_CHANGED.name)) {
                vehicleCode = value
                isValidPlateForm =
                    validateFormPlate(tfnNumber, vehicleCode, vehicleType, vehiclePlateNumber, birthDate)
            } else if (key.equals(LinkTFNEvents.VEHICLE_PLATE_CHNANGED.name)) {
                vehicleType = value
                isValidPlateForm =
                    validateFormPlate(tfnNumber, vehicleCode, vehicleType, vehiclePlateNumber, birthDate)
            } else if (key.equals(LinkTFNEvents.VEHICLE_PLATE_NUMBER_CHANGED.name)) {
                // Plate numbers are capped at 6 characters the same way, by ignoring longer input.
                if (value.length <= 6) {
                    vehiclePlateNumber = value
                    isValidPlateForm =
                        validateFormPlate(tfnNumber, vehicleCode, vehicleType, vehiclePlateNumber, birthDate)
                }
            } else if (key.equals(LinkTFNEvents.LICENSE_NUMBER_CHANGED.name)) {
                lisenceNumber = value
                isValidFormLicense = validateFormLisence(tfnNumberLisence, lisenceNumber, issueDate)
            } else if (key.equals(LinkTFNEvents.ISSUE_ATE_CHANGED.name)) {
                issueDate = value
                isValidFormLicense = validateFormLisence(tfnNumberLisence, lisenceNumber, issueDate)
            } else if (key.equals(LinkTFNEvents.DATE_BIRTH_CHANGED.name)) {
                birthDate = value
                isValidPlateForm =
                    validateFormPlate(tfnNumber, vehicleType, vehicleCode, vehiclePlateNumber, birthDate)
            }
        }
    }

    /**
     * Only the plate number focus key is handled, and nothing here sets plateFocused back to
     * false.
     */
    private fun handleFocusEvent(key: String) {
        _uiState.value = uiState.value.build {
            if (key.equals(LinkTFNEvents.PLATE_NUMBER_FOCUSED.name)) {
                plateFocused = true
            }
        }
    }

    /**
     * Handles string-valued sheet selections. Only the plate code key sets vehicleCode; any other
     * key leaves the state as it was.
     */
    private fun handleBottomSheetSelected(key: String, value: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name -> {
                    vehicleCode = value
                }
            }
        }

    }

    /**
     * Returns true only when all five values are non-empty, and a null code or category counts as
     * empty. Example: tfn "12345", code "A", category "Private", plate "123" and birthDate "" give
     * false.
     */
    private fun validateFormPlate(
        tfn: String,
        code: String?,
        category: String?,
        plateNumber: String,
        birthDate: String
    ): Boolean {
        return tfn.isNotEmpty() && !code.isNullOrEmpty() && !category.isNullOrEmpty() && plateNumber.isNotEmpty() && birthDate.isNotEmpty()
    }

    /**
     * Returns true when both the traffic file number and the licence number are non-empty; the
     * date is only written to the log.
     */
    private fun validateFormLisence(tfn: String, lisence: String, date: String): Boolean {
        Log.e("TEST", "${tfn.isNotEmpty()} ${lisence.isNotEmpty()} ${date.isNotEmpty()}")
        return tfn.isNotEmpty() && lisence.isNotEmpty()
    }

    /**
     * The plate form's traffic file number is used when it is not blank, and otherwise the licence
     * form's value. For example, tfnNumber "" and tfnNumberLisence "1234" send "1234". transRef
     * comes from the OTP result.
     */
    private fun linkTrafficFileNumber(transRef: String) {
        val linkTfnRequest = LinkTfnRequest(
            trafficFileNumber = uiState.value.tfnNumber.takeIf {
                it.isNotBlank()
            } ?: uiState.value.tfnNumberLisence,
           transRef = transRef
        )
        Log.d("LINKPLATE", "$linkTfnRequest")
        // The loader is set here and cleared by each emission. Success or NoContent leads to
        // getUserProfile, which navigates onward; any other result goes to parseErrorMessage.
        _uiState.value = uiState.value.build {
            loader = true
            viewModelScope.launch {
                profileRepository.linkTrafficFileNumber(linkTfnRequest).collect {
                    _uiState.value = uiState.value.build { loader = false }
                    if (it is NetworkResult.Success<*> || it is NetworkResult.NoContent<*>) {
                        getUserProfile()
                    } else if (it is NetworkResult.NoContent<*>) {
                        navController.navigate(ProfileDirection.confirmationLinkTFN.destination)
                    } else {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    /**
     * Packs the plate form into OtpApiData and opens the shared OTP screen; nothing is linked
     * until the OTP result returns through listenForOtpVerificationResult. The !! operators throw
     * NullPointerException if no code or category has been chosen.
     */
    fun linkByPlateDetailsWithOtp(context: Context) {
        val plateOtpApiData = OtpApiData(
            mobileNumber = "",
            countryCode = "971",
           trafficFileNumber = uiState.value.tfnNumber,
            plateNumber = uiState.value.vehiclePlateNumber,
            plateCode = uiState.value.vehicleCode!!,
            plateCategory = uiState.value.vehicleCategoryCode!!,
           birthDate = uiState.value.birthDate
        )
        CommonOtpVerificationScreenRoute.navigateTo(
            navController = navController,
           extra = OtpFeatureExtra(
                featureOtp = FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_PLATE_DETAILS,
                otpType = OtpType.Phone,
               otpScreenUiData = OtpScreenUiData(
                   headerTitle = context.getString(R.string.mobile_verification_label),
                   headerSubtitle = context.getString(R.string.mobile_verification_subtitle),
                   contentTitle = context.getString(R.string.mobile_verification_subtitle),
                   contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
                        context = context,
                        otpType = OtpType.Phone,
                       emailOrMobileNumberPayload = ""
                    )
                ),
                otpApiData = plateOtpApiData
            )
        )
    }

    /**
     * Same OTP screen text as the plate path, but with the licence feature id and the licence
     * fields; the plate fields are left to OtpApiData's defaults.
     */
    fun linkByLicenseDetails(context: Context) {
        val plateOtpApiData = OtpApiData(
            mobileNumber = "",
            countryCode = "971",
           trafficFileNumber = uiState.value.tfnNumberLisence,
            licenseNumber = uiState.value.lisenceNumber,
            licenseIssueDate = uiState.value.issueDate
        )

        CommonOtpVerificationScreenRoute.navigateTo(
            navController = navController,
           extra = OtpFeatureExtra(
                featureOtp = FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_LICENSE_DETAILS,
                otpType = OtpType.Phone,
               otpScreenUiData = OtpScreenUiData(
                   headerTitle = context.getString(R.string.mobile_verification_label),
                   headerSubtitle = context.getString(R.string.mobile_verification_subtitle),
                   contentTitle = context.getString(R.string.mobile_verification_subtitle),
                   contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
                        context = context,
                        otpType = OtpType.Phone,
                       emailOrMobileNumberPayload = ""
                    )
                ),
                otpApiData = plateOtpApiData
            )
        )
    }

    /**
     * A null message changes nothing. JSON with errorDescription shows that text; for example,
     * {"errorDescription":"Invalid TFN"} gives "Invalid TFN". JSON without it shows a generic
     * message, and text that is not JSON sets an empty message. All three cases set isError and
     * show the error sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", "$networkResponse")
        networkResponse?.let { response ->
            try {
                val jsonObj = JSONObject(response)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        remoteErrorMessage =
                            jsonObj.getString("errorDescription") ?: ""
                       isError = true
                        isRemoteErrorSheetVisible = true
                    } else {
                        remoteErrorMessage = "Internal server error"
                       isError = true
                        isRemoteErrorSheetVisible = true
                    }
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = ""
                   isError = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Sets the sheet flag to null and leaves remoteErrorMessage and isError unchanged.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build { isRemoteErrorSheetVisible = null }
    }

    /**
     * Uses the navController passed in, not the field. Each non-null result is first cleared
     * through resetTheSuccessResult and then acted on; only a result with a transaction reference
     * starts the link request.
     */
    fun listenForOtpVerificationResult(navController: NavController) {
        viewModelScope.launch {
            CommonOtpVerificationScreenRoute
                .collectResultAsStateFlow(navController)
                .collect { otpResult ->
                    otpResult?.let { result ->
                        CommonOtpVerificationScreenRoute.resetTheSuccessResult(navController)
                        result.transactionRef?.let {
                            linkTrafficFileNumber(it)
                        }
                    }
                }
        }
    }

    /**
     * On Success with data, the profile fields are written to the data store in a separately
     * launched coroutine, so the navigation below runs without waiting for those writes. Names and
     * username fall back to empty strings when null.
     */
    private fun getUserProfile() {
        viewModelScope.launch {
            commonProfileRepository.getProfileUser().collect {
                if (it is NetworkResult.Success<UserProfile>) {
                    it.data?.let { userProfile ->
                        viewModelScope.launch {
                            rtaDataStore.setPhoneNumber(userProfile?.mobileNumber.toString())
                            rtaDataStore.setUserEmail(userProfile?.email.toString())
                            rtaDataStore.setUserFirstName(userProfile?.firstName ?: "")
                            UserManager.instance.image = userProfile?.image
                            rtaDataStore.setUserLastName(userProfile?.lastName ?: "")
                            rtaDataStore.setUserProfile(userProfile)
                            rtaDataStore.setTFN(userProfile?.trafficNumber ?: "")
                            rtaDataStore.setUserName(userProfile?.username ?: "")
                        }
                    }
                    navController.navigate(ProfileDirection.confirmationLinkTFN.destination)
                } else {
                    // When the profile can't be fetched, the plate form's traffic file number is
                    // cached as the TFN, and the confirmation screen still opens.
                    val tfnNumber = uiState.value.tfnNumber
                    rtaDataStore.setTFN(tfnNumber)
                    navController.navigate(ProfileDirection.confirmationLinkTFN.destination)
                }
            }
        }
    }

    /**
     * Clears the back stack up to and including the graph's start destination, so pressing back on
     * the dashboard does not return to the linking flow.
     */
    fun navigateToDashboard() {
        navController.navigate(DashboardDirection.root.destination) {
            popUpTo(navController.graph.startDestinationId) {
                inclusive = true
            }
        }
    }

    /**
     * Pushes the link screen onto the current back stack with no popping.
     */
    fun navigateToLinkTFN() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }
}
