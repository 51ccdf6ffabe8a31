/*
 * Collects the contact details for a parking permit application, submits the permit request and
 * moves to the success screen or shows an error sheet. setController must run first: it stores the
 * NavController and screen arguments, which are lateinit, and starts collectors that fill the
 * phone number, email and user name from RtaDataStore. The screen then sends edits through
 * handleCommonEventListener, and navigateToSuccess builds a SubmitPermitRequest from the arguments
 * and the current uiState and sends it through ParkingRepository. All screen state lives in one
 * MutableStateFlow. Every change assigns the result of build called on the current value.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ContactDetailScreenArguments
import com.cysaria.common.dao.Document
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PermitContactDetailsKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.addDaysToDate
import com.cysaria.common.utils.getDate
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.ApplicationAddress
import com.cysaria.parking.dao.parking.Plate
import com.cysaria.parking.dao.parking.SubmitPermitRequest
import com.cysaria.parking.dao.parking.SubmitPermitResponse
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.ApplyPodManager
import com.cysaria.parking.utils.ApplyType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject

/**
 * Calling onBackClicked or navigateToSuccess before setController throws
 * UninitializedPropertyAccessException, because both read the lateinit navController and
 * arguments.
 */
@HiltViewModel
class ContactDetailViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {
    /**
     * Only this class writes the state. The screen reads it through the read-only uiState view
     * below.
     */
    private val _uiState = MutableStateFlow(ContactDetailState())
    val uiState: StateFlow<ContactDetailState> = _uiState
    lateinit var navController: NavController
    lateinit var arguments: ContactDetailScreenArguments

    /**
     * Each call starts three more collectors on viewModelScope. They run until the ViewModel is
     * cleared or their flows end, so any value the data store emits later replaces what the user
     * typed in that field.
     */
    fun setController(controller: NavController, arguments: ContactDetailScreenArguments) {
        navController = controller
        this.arguments = arguments

        _uiState.value = uiState.value.build {
            arguments.verifyEligibilityData?.mobileNumber

            viewModelScope.launch {
                rtaDataStore.getPhoneNumber()
                    .onEach {
                        // The prefix is dropped only when the stored number starts with it. For
                        // example, "971501234567" becomes "501234567", which has nine characters
                        // and so fits the limit checked in handleChangedEvent.
                        _uiState.value = uiState.value.build { contactNumberValue = it.removePrefix("971") }
                    }.launchIn(this)
            }

            viewModelScope.launch {
                rtaDataStore.getUserEmail().onEach {
                    _uiState.value = uiState.value.build { emailAddressValue = it }
                }.launchIn(this)
            }

            viewModelScope.launch {
                rtaDataStore.getUserProfile().onEach {
                    // A null profile leaves the state unchanged, and a null username is stored as
                    // an empty string.
                    it?.let {
                        _uiState.value = uiState.value.build { userName = it.username ?: "" }
                    }
                }.launchIn(this)
            }
        }

    }


    /**
     * Change, focus and click events are routed by type. Any other CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            else -> {}
        }
    }

    private fun handleClickActionEvent(key: String) {
    }

    private fun handleFocusedEvent(key: String, isFocused: Boolean) {
    }

    /**
     * Keys are matched against the enum constant names. An event whose key matches neither
     * constant changes nothing.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == PermitContactDetailsKeys.onChangedEmailAddress.name) {
            _uiState.value = uiState.value.build {
                emailAddressValue = value
            }
        } else if (key == PermitContactDetailsKeys.onChangedContactNumber.name) {

            _uiState.value = uiState.value.build {
                // A value longer than nine characters is dropped and the previous number stays.
                // For example, typing a tenth digit leaves the nine-digit value in place.
                if (value.length <= 9) {
                    contactNumberValue = value
                }
            }
        }
    }


    /**
     * Navigation happens later, inside the coroutine started by submitRequest, and only when the
     * response is a Success.
     */
    fun navigateToSuccess() {

        submitRequest()
    }

    fun onBackClicked() {
        navController.navigateUp()

    }


    /**
     * Blocks the calling thread until both stores give their first value. The result joins first
     * and last name with a space, so an empty first name with last name "B" gives " B".
     */
    fun getApplicantName(): String {
        var foreName = ""
        var surName = ""
        runBlocking {
            foreName = rtaDataStore.getUserFirstName().first()


            surName = rtaDataStore.getUserLastName().first()
        }
        return "$foreName $surName"
    }

