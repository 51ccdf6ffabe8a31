/*
 * Runs the electric scooter theory test screen: it loads the exam, collects the chosen answers,
 * submits them, moves the application on to the result step and opens the success or failure
 * screen. setController must run first, because it stores the NavController and then, in one
 * coroutine, builds userPayload before it requests the exam list. Every backend call reads the
 * application reference number from RtaDataStore and passes the two parts of userPayload. The
 * chain submit → moveApplicationToNextStep → getEScooterResultExamResult happens only on success,
 * and all of it reports to the screen through the single _uiState flow.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.gson.Gson
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer
import com.cysaria.common.dao.vldl.eScooter.EScooterQuestion
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTestState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one test session: the exam data and flags live in _uiState, and the answers live in
 * answersOfQuestion and count, which nothing here resets.
 */
class ScooterLicenseTestViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository

) : ViewModel() {

    /**
     * Only the result step navigates with it; reading it before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<ScooterLicenseTestState> =
        MutableStateFlow(ScooterLicenseTestState())
    val uiState: StateFlow<ScooterLicenseTestState> = _uiState
    /**
     * First is an identity label ("EMIRATES_ID" or "TRAFFIC_FILE") and second is a JSON string;
     * both are empty until createPayloads finishes or when the guest type is not recognised.
     */
    var userPayload: Pair<String, String> = Pair("", "")


    fun setController(controller: NavController) {
        navController = controller
        // Both steps run in one coroutine, so the exam request waits for the payload instead of
        // sending the empty pair.
        viewModelScope.launch {
            userPayload = createPayloads()
            getExamList()
        }

    }

    /**
     * Each non-final updateQuestion call writes this into selectedQuestionCount and then
     * increments it, so successive calls give 1, 2, 3 and so on.
     */
    var count = 1

    // Selected answer id for each answered question
    val answersOfQuestion: MutableMap<String, Int> = mutableMapOf()



    /**
     * There are two separate assignments, so a collector can briefly see the new answer paired
     * with the previous question.
     */
    fun setSelectedAnswer(question: EScooterQuestion, it: EScooterAnswer) {
        _uiState.value = _uiState.value.copy(selectedAnswer = it)
        _uiState.value = _uiState.value.copy(currentQuestion = question)

    }

    /**
     * Shows the loader, then asks for the exam only when the stored reference number is not empty;
     * otherwise it just hides the loader. Every emission hides the loader. A success with data
     * stores the exam and its totalQuestions, and any other result goes to parseErrorMessage.
     */
    private fun getExamList() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            val refId = rtaDataStore.getEScooterApplicationReferenceno().first()
            // "THEORY_TEST" names the step whose questions are requested; the payload is built
            // before the empty check but is used only after it.
            val moveStepsPayload = MoveStepsPayLoad(refId,"THEORY_TEST")
            if(refId!=""){
                vehileLicenseRepository.getEScooterExamList(moveStepsPayload, userPayload.first, userPayload.second)
                    .collect {
                        _uiState.value = _uiState.value.copy(loader = false)
                        if (it is NetworkResult.Success) {
                            it.data?.let { examList ->
                                _uiState.value = _uiState.value.copy(examData = examList)
                                _uiState.value = _uiState.value.copy(totalQuestionCount = examList.totalQuestions)

                            }
                        } else {
                            parseErrorMessage(it.message)

                        }
                    }
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }

        }
    }

    /**
     * The loader stays on through the whole success chain and is cleared only by an error here, by
     * moveApplicationToNextStep failing, or by the result fetch.
     */
    fun submitEScooterSubmitExam() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            val refId = rtaDataStore.getEScooterApplicationReferenceno().first()
            // Sends the answer map as it stands at this moment, keyed by question code with the
            // selected answer id as the value.
            val request = EScooterSubmitExamRequest(applicationRefNo =refId, questionAnswer = answersOfQuestion)
            if(refId!=""){
                vehileLicenseRepository.getEScooterSubmitExam(request, userPayload.first, userPayload.second)
                    .collect {
                        if (it is NetworkResult.Success) {
                            it.data?.let {examList ->
                                rtaDataStore.setEScooterApplicationActivePhase(examList.activePhase)
                                moveApplicationToNextStep()

                            }
                        } else {
                            _uiState.value = _uiState.value.copy(loader = false)
                            parseErrorMessage(it.message)

                        }
                    }
            } else {
                _uiState.value = _uiState.value.copy(loader = false)
            }

        }
    }

    /**
     * This function
     * API to fetch result of the user.
     * on Success if status of exam is Passed then we will save exam result in datastore and navigate to next screen. for Success screen
     * if status of exam is Failed then we will navigate to failure screen.
     * */

    private fun getEScooterResultExamResult(){
        // Any finalResult other than "PASSED" or "FAILED", including "PENDING", only hides the
        // loader and stays on the screen. If the reference number is empty, nothing in the ui
        // state changes.
        viewModelScope.launch {
            val refId = rtaDataStore.getEScooterApplicationReferenceno().first()
            if(refId!=""){
                vehileLicenseRepository.getEScooterResultExamResult(refId, userPayload.first, userPayload.second)
                    .collect {
                        _uiState.value = _uiState.value.copy(loader = false)
                        if (it is NetworkResult.Success) {
                            it.data?.let {resultExam->
                                when(resultExam.finalResult){
                                    "PENDING" -> {}
                                    "PASSED" ->
                                    {
                                        // The passed result is stored as Gson JSON, while the
                                        // failed result is handed to the failure screen as a
                                        // navigation argument instead.
                                        val examResultJson = Gson().toJson(resultExam)
                                        rtaDataStore.setEScooterExamResult(examResultJson)
                                        Log.e("examResultJson",examResultJson)
                                        navController.navigate(DashboardDirection.e_scooterLicenseSuccessScreenView.destination)
                                    }
                                    "FAILED" ->{
                                        navController.navigate(DashboardDirection.EScooterFailureScreenView(
                                            EScooterParsingArguments(examResult = resultExam)
                                        ).destination)

                                    }
                                }
                            }
                        } else {
                            parseErrorMessage(it.message)
                        }
                    }
            }
        }

    }

    /**
     * Moves the application to "TEST_RESULT" and, on success, records that phase locally and then
     * fetches the result. It does not hide the loader on success, because the result fetch does
     * that.
     */
    private fun moveApplicationToNextStep(){
        viewModelScope.launch {
            val refId = rtaDataStore.getEScooterApplicationReferenceno().first()
            val moveStepsPayload = MoveStepsPayLoad(refId,"TEST_RESULT")
            if(refId!=""){
                vehileLicenseRepository.userMoveToNextStep(moveStepsPayload, userPayload.first, userPayload.second)
                    .collect {
                        if (it is NetworkResult.Success) {
                            rtaDataStore.setEScooterApplicationActivePhase("TEST_RESULT")
                            // after success get exam Result.
                            getEScooterResultExamResult()
                            Log.e("THEORY_LECTURE", it.data.toString())
                        } else {
                            _uiState.value = _uiState.value.copy(loader = false)
                            parseErrorMessage(it.message)

                        }
                    }
            }

        }
    }

    /**
     * Reads the guest type on the IO dispatcher. "EMIRATE_ID" yields the label "EMIRATES_ID" with
     * the national id and its expiry, "VISITOR" yields "TRAFFIC_FILE" with the birthdate and
     * unified number, and any other value yields an empty pair.
     */
    private suspend fun createPayloads(): Pair<String, String> {
        return withContext(Dispatchers.IO) { // Use Dispatchers.IO for IO-bound operations
            val guestType = rtaDataStore.getEScooterGuestUserType().first()
            if (guestType == "EMIRATE_ID") {
                val emiratesID = rtaDataStore.getEScooterEmiratesId().first()
                val emiratesIdExpiryDate = rtaDataStore.getEScooterEmiratesIdExpiryDate().first()

                val licensingAuthPayload = LicensingAuthPayload(
                    nationalId = emiratesID, nationalIdExpiryDate = emiratesIdExpiryDate
                )
                "EMIRATES_ID" to licensingAuthPayload.toJsonWithNonNullValues()
            } else if (guestType == "VISITOR") {
                val visitorRtaUnifiedId =
                    rtaDataStore.getEScooterVisitorRtaUnifiedId().first()
                val visitorRtaUnifiedBirthdate =
                    rtaDataStore.getEScooterRtaUnifiedBirthdate().first()
                val licensingAuthPayload = LicensingAuthPayload(
                    birthdate = visitorRtaUnifiedBirthdate,
                    rtaUnifiedNo = visitorRtaUnifiedId.toString()
                )
                "TRAFFIC_FILE" to licensingAuthPayload.toJsonWithNonNullValues()
            } else {
                Pair("", "")
            }
        }
    }

    /**
     * A null message changes nothing. Any non-null message opens the error sheet: for example,
     * {"errorDescription":"Expired"} shows "Expired", while JSON without that key or text that is
     * not JSON at all shows an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                val jsonObject = JSONObject(it)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value =
                        _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value =
                        _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(
                        errorMsg = ""
                    )
                    _uiState.value =
                        _uiState.value.copy(isRemoteErrorSheetVisible = true)

                }
                println(_uiState.value.errorMsg)
            }

        } catch (ex: JSONException) {
            _uiState.value = _uiState.value.copy(
                errorMsg = ""
            )
            _uiState.value =
                _uiState.value.copy(isRemoteErrorSheetVisible = true)

        }
    }

    /**
     * The sheet flag is nullable, and resetting sets it to null rather than false.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }


    /**
     * This function checks if the user has completed the test.
     * If the user has completed the test, it returns true, indicating that the test is complete.
     * If the user has not completed the test, it adds the answers to the question and returns false, indicating that the test is not complete.
     *
     * @return A boolean indicating whether the user has completed the test or not.
     */
    fun updateQuestion(): Boolean {
        // This clears any earlier completion flag before deciding again.
        _uiState.value = _uiState.value.copy(isCompleted = false)
        // For example, with totalQuestionCount 3, this branch is taken while selectedQuestionCount
        // is below 2, and the call that finds it at 2 or above is treated as the last question.
        if (_uiState.value.selectedQuestionCount < _uiState.value.totalQuestionCount - 1) {
            _uiState.value = _uiState.value.copy(selectedQuestionCount = count++)
            // The key is the question code as text, so a missing current question is stored under
            // "null". A missing answer is stored as 0, and answering the same code again
            // overwrites the earlier answer.
            answersOfQuestion[_uiState.value.currentQuestion?.code.toString()] =
                _uiState.value.selectedAnswer?.id ?: 0

            // Clearing the selection forces a fresh setSelectedAnswer call before the next answer
            // is recorded.
            _uiState.value = _uiState.value.copy(selectedAnswer = null)
            _uiState.value = _uiState.value.copy(currentQuestion = null)
            Log.e("answersOfQuestion",answersOfQuestion.toString())
            return false
        } else {
            answersOfQuestion[_uiState.value.currentQuestion?.code.toString()] =
                _uiState.value.selectedAnswer?.id ?: 0

            _uiState.value = _uiState.value.copy(selectedAnswer = null)
            _uiState.value = _uiState.value.copy(currentQuestion = null)
            Log.e("answersOfQuestion",answersOfQuestion.toString())
            return true
        }

    }


}
