/*
 * Drives the electric scooter theory-lecture screen: it builds the guest's licensing credentials
 * from RtaDataStore, asks VehicleLicenseRepository for lecture topics, and publishes loader,
 * error, count and selected-lecture changes through one StateFlow of OnlineTheoryLecturesStates.
 * setController must run first, since it stores the NavController and builds the auth pair that
 * every later request sends. For a "start_theory" flow the application is first moved back to the
 * THEORY_LECTURE step, and only then is the lecture list fetched; "re_start_theory" fetches the
 * previous topic instead. Whenever a fetched topic list is entirely COMPLETED, the application is
 * advanced to THEORY_TEST and the app navigates to the topics list view. Server errors become a
 * message and a visible error-sheet flag.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterLesson
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.OnlineTheoryLecturesStates
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Built by Hilt from two sources: the data store that holds the application reference and guest
 * identity, and the repository that returns each request as a flow of NetworkResult.
 */
@HiltViewModel
class OnlineTheoryLecturesViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleLicenseRepository: VehicleLicenseRepository
) : ViewModel(){
    /**
     * Must be set before any response whose topics are all COMPLETED arrives, because
     * allTopicsCompleted navigates through it; setController assigns it before launching any
     * request.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(OnlineTheoryLecturesStates())

    /**
     * Read-only view of _uiState; every change copies the current state, so fields a step does not
     * name keep their values.
     */
    val uiState: StateFlow<OnlineTheoryLecturesStates> = _uiState


    /**
     * First is the licensing auth type, second the JSON credential payload; both stay empty until
     * createPayloads finishes inside setController, so requests started earlier send empty
     * strings.
     */
    private var userPayload: Pair<String, String> = Pair("","")


    fun setController(controller: NavController,  arguments: MadinaTiMainScreenArguments){
        navController = controller
        viewModelScope.launch {
            // The pair is assigned before either branch runs, so the requests those branches
            // launch read the finished values.
            userPayload = createPayloads()
            // Any other flowType starts no request and leaves the screen in its initial state.
            if(arguments.flowType  == "start_theory") {
                proceedTheoryAgain {
                    getTheoryLecturesList()
                }
            }else if(arguments.flowType  == "re_start_theory") {
                getPreviousLectures()
            }
        }
    }


    fun getNextLectures() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            val id: String = rtaDataStore.getEScooterApplicationReferenceno().first()
            val nextLectureList = vehicleLicenseRepository.getEScooterNextTopic(id, userPayload.first,userPayload.second)
            // Each emission clears the loader before it is handled, so a flow that emits several
            // results updates the state once per result.
            nextLectureList.collect { networkResponse ->
                _uiState.value = _uiState.value.copy(loader = false)
                when (networkResponse) {
                    is NetworkResult.Success -> {
                        val nextLectureResponse = networkResponse.data
                        // With no response body or topic list, size is null and toString stores
                        // the text "null"; five topics store "5".
                        _uiState.value = _uiState.value.copy(totalLectureCount = nextLectureResponse?.escooterTrsLessonTopics?.size.toString() )
                        nextLectureResponse?.let {
                            // allTopicsCompleted can also start the move to THEORY_TEST as a side
                            // effect, not just compute the flag.
                            _uiState.value = _uiState.value.copy(isLectureCompleted = allTopicsCompleted(nextLectureResponse))
                        }
                        // Each ACTIVE topic overwrites selectedLecture, so when several are ACTIVE
                        // the last in list order wins; with none, the previous selection stays.
                        nextLectureResponse?.escooterTrsLessonTopics?.forEach {
                            if(it.status == "ACTIVE") {
                                nextLectureResponse.escooterTrsLessonTopics

                                _uiState.value = _uiState.value.copy(selectedLecture = it)
                            }
                        }
                    }
                    else -> {
                        parseErrorMessage(networkResponse.message)

                    }
                }

            }
        }
    }

    /**
     * Returns true when every topic is COMPLETED, which all also reports for an empty or missing
     * list. For example, statuses [COMPLETED, COMPLETED] give true and start
     * moveApplicationToNextStep, whose success callback navigates to the topics list view with
     * argument "true". Statuses [COMPLETED, ACTIVE] give false and do nothing.
     */
    private fun allTopicsCompleted(nextLectureResponse: EScooterLesson): Boolean {
        val isCompleted = nextLectureResponse.escooterTrsLessonTopics.orEmpty().all {
            it.status == "COMPLETED"
        }
        if(isCompleted){
            moveApplicationToNextStep (){
                navController.navigate(DashboardDirection.scooterLicenseTopicsListView(MadinaTiMainScreenArguments("true")).destination)
            }
        }
        return isCompleted
    }

    /**
     * When every topic is still DRAFT, no lecture is active, so it requests the next topic to get
     * one started; an empty list also counts as all DRAFT.
     */
    private fun checkNoActiveLecture(nextLectureResponse: EScooterLesson) {
        val isAllTopicsNotStarted = nextLectureResponse.escooterTrsLessonTopics.orEmpty().all {
            it.status == "DRAFT"
        }
        if(isAllTopicsNotStarted) {
            getNextLectures()
        }
    }

    /**
     * Uses the same handling as getNextLectures but calls the previous-topic endpoint, and here
     * the completion check runs before the count is stored.
     */
    fun getPreviousLectures() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            val id: String = rtaDataStore.getEScooterApplicationReferenceno().first()
            val nextLectureList = vehicleLicenseRepository.getEScooterPreviousTopic(id, userPayload.first,userPayload.second)
            nextLectureList.collect { networkResponse ->
                _uiState.value = _uiState.value.copy(loader = false)
                when (networkResponse) {
                    is NetworkResult.Success -> {
                        val nextLectureResponse = networkResponse.data
                        if (nextLectureResponse != null) {
                            _uiState.value = _uiState.value.copy(isLectureCompleted = allTopicsCompleted(nextLectureResponse))
                        }
                        _uiState.value = _uiState.value.copy(totalLectureCount = nextLectureResponse?.escooterTrsLessonTopics?.size.toString() )
                        nextLectureResponse?.escooterTrsLessonTopics?.forEach {
                            if(it.status == "ACTIVE") {
                                nextLectureResponse.escooterTrsLessonTopics

                                _uiState.value = _uiState.value.copy(selectedLecture = it)
                            }
                        }
                    }
                    else -> {
                        parseErrorMessage(networkResponse.message)
                    }
                }

            }
        }
    }



    /**
     * Asks the server to move the application to the THEORY_TEST step, using the stored reference
     * number and userPayload.
     */
    fun moveApplicationToNextStep(
        onClick: () -> Unit = {}
    ) {
        _uiState.value = _uiState.value.copy(loader = true)

        viewModelScope.launch {
            val referenceNo = rtaDataStore.getEScooterApplicationReferenceno().first()
            val moveIncheck = MoveStepsPayLoad(referenceNo, "THEORY_TEST")
            // With no stored reference number, no request is sent and isLoading is cleared here.
            if (referenceNo != ""){
                val moveNext = vehicleLicenseRepository.userMoveToNextStep(
                    moveStepPayload = moveIncheck,
                    licencingAuthType = userPayload.first,
                    licencingAuthPayload = userPayload.second
                )
                moveNext.collect { networkResponse ->
                    _uiState.value = _uiState.value.copy(loader = false)

                    when (networkResponse) {
                        is NetworkResult.Success -> {
                            val userPermit = networkResponse.data
                            // The phase is saved locally before onClick runs, so whatever the
                            // callback opens can already read THEORY_TEST.
                            rtaDataStore.setEScooterApplicationActivePhase("THEORY_TEST")
                            onClick()
                            Log.e("userPERMITDetail",userPermit.toString())
                        }
                        else -> {
                            parseErrorMessage(networkResponse.message)

                        }
                    }
                }
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }

        }
    }

    /**
     * Maps the stored guest type to an auth type and a credential payload on the IO dispatcher.
     * "EMIRATE_ID" yields "EMIRATES_ID" with the national ID and its expiry date, "VISITOR" yields
     * "TRAFFIC_FILE" with the unified number and birthdate, and any other value yields two empty
     * strings.
     */
    private suspend fun createPayloads() = withContext(Dispatchers.IO) {
        var authType =""
        var paramsEncryptionAuth = ""
        val eScooterUserType = rtaDataStore.getEScooterGuestUserType().first()

        if(eScooterUserType == "EMIRATE_ID") {
            authType = "EMIRATES_ID"

            val payLoad = LicensingAuthPayload(
                nationalId = rtaDataStore.getEScooterEmiratesId().first(),
                nationalIdExpiryDate = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()
            )
            paramsEncryptionAuth = payLoad.toJsonWithNonNullValues()

        }else if(eScooterUserType == "VISITOR") {
            authType = "TRAFFIC_FILE"
            val payLoad = LicensingAuthPayload(
                rtaUnifiedNo = rtaDataStore.getEScooterVisitorRtaUnifiedId().first().toString(),
                birthdate = rtaDataStore.getEScooterRtaUnifiedBirthdate().first()
            )
            paramsEncryptionAuth = payLoad.toJsonWithNonNullValues()
        }

        return@withContext Pair(authType, paramsEncryptionAuth)

    }


    /**
     * A null message changes nothing and shows no sheet. JSON with errorDescription shows that
     * text. JSON without it, or text that is not a JSON object and throws JSONException, shows the
     * sheet with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            if (networkResponse != null) {
                val errorMessageJson = JSONObject(networkResponse)
                if (errorMessageJson.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(errorMsg = errorMessageJson.getString("errorDescription")?:"")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }

                println(_uiState.value.errorMsg)
            }
        } catch (e: JSONException) {
            //error parsing
            _uiState.value = _uiState.value.copy(errorMsg = "")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

        }
    }


    /**
     * Setting isRemoteErrorSheetVisible to null clears it, so the same error is not shown again.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(
            isRemoteErrorSheetVisible = null
        )
    }



    /**
     * Moves the application back to the THEORY_LECTURE step; onclick runs once per success
     * emission, and an empty reference number only clears the loader.
     */
    private fun proceedTheoryAgain(onclick: () -> Unit = {}) {
        _uiState.value = _uiState.value.copy(loader = true)

        viewModelScope.launch {
            val referenceNo = rtaDataStore.getEScooterApplicationReferenceno().first()
            val moveIncheck = MoveStepsPayLoad(referenceNo, "THEORY_LECTURE")
            if (referenceNo != ""){
                val moveNext = vehicleLicenseRepository.proceedTheoryAgain(
                    moveSteps = moveIncheck,
                    licencingAuthType = userPayload.first,
                    licencingAuthPayload = userPayload.second
                )
                // On success this collector leaves isLoading set. It is cleared later by the
                // lecture-list request that the success callback starts.
                moveNext.collect { networkResponse ->
                    when (networkResponse) {
                        is NetworkResult.Success -> {
                            val userPermit = networkResponse.data
                            onclick()
                            Log.e("THEORY_LECTURE",userPermit.toString())
                        }
                        else -> {
                            _uiState.value = _uiState.value.copy(loader = false)
                            parseErrorMessage(networkResponse.message)
                        }
                    }

                }
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }

        }
    }

    /**
     * Shares the count and ACTIVE-topic handling of getNextLectures, but also checks for a list in
     * which no topic has started yet.
     */
    private fun getTheoryLecturesList() {
        viewModelScope.launch {
            val id: String = rtaDataStore.getEScooterApplicationReferenceno().first()
            val nextLectureList = vehicleLicenseRepository.getTheoryLecturesList(id, userPayload.first,userPayload.second)
            nextLectureList.collect { networkResponse ->
                _uiState.value = _uiState.value.copy(loader = false)
                when (networkResponse) {
                    is NetworkResult.Success -> {
                        val nextLectureResponse = networkResponse.data
                        if (nextLectureResponse != null) {
                            // Runs before the completion check, so an empty topic list triggers
                            // both getNextLectures and the move to THEORY_TEST.
                            checkNoActiveLecture(nextLectureResponse)
                            _uiState.value = _uiState.value.copy(isLectureCompleted = allTopicsCompleted(nextLectureResponse))
                        }
                        _uiState.value = _uiState.value.copy(totalLectureCount = nextLectureResponse?.escooterTrsLessonTopics?.size.toString() )
                        nextLectureResponse?.escooterTrsLessonTopics?.forEach {
                            if(it.status == "ACTIVE") {
                                nextLectureResponse.escooterTrsLessonTopics

                                _uiState.value = _uiState.value.copy(selectedLecture = it)
                            }
                        }
                    }
                    else -> {
                        parseErrorMessage(networkResponse.message)
                    }
                }

            }


        }
    }

}