    private fun submitRequest() {

        // The loading flag is set before the request is built. Every outcome below clears it,
        // whether success, error result or exception.
        _uiState.value = uiState.value.build { isLoading = true }

        // The flag decides which eligibility data fills the applicant fields. Contact details come
        // from uiState in both cases.
        val request = if (arguments.isApplyForMySelf) {
            applyForMySelfRequest()
        } else {
            applyForSomeOneElseRequest()
        }
        Log.e("Submit", request.toString())
        viewModelScope.launch {
            try {

                // Only the first value emitted by the repository flow is used. Any result that is
                // not NetworkResult.Success goes to the error branch.
                val result = parkingRepository.submitPermitRequest(request).first()
                _uiState.value = uiState.value.build { isLoading = false }

                if (result is NetworkResult.Success) {
                    println(result.data)
                    // Any flowType other than the POD name, including null, goes to the success
                    // screen with SE. A null response or applicationID turns into the text "null"
                    // through toString.
                    if (arguments.flowType == ApplyType.POD.name) {
                        navController.navigate(
                            ParkingDirection.navigatePermitSuccessScreenRoute(
                                PermitSuccessArguments(
                                    ApplyType.POD.name,
                                    (result.data as SubmitPermitResponse?)?.applicationID.toString()
                                )
                            ).destination
                        )
                    } else {
                        navController.navigate(
                            ParkingDirection.navigatePermitSuccessScreenRoute(
                                PermitSuccessArguments(
                                    ApplyType.SE.name,
                                    (result.data as SubmitPermitResponse?)?.applicationID.toString()
                                )
                            ).destination
                        )
                    }
                } else {
                    Log.e("Error", result.message.toString())
                    // When the message is null, parseErrorMessage changes nothing, so only the
                    // loading flag has been cleared.
                    parseErrorMessage(result.message)

                }
            } catch (e: Exception) {
                Log.e("Exception", e.message.toString())
                // Any exception thrown while collecting or navigating ends here. It clears loading
                // and sets a fixed message so the error sheet can show.
                _uiState.value = uiState.value.build {
                    isLoading = false
                    remoteErrorMessage = "Internal server error"
                    isRemoteErrorSheetVisible = true
                    isError = true
                }

            }
        }
    }

