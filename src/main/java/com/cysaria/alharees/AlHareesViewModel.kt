/*
 * Holds the state of a complaint form and drives it from UI events to submission. The fields
 * covered are the reported party, the initiator, witnesses, a cascading agency, department,
 * section and place lookup, and up to three images. Components send CommonEvent objects to
 * handleCommonEventListener, which routes each by type and key to a handler. Each handler replaces
 * the whole AlHareesState with what build returns for a matching action object. On creation the
 * class loads the static expandable sections, requests the agency lookup, and collects login and
 * profile values so a signed-in user's initiator fields fill in. navigateToSuccess starts the
 * chain of image upload, then complaint submission, then navigation or an error message, so
 * navController must be assigned before it is called.
 */
package com.cysaria.alharees

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.alharees.data.AlHaressSubmitComplaintRequest
import com.cysaria.alharees.data.ExpandedListItem
import com.cysaria.alharees.data.LookUpApiHarees
import com.cysaria.alharees.data.ReportIssueModel
import com.cysaria.alharees.data.WitnessExpandedListItem
import com.cysaria.alharees.data.WitnessModel
import com.cysaria.alharees.data.WitnessSavedData
import com.cysaria.alharees.data.Witnesse
import com.cysaria.alharees.data.Data
import com.cysaria.alharees.data.WitnessData
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.AlHareesSuccessArguments
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.AlHareesEventsKeys.*
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.utils.bitmapToBase64
import com.cysaria.common.utils.getBitmapSizeInMB
import com.cysaria.common.utils.getImageInfoFromUri
import com.cysaria.navigation.SuggestionReportsDirection
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * The three dependencies are injected. The data store supplies the login flag and profile values,
 * one repository serves lookups and complaint submission, and the other uploads image files.
 */
class AlHareesViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val reportSuggestionRepository: ReportSuggestionRepository,
    private val uploadDocumentRepository: UploadDocumentRepository
) : ViewModel() {

    /**
     * Every change in this class replaces the whole value through build, and uiState gives the
     * same flow to readers as a read-only StateFlow.
     */
    internal val _uiState = MutableStateFlow(AlHareesState())
    val uiState: StateFlow<AlHareesState> = _uiState
    /**
     * Must be assigned before submitComplaint gets a result, because both success branches call
     * navigate on it. An unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Filled once by getData from the static Data and WitnessData lists. After that,
     * changeItemValue replaces single entries by index.
     */
    internal val itemsList = MutableStateFlow<List<ExpandedListItem>>(emptyList())
    internal val witnessList = MutableStateFlow<List<WitnessExpandedListItem>>(emptyList())
    val items: StateFlow<List<ExpandedListItem>>
        get() = itemsList
    val witness: StateFlow<List<WitnessExpandedListItem>>
        get() = witnessList
    /**
     * Forwarded as is in AlHareesSuccessArguments when a submission succeeds.
     */
    var flowType: String =""
    /**
     * Chooses which field a SELECTED_COUNTRY bottom-sheet result is written to. Only
     * "ReporterParty", "Witness" and "ComplaintIndicator" write a field. Any other value writes no
     * code but still clears the search text.
     */
    var countryCodeSectionType = "ReporterParty"

    /**
     * The profile collectors below are launched, not awaited; renderUserInformation runs again as
     * the login flag and each profile value arrive, so a signed-in user's initiator fields fill in
     * once they do.
     */
    init {
        // initUserType is launched first so the login flag can reach the state. Until it does,
        // renderUserInformation changes no initiator field.
        initUserType()
        getData()
        getLookup("Agency")
        viewModelScope.launch {
            // The user name is only stored here. renderUserInformation does not read it, so no
            // render call follows.
            rtaDataStore.getUserName().collect { token ->
                userName = token
            }
        }
        viewModelScope.launch {
            rtaDataStore.getPhoneNumber().collect { token ->
                contactNumber = token
                // Each profile collector stores its value and then re-renders. Whichever value
                // arrives last completes the initiator fields, so the arrival order does not
                // matter.
                renderUserInformation()
            }
        }
        viewModelScope.launch {
            rtaDataStore.getUserEmail().collect { token ->
                userEmail = token
                renderUserInformation()
            }
        }
        viewModelScope.launch {
            rtaDataStore.getUserFirstName().collect { token ->
                userFirstName = token
                renderUserInformation()
            }
        }
        viewModelScope.launch {
            rtaDataStore.getUserLastName().collect { token ->
                userLastName = token
                renderUserInformation()
            }
        }
        // Applies whatever state and profile values exist at this point, before any collector has
        // necessarily emitted.
        renderUserInformation()
    }
    internal var contactNumber: String? = null
    internal var userName: String? = null
    internal var userEmail: String? = null
    internal var userFirstName: String? = null
    internal var userLastName: String? = null
    /**
     * Maps the login flag to UserType.LOGGED_IN, or to null when logged out, and stores only the
     * enum name in the state.
     */
    private fun initUserType() {
        viewModelScope.launch {
            rtaDataStore.getIsUserLoggedin().collect { isLoggedIn ->
                val userType = if (isLoggedIn) {
                    UserType.LOGGED_IN
                } else {
                    null
                }
                // A logged-out user is stored as an empty string, not a type name.
                _uiState.value = _uiState.value.build { this.userType = userType?.name ?: "" }
                renderUserInformation()
            }
        }
    }

    private fun renderUserInformation() {
        // The stored name string is parsed back into a UserType. Only LOGGED_IN writes the
        // initiator fields, and the else branch leaves the state untouched.
        when (UserType.fromString(_uiState.value.userType)) {
            UserType.TOURIST, UserType.TOURISTPOD,UserType.RESIDENTPOD,UserType.RESIDENT -> TODO()
            UserType.LOGGED_IN -> {
                _uiState.value = uiState.value.build {
                    // Missing parts become empty strings around a single space. For example, first
                    // name "Ann" and a null last name give "Ann " with a trailing space.
                    fullNameInitiator = (userFirstName?:"") + " " + (userLastName?:"")
                    emailInitiator = userEmail ?:""
                    // Strips a leading "971" only. For example, "971501234567" becomes
                    // "501234567", a number without that prefix stays unchanged, and a null number
                    // becomes "".
                    complaintPhoneIndicator = contactNumber?.removePrefix("971") ?:""
                }
            }
            else -> {}
        }
    }

    /**
     * The single public entry point for component events. Event types not listed fall into the
     * else branch and change nothing.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }

            is CommonEvent.ComponentObjectChangedEvent<*> -> {
                handleComponentObjectChangedEvent(event.key,event.value)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }
            else -> {}
        }
    }

    /**
     * Only DeleteWitnessOnClicked is handled. Its value must be a WitnessSavedData, since the cast
     * throws ClassCastException for any other type.
     */
    private fun <T> handleComponentObjectChangedEvent(key: String, value: T) {
        when (key) {
            AlHareesEventsKeys.DeleteWitnessOnClicked.name -> {
                System.out.print(" removing called ")
                val witnessSavedData = value as WitnessSavedData
                _uiState.value =
                    uiState.value.build(ComponentObjectRemoval(witnessSavedData))
            }
        }
    }

    /**
     * Handles picks from bottom-sheet lists. The agency, department and section picks each request
     * the next lookup level.
     */
    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            BottomSheetEventKeys.SELECTED_COUNTRY.name -> {
                _uiState.value = uiState.value.build {
                  when (countryCodeSectionType) {
                      "ReporterParty" -> {
                          reporterCountryCode =  value
                      }
                      "Witness" -> {
                          witnessesState.witnessCountryCode =  value
                      }
                      "ComplaintIndicator" -> {
                          codeInitiator =  value

                      }
                  }
                    // Runs after any country pick, whatever section received it, so the next
                    // country search starts empty.
                    searchCountryCode = ""
                }
            }

            // The agency name is applied first, then its id becomes parentId for the "Department"
            // lookup. The value must equal a name in agencyLookupList, because first throws
            // NoSuchElementException when nothing matches.
            AlHareesEventsKeys.SelectedAgencyOnClick.name -> {
                _uiState.value = uiState.value.build(ApplyAgencySelection(value))
                val item =
                    uiState.value.agencyLookupList.first { item -> item.name == value }
                getLookup("Department", item.id.toString())
            }

            AlHareesEventsKeys.SelectedDepartmentOnClick.name -> {
                // Same pattern one level down. The department's id requests the "Section" lookup,
                // and the value must match a name in departmentLookupList.
                _uiState.value = uiState.value.build(SetDepartmentSelected(value))
                val item =
                    uiState.value.departmentLookupList.first { item -> item.name == value }
                getLookup("Section", item.id.toString())
            }
            AlHareesEventsKeys.SelectedSectionOnClick.name -> {
                // The section's id requests the "ComplaintPlace" lookup, and the value must match
                // a name in sectionLookupList.
                _uiState.value = uiState.value.build(SetSectionSelected(value))
                val item =
                    uiState.value.sectionLookupList.first { item -> item.name == value }
                getLookup("ComplaintPlace", item.id.toString())
            }
            // The place of complaint is the last level, so no further lookup is requested.
            AlHareesEventsKeys.SelectedComplaintPlaceOnClick.name -> {
                _uiState.value = uiState.value.build(SetSelectedPlaceOfComplaint(value))
            }
        }
    }

    /**
     * Maps each text-change key to its state action. Keys come both from AlHareesEventsKeys,
     * imported with a star, and from CreateAccountEvent, and a key without a branch is ignored.
     */
    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                _uiState.value = uiState.value.build(SetSearchCountryCode(value))
            }
            ComplaintDescriptionChanged.name -> {
                _uiState.value = uiState.value.build(SetComplaintDescription(value))
            }
            ComplaintMadeChanged.name -> {
                _uiState.value = uiState.value.build(SetComplaintMade(value))
            }
            ComplaintSubmittedDateChanged.name -> {
                _uiState.value =
                    uiState.value.build(SetComplaintSubmittedDate(value))
            }
            FullNameChanged.name -> {
                _uiState.value =
                    uiState.value.build(SetFullNameReported(value))
            }
            EmailChanged.name -> {
                _uiState.value =
                    uiState.value.build(EmailReportedChange(value))
            }
            // The reported party's phone number arrives under a key shared with account creation,
            // not an AlHarees key.
            CreateAccountEvent.PhoneNumberChanged.name -> {
                _uiState.value =
                    uiState.value.build(PhoneNumberChange(value))
            }
            ComplaintIndicatorFullNameChanged.name -> {
                _uiState.value = uiState.value.build(FullNameInitiatorChange(value))
            }
            ComplaintIndicatorEmailChanged.name -> {
                _uiState.value = uiState.value.build(EmailInitiatorChange(value))
            }
            ComplaintIndicatorPhoneChanged.name -> {
                _uiState.value = uiState.value.build(
                    SetComplaintPhoneIndicator(value)
                )
            }
            WitnessFullNameChanged.name -> {
                _uiState.value =
                    uiState.value.build(
                        SetWitnessFullName(value)
                    )
            }
            WitnessJobTitleChanged.name -> {
                _uiState.value =
                    uiState.value.build(
                        SetWitnessJobTitle(value)
                    )
            }
            WitnessPhoneNumberChanged.name -> {
                _uiState.value =
                    uiState.value.build(
                        SetWitnessPhoneNumber(value)
                    )
            }
            // A typed witness code goes through SetWitnessCountryCode. A code picked in the bottom
            // sheet instead writes witnessesState.witnessCountryCode directly when
            // countryCodeSectionType is "Witness".
            WitnessCountryCodeChanged.name -> {
                _uiState.value =
                    uiState.value.build(
                        SetWitnessCountryCode(value)
                    )
            }
            // Image removal arrives as a change event, and its value string goes to ClearImage
            // unchanged.
            RemoveSelectedImage.name -> {
                _uiState.value =
                    uiState.value.build(
                        ClearImage(
                            value
                        )
                    )
            }
        }
    }

    /**
     * Focus events carry one boolean. For SubmittedBeforeCheck and ConfidentialInterviewSwitch
     * that boolean is the checked or switched state given to the action. The date and
     * complaint-indicator keys have empty branches and leave the state unchanged.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {
        when (key) {
            DateFocused.name -> {

            }
            SubmittedBeforeCheck.name -> {
                _uiState.value =
                    uiState.value.build(
                        SubmittedBeforeFocus(
                            focused
                        )
                    )
            }
            ConfidentialInterviewSwitch.name -> {
                _uiState.value =
                    uiState.value.build(
                        ConfidentialInterviewFocus(
                            focused
                        )
                    )
            }
            ComplaintMadeFocused.name -> {
                _uiState.value =
                    uiState.value.build(
                        ComplaintFocus(
                            focused
                        )
                    )
            }
            FullNameFocused.name -> {
                _uiState.value =
                    uiState.value.build(
                        FullNameFocus(
                            focused
                        )
                    )
            }
            EmailFocused.name -> {
                _uiState.value =
                    uiState.value.build(
                        EmailFocus(
                            focused
                        )
                    )
            }
            CreateAccountEvent.PhoneNumberFocused.name -> {
                _uiState.value =
                    uiState.value.build(
                        PhoneFocus(
                            focused
                        )
                    )
            }
            ComplaintIndicatorFullNameFocused.name -> {

            }
            ComplaintIndicatorEmailFocused.name -> {

            }
            ComplaintIndicatorPhoneFocused.name -> {

            }
        }
    }

    /**
     * Every click is handed to ClickActionEvent together with the ViewModel itself, so the
     * builder can call back into it.
     */
    private fun handleClickActionEvent(key: String) {
        _uiState.value = uiState.value.build(ClickActionEvent(key,this))
    }

    /**
     * Copies the static section lists into the flows on Dispatchers.Default. The items block
     * finishes before the witness block starts.
     */
    private fun getData() {
        viewModelScope.launch {

            withContext(Dispatchers.Default) {
                val listOfObjects: List<ExpandedListItem>  = Data.items
                itemsList.value = listOfObjects.toMutableList()
            }
            withContext(Dispatchers.Default) {
                val listWitnessesObjects: List<WitnessExpandedListItem> = WitnessData.items
                witnessList.value = listWitnessesObjects.toMutableList()
            }
        }
    }

    /**
     * Replaces the entry at index with a copy carrying the new expanded flag, then publishes a
     * fresh list so collectors see a new value. The index must be within the list, or the list
     * access throws IndexOutOfBoundsException.
     */
    fun changeItemValue(index: Int, expanded: Boolean, reportIssueModel: ReportIssueModel) {
        val listOfObjects  =  itemsList.value.toMutableList()
        listOfObjects[index] = listOfObjects[index].copy(
            expanded = expanded
        )
        itemsList.value = listOfObjects.toList()
    }

    /**
     * Same replacement for the witness sections, plus a state action when the second or third
     * section opens.
     */
    fun changeItemValue(index: Int, expanded: Boolean, reportIssueModel: WitnessModel) {
        val listOfObjects  =  witnessList.value.toMutableList()
        listOfObjects[index] = listOfObjects[index].copy(
            expanded = expanded
        )
        witnessList.value= listOfObjects.toList()
        // Index 1 expanded applies ChangeItemValueFirstHide, and index 2 expanded applies
        // ChangeItemValueBothHide. Collapsing a section, or any other index, leaves uiState as it
        // was.
        when (index) {
            1 -> {
                if (expanded) {
                   _uiState.value = uiState.value.build (ChangeItemValueFirstHide)
                }
            }
            2 -> {
                if (expanded) {
                    _uiState.value = uiState.value.build(ChangeItemValueBothHide)
                }
            }
        }
    }

    fun navigateToSuccess() {
    // Navigation happens later, inside submitComplaint, and only after the server reports Success
    // or NoContent.
    uploadingDocuments()

    }

    internal fun addNewWitness() {
        _uiState.value = uiState.value.build(AddNewWitnessAction)
    }

    /**
     * Merges new values into the witness at index, or appends a new witness when index is outside
     * the list.
     */
    private fun updatedWitnessInformation(
        list: List<WitnessSavedData>,
        index: Int,
        fullName: String = "",
        jobTitle: String = "",
        countryCode: String ="",
        phoneNumber: String = ""
    ): List<WitnessSavedData> {
        val updatedList = list.toMutableList()
        // For example, index 0 with fullName "" and jobTitle "Driver" keeps the old name and sets
        // the job title. Index -1, or an index equal to the list size, appends a witness with the
        // given values, and blank values stay blank.
        if (index >= 0 && index < updatedList.size) {
            // Retrieve existing data for the given index
            val existingWitness = updatedList[index]
            // Keep existing values as fallback if new values are blank
            val updatedWitness = existingWitness.copy(
                fullName = fullName.ifBlank { existingWitness.fullName },
                jobTitle = jobTitle.ifBlank { existingWitness.jobTitle },
                phoneNumber = phoneNumber.ifBlank { existingWitness.phoneNumber },
                countryCode = countryCode.ifBlank { existingWitness.countryCode }
            )
            updatedList[index] = updatedWitness

        } else {
            // Add a new witness if the index is out of range
            val newWitness = WitnessSavedData(
                fullName = fullName,
                jobTitle = jobTitle,
                phoneNumber = phoneNumber,
                countryCode  = countryCode
            )
            updatedList.add(newWitness)
        }

        return updatedList
    }

    /**
     * Requests one lookup level by name, optionally under a parent id. The response flow is handed
     * to LookupCollector along with this ViewModel and the level name.
     */
    private fun getLookup(
        name: String,
        parentId: String? = null,
    ) {
        // Loading is set synchronously, before the request coroutine starts.
        _uiState.value = uiState.value.build(SetLoadingTrue

        )

        val request = LookUpApiHarees(
            name = name,
            parentId = parentId
        )
        viewModelScope.launch {
            val response = reportSuggestionRepository.getHareesLookups(request)

            // Nothing stops a second lookup from starting while an earlier one is still being
            // collected, so responses from separate calls can overlap.
            response.collect(LookupCollector(this@AlHareesViewModel, name))
        }
    }

    /**
     * Only the images that are set are attached, in first, second, third order. With none set, the
     * complaint is submitted straight away with an empty document list. Otherwise
     * UploadDocumentsResultCollector gets the coroutine scope so it can go on to submit.
     */
    private fun uploadingDocuments() {
        _uiState.value = uiState.value.build (UploadingDocumentsStartLoading)
        val uploadDocumentList: MutableList<File> = ArrayList()
        uiState.value.firstImage?.let {
            uploadDocumentList.add(it)
        }
        uiState.value.secondImage?.let {
            uploadDocumentList.add(it)
        }
        uiState.value.thirdImage?.let {
            uploadDocumentList.add(it)
        }
        if (uploadDocumentList.isEmpty()){
            viewModelScope.launch {
                submitComplaint()
            }
        } else {
            viewModelScope.launch {
                // A new ArrayList copy of the file list is passed to the repository.
                val documentResponse = uploadDocumentRepository.uploadDocument(ArrayList(uploadDocumentList))
                documentResponse.collect(UploadDocumentsResultCollector(this@AlHareesViewModel, this))
            }
        }
    }

    /**
     * Builds the request from a snapshot of uiState and sends it. uploadDocumentList holds the
     * attachment strings from the upload step, and an empty list means no attachments.
     */
    internal suspend fun submitComplaint(uploadDocumentList: List<String> = emptyList()) {
        _uiState.value = uiState.value.build(SubmitComplaintStartLoading)
        // Each id is found by matching the selected name against its lookup list, and "" is sent
        // when nothing matches. For example, agencySelected "X" with an entry named "X" whose id
        // is 12 gives "12".
        val agencyId :String = uiState.value.agencyLookupList.firstOrNull { item -> item.name == uiState.value.agencySelected }?.id?.toString()?:""
        val emailInitiator :String = uiState.value.emailInitiator
        val complaintSubmittedDate :String = uiState.value.complaintSubmittedDate
        val complaintPhoneIndicator :String = uiState.value.complaintPhoneIndicator
        val fullNameInitiator :String = uiState.value.fullNameInitiator
        val selectedPlaceOfComplaint :String = uiState.value.selectedPlaceOfComplaint
        val complaintDescription :String = uiState.value.complaintDescription
        val complaintPlaceId :String = uiState.value.complaintPlaceLookupList.firstOrNull { item -> item.name == uiState.value.selectedPlaceOfComplaint }?.id?.toString()?:""
        val confidentialInterview :Boolean = uiState.value.confidentialInterview
        val departmentId :String = uiState.value.departmentLookupList.firstOrNull { item -> item.name == uiState.value.departmentSelected }?.id?.toString()?:""
        val complaintMade :String = uiState.value.complaintMade
        val emailReported :String = uiState.value.emailReported
        val phoneNumber :String = uiState.value.phoneNumber
        val fullNameReported :String = uiState.value.fullNameReported
        val sectionId :String = uiState.value.sectionLookupList.firstOrNull { item -> item.name == uiState.value.sectionSelected }?.id?.toString()?:""
        val hasBeenSubmittedBefore :Boolean = uiState.value.hasBeenSubmittedBefore
        val witnessListValue : List<WitnessSavedData> = uiState.value.witnessesState.witnessList
        // Witnesses are mapped by position to job title, phone number and full name. No other
        // WitnessSavedData field goes into the request.
        val witnessesListII : List<Witnesse> = witnessListValue.map { Witnesse(it.jobTitle,it.phoneNumber,it.fullName) }
        val request = AlHaressSubmitComplaintRequest(

            agencyId = agencyId,
            attachments = uploadDocumentList,
            complainedWhen = complaintSubmittedDate,
            complainerEmail = emailInitiator,
            complainerMobile = complaintPhoneIndicator,
            complainerName = fullNameInitiator,
            complaintDetails = complaintDescription,
            complaintPlaceDetails = selectedPlaceOfComplaint,
            compliantPlaceId = complaintPlaceId,
            confidential = confidentialInterview  ,
            departmentId=departmentId,
            oldComplaintPlace = complaintMade,
            reportAgainstMail = emailReported,
            reportAgainstMobile = phoneNumber,
            reportAgainstName = fullNameReported,
            sectionId = sectionId,
            submittedBefore = hasBeenSubmittedBefore,
            witnesses = witnessesListII
        )
        // The repository returns a flow, and each emission below is one result for this
        // submission.
        val response = reportSuggestionRepository.submitComplaintAlHarees(request)
        // SubmitComplaintStopLoading runs for every emission, including any loading result, before the
        // type is checked. Success and NoContent both navigate to the success screen with the
        // current flowType.
        response.collect {
            _uiState.value = uiState.value.build (SubmitComplaintStopLoading)
            Log.e("Zones", it.toString())

            when (it) {
                is NetworkResult.Success -> {
                    it.data?.let {
                        Log.e("Submit",it.toString())
                    }
                    // Navigates to the destination of the success direction, built with the
                    // current flowType.
                    navController.navigate(
                        SuggestionReportsDirection.alHareesSuccessNavigation(
                            AlHareesSuccessArguments(
                                flowType = flowType
                            )
                        ).destination)
                }
                is NetworkResult.NoContent -> {
                        navController.navigate(
                            SuggestionReportsDirection.alHareesSuccessNavigation(
                                AlHareesSuccessArguments(
                                    flowType = flowType
                                )
                            ).destination)
                }
                else -> {
                    // Any other result passes its message on to be parsed as an error body.
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * A null message changes nothing. If the body is not JSON, or has no "errorDescription"
     * string, getString throws JSONException and ExceptionErrorMessage is applied instead of
     * ErrorMessageBuilder.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError",networkResponse.toString())
        networkResponse?.let { errorMessage ->
            try{
                val jsonObject = JSONObject(errorMessage)
                // Extract specific values
                val errorDescription = jsonObject.getString("errorDescription")
                // errorDescription is read only so that a body without it fails with
                // JSONException. ErrorMessageBuilder then receives the whole JSON object.
                println("Des->$errorDescription")
                _uiState.value = uiState.value.build(ErrorMessageBuilder(jsonObject))

            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(ExceptionErrorMessage)
            }
        }
    }
    /**
     * Stores a picked gallery image in the slot named by selectedImage. The image info may be null
     * and is passed to SaveImageUriToSlot as is, together with the uri and context.
     */
    fun saveImageUri(uri: Uri,selectedImage:String,context:Context) {
        val info =  getImageInfoFromUri(uri,context)
        println("info ${info?.name}")
        println(info)
        _uiState.value = uiState.value.build(SaveImageUriToSlot(
            selectedImage = selectedImage,
            uri = uri,
            context = context,
            imageInfo = info
        ))
    }

    /**
     * The Base64 string and the size in megabytes are only printed. The state action receives the
     * bitmap itself, together with the slot name and context.
     */
    fun cameraLauncherBitmapImage(context: Context,bitmap: Bitmap,selectedImage:String) {
        val base64Image = bitmapToBase64(bitmap)
        println("Size")
        val size = getBitmapSizeInMB(bitmap)
        println(size)
        println(base64Image)
        _uiState.value = uiState.value.build(CameraLauncherBitmapImageAction(
            selectedImage = selectedImage,
            bitmap = bitmap,
            context = context
        ))
    }

    /**
     * Applies ResetErrorState, typically after the UI has shown an error produced by
     * parseErrorMessage.
     */
    fun resetErrorState() {
        _uiState.value = uiState.value.build (ResetErrorState)
    }


}