    //this function is used to parse the network response and update the ui values for error like errorDescription.
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                // When the JSON has no "errorDescription", the message is set to an empty string
                // while the sheet and error flags are still set to true.
                val jsonObj = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    remoteErrorMessage =
                        if (jsonObj.has("errorDescription")) jsonObj.getString("errorDescription") ?: "" else ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
                println(uiState.value.remoteErrorMessage)
            } catch (exception: JSONException) {
                // A body that is not JSON, a network failure's for one, shows a generic text, as
                // the screen opens the sheet only for a non-empty message.
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = "Internal server error"
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
            }
        }
    }

    /**
     * Clears the message and the error flag but leaves isRemoteErrorSheetVisible as it is.
     */
    fun resetBottomSheetState() {
        _uiState.value = uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }

    /**
     * Builds the request from verifyEligibilityData for an applicant applying for themselves.
     */
    private fun applyForMySelfRequest(): SubmitPermitRequest {
        var mRequest: SubmitPermitRequest? = null
        // The expiry is 3 * 365 = 1095 days after today, built with the pattern dd/MM/yyyy. The
        // slashes are then swapped for dashes, matching what is done to the start date. A span
        // that contains a leap day makes this one day short of three calendar years.
        val SE_ExpiryDate = addDaysToDate(getDate().toString(), 3 * 365, "dd/MM/yyyy").replace("/", "-")
        val SE_StartDate = getDate().toString().replace("/", "-")

        Log.e("Dates->", "StartDate::$SE_StartDate" + "  Expiry date ::" + SE_ExpiryDate+" "+uiState.value.userName)
        val plateNumbersList = ArrayList<Plate>()
        val defaultDocument = ArrayList<Document>()


        // Only the main vehicle is sent, always marked primary ("1"). Missing plate fields become empty
        // strings instead of nulls.
        plateNumbersList.add(
            Plate(
                isPrimaryPlate = "1",
                plateCategoryId = arguments.selectedMainVehicleList?.plateInfo?.plateCategoryId ?: "",
                plateCodeId = arguments.selectedMainVehicleList?.plateInfo?.plateCodeId ?: "",
                plateEmirateId = arguments.selectedMainVehicleList?.plateInfo?.plateEmirateId ?: "",
                plateNumber = arguments.selectedMainVehicleList?.plateInfo?.plateNumber ?: ""
            ))


        // The documents are read from the shared ApplyPodManager instance, so they must be stored
        // there before submitting. Missing Arabic and English names are sent as "-". The userID
        // sent is the profile user name held in uiState.
        mRequest = SubmitPermitRequest(
            applicantEmiratesId = arguments.verifyEligibilityData?.emirateID,
            applicantName = getApplicantName(),
            applicationAddress = ApplicationAddress(
                uiState.value.emailAddressValue,
                uiState.value.contactNumberValue
            ),
            customerArabicName = arguments.verifyEligibilityData?.customerArabicName?:"-",
            customerEnglishName = arguments.verifyEligibilityData?.customerEnglishName?:"-",
            customerTypeID = arguments.customerTypeID,
            dateOfBirth = arguments.verifyEligibilityData?.birthDateYear,
            documentList = ApplyPodManager.instance.listDocument,
            durationID = arguments.durationId,
            emirateIDNumber = arguments.verifyEligibilityData?.emirateID,
            expiryDate = SE_ExpiryDate,
            latitude = arguments.latitude.toString(),
            longitude = arguments.longitude.toString(),
            ownerMobileNumber = arguments.verifyEligibilityData?.mobileNumber,
            plateList = plateNumbersList,
            startDate = SE_StartDate,
            userID= uiState.value.userName
        )

        return mRequest

    }

    /**
     * Matches applyForMySelfRequest except that the identity, name, birth date and owner mobile
     * fields come from verifyEligibilitySomeOneElseData.
     */
    private fun applyForSomeOneElseRequest(): SubmitPermitRequest {
        var mRequest: SubmitPermitRequest? = null
        val SE_ExpiryDate = addDaysToDate(getDate().toString(), 3 * 365, "dd/MM/yyyy").replace("/", "-")
        val SE_StartDate = getDate().toString().replace("/", "-")


        Log.e("Dates->", "StartDate::$SE_StartDate" + "  Expiry date ::" + SE_ExpiryDate+" "+uiState.value.userName)
        val plateNumbersList = ArrayList<Plate>()
        val defaultDocument = ArrayList<Document>()

        plateNumbersList.add(
            Plate(
                isPrimaryPlate = "1",
                plateCategoryId = arguments.selectedMainVehicleList?.plateInfo?.plateCategoryId
                    ?: "",
                plateCodeId = arguments.selectedMainVehicleList?.plateInfo?.plateCodeId ?: "",
                plateEmirateId = arguments.selectedMainVehicleList?.plateInfo?.plateEmirateId ?: "",
                plateNumber = arguments.selectedMainVehicleList?.plateInfo?.plateNumber ?: ""
            ))



        // applicantName still comes from getApplicantName, so it is the signed-in user's stored
        // first and last name, not the other person's name.
        mRequest = SubmitPermitRequest(
            applicantEmiratesId = arguments.verifyEligibilitySomeOneElseData?.emirateID,

            applicantName = getApplicantName(),
            applicationAddress = ApplicationAddress(
                applicantEmail = uiState.value.emailAddressValue,
                contactNo= uiState.value.contactNumberValue
            ),
            customerArabicName = arguments.verifyEligibilitySomeOneElseData?.customerArabicName?:"-",
            customerEnglishName = arguments.verifyEligibilitySomeOneElseData?.customerEnglishName?:"-",
            customerTypeID = arguments.customerTypeID,
            dateOfBirth = arguments.verifyEligibilitySomeOneElseData?.birthDateYear,
            documentList = ApplyPodManager.instance.listDocument,
            durationID = arguments.durationId,
            emirateIDNumber = arguments.verifyEligibilitySomeOneElseData?.emirateID,
            expiryDate = SE_ExpiryDate,
            latitude = arguments.latitude.toString(),
            longitude = arguments.longitude.toString(),
            ownerMobileNumber = arguments.verifyEligibilitySomeOneElseData?.mobileNumber,
            plateList = plateNumbersList,
            startDate = SE_StartDate,
            userID= uiState.value.userName

        )

        return mRequest

    }
}
