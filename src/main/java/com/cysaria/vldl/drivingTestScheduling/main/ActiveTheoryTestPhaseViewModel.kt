/*
 * Loads the applicant's driving test phase tracker, turns it into observable UI state and passes
 * that state on to the booking screens. setController must run first: it stores the NavController
 * and extra, then launches the tracker request. A successful response fills a three-entry phase
 * list plus the reference number, institute, translator and amend values. The reference number
 * then feeds the yard history request and both navigation methods. Loading and error flags in
 * uiState are set around each of the two requests.
 */
package com.cysaria.vldl.drivingTestScheduling.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.drivingTestScheduling.GetApplicationPhaseTrackerResponse
import com.cysaria.vldl.dao.drivingTestScheduling.ManeuverDetails
import com.cysaria.vldl.dao.drivingTestScheduling.TestResult
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingDetailScreenExtra
import com.cysaria.vldl.navigation.drivingTestScheduling.BookingDetailScreenRoute
import com.cysaria.vldl.repository.DriverLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ActiveTheoryTestPhaseViewModel @Inject constructor(
    private val driverLicenseRepository: DriverLicenseRepository
) : ViewModel() {

    /**
     * Set only by setController, so a request made before that passes a null licensing authority.
     */
    var extra: ActiveTheoryTestPhaseMainExtra? = null
        private set
    /**
     * This is lateinit, so navigating before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    val uiState: ActiveTheoryTestPhaseUiState = ActiveTheoryTestPhaseUiState()
    /**
     * This and drivingInstitute stay null until a tracker response arrives. They are kept only to
     * be copied into navigation extras.
     */
    private var withTranslator: Boolean? = null
    private var drivingInstitute: String? = null
    /**
     * Callers read this through orEmpty, so before the tracker loads, history requests and
     * navigation send an empty reference.
     */
    var referenceNo: String? = null
        private set


    fun setController(navController: NavController, extra: ActiveTheoryTestPhaseMainExtra){
        this.navController = navController
        this.extra = extra
        // Each call starts a new tracker request and replaces the phase state when that request
        // finishes.
        getDrivingTestJourneyPhasesTracker()
    }

    private fun getDrivingTestJourneyPhasesTracker() {
        updateLoaderState(true)
        viewModelScope.launch {
            driverLicenseRepository.getDrivingTestJourneyPhasesTracker(
                licensingAuth = extra?.licenseAuth
            ).also { response ->
                updateLoaderState(false)
                // The loader is cleared before branching, so it turns off on success and on
                // failure alike.
                when (response) {
                    is NetworkResult.Success -> {
                        // A Success with null data leaves the state untouched and shows no error.
                        handlePhaseTrackerResponse(response.data)
                    }

                    else -> updateErrorState(response.asErrorEntity(), true)
                }
            }
        }
    }

    private fun handlePhaseTrackerResponse(response: GetApplicationPhaseTrackerResponse?) {
        response?.let {
            // A missing active phase becomes NONE. The same value goes into all three entries, so
            // getCurrentDrivingTestData can read it from the first one.
            val theoryPhaseData = handlePhaseStatus(
                phase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
                result = response.knowledge,
                activePhase = response.activePhase ?: DrivingTestAppointmentPhase.NONE
            )
            val yardPhaseData = handlePhaseStatus(
                phase = DrivingTestAppointmentPhase.YARD_TEST,
                result = response.yard,
                activePhase = response.activePhase ?: DrivingTestAppointmentPhase.NONE
            )
            val roadPhaseData = handlePhaseStatus(
                phase = DrivingTestAppointmentPhase.ROAD_TEST,
                result = response.road,
                activePhase = response.activePhase ?: DrivingTestAppointmentPhase.NONE
            )

            // The order is fixed as theory, yard, road.
            uiState.drivingTestAppointmentPhaseDataList.value =
                listOf(theoryPhaseData, yardPhaseData, roadPhaseData)
            // The template always yields a string, and a null file number is rendered as the text
            // null.
            uiState.trafficFileNo.value = "${response.trafficFileNo}"
            referenceNo = response.applicationReferenceNo
            drivingInstitute = response.drivingInstitute
            withTranslator = response.withTranslator
            // A missing amend flag counts as not amending.
            uiState.isAmend.value = response.toAmend ?: false
        }
    }

    private fun handlePhaseStatus(
        phase: DrivingTestAppointmentPhase, result: TestResult,
        activePhase: DrivingTestAppointmentPhase
    ): DrivingTestAppointmentPhaseData {
        // A phase without a result is treated as status NONE.
        val status: DrivingTestAppointmentStatus = result.result ?: DrivingTestAppointmentStatus.NONE
        // A PASSED phase shows its result date, and any other status shows its booking date. The
        // raw booking date is kept in dateTime for the change-booking screen.
        return DrivingTestAppointmentPhaseData(
            currentPhase = phase,
            appointmentStatus = status,
            activePhase = activePhase,
            formattedDate = if (status == DrivingTestAppointmentStatus.PASSED) result.formatResultDate() else result.formatBookingDate(),
            dateTime = result.bookingDate
        )
    }

    fun getDrivingTestYardAppointmentHistory() {
        updateLoaderState(true)
        viewModelScope.launch {
            driverLicenseRepository.getDrivingTestYardAppointmentHistory(
                licensingAuth = extra?.licenseAuth,
                referenceNo = referenceNo.orEmpty(),
            ).also { response ->
                updateLoaderState(false)
                when(response){
                    is NetworkResult.Success->{
                        response.data?.let {
                            // Only the first history entry's maneuvers are used. Null or empty
                            // history gives an empty list.
                            val items = it.history?.firstOrNull()?.maneuversDetails
                            uiState.smartYardResultsList.value = mapToSmartYardList(items)
                            // The sheet opens even when the mapped list is empty, and it stays
                            // open until resetSmartYardResultSheetStatus.
                            uiState.showSmartYardResult.value = true
                        }
                    }
                    else->{
                        updateErrorState(response.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    private fun mapToSmartYardList(maneuversDetails: List<ManeuverDetails>?): List<SmartYardParkingAssessmentResults> {
        // Maneuvers whose code or status has no match are dropped. For example, three maneuvers
        // with one unknown code give two results. Null input gives an empty list.
        return maneuversDetails?.mapNotNull {
                // A null code or status is looked up as an empty string.
                val maneuverType = SmartYardParkingTypes.getSmartYardType(it.code.orEmpty())
                val result = SmartYardParkingResultStatus.getSmartYardResultStatus(it.status.orEmpty())

                if (maneuverType!=null && result!=null) {
                    SmartYardParkingAssessmentResults(
                        parkingType = maneuverType,
                        status = result,
                    )
                } else null
            }.orEmpty()
    }

    fun resetSmartYardResultSheetStatus(){
        uiState.showSmartYardResult.value = false
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null entity is replaced by a default ErrorEntity, so the observed value is never null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetIsShowErrorBottomSheet() {
        // Hides the error sheet and resets the entity to its default.
        updateErrorState(null, false)
    }

    fun navigateToBookAppointment() {
        // This is null when the tracker hasn't loaded, and then type and status go out as null.
        val currentDrivingTestData = getCurrentDrivingTestData()
        BookingDetailScreenRoute.navigateTo(
            navController = navController,
            BookingDetailScreenExtra(
                licenseAuth = extra?.licenseAuth,
                referenceNumber = referenceNo.orEmpty(),
                type = currentDrivingTestData?.activePhase,
                status = currentDrivingTestData?.appointmentStatus,
                isAmend = uiState.isAmend.value,
                withTranslator = withTranslator ?: false
            )
        )
    }
    fun navigateToChangeBooking() {
        val currentDrivingTestData = getCurrentDrivingTestData()
        // Unlike navigateToBookAppointment, this passes withTranslator as is, so it may be null.
        // It also adds the institute and the booking date, with an empty date when there is none.
        BookTheoryTestScreenRoute.navigateTo(
            navController,
            BookTheoryTestScreenExtra(
                licenseAuth = extra?.licenseAuth,
                referenceNumber = referenceNo.orEmpty(),
                drivingInstitute = drivingInstitute,
                currentPhase = currentDrivingTestData?.activePhase,
                currentPhaseStatus = currentDrivingTestData?.appointmentStatus,
                dateTime = currentDrivingTestData?.dateTime.orEmpty(),
                withTranslator = withTranslator,
                isAmend = uiState.isAmend.value
            )
        )
    }

    // The active phase is carried by every entry; pick the entry whose own phase matches it.
    private fun getCurrentDrivingTestData(): DrivingTestAppointmentPhaseData? {
        // A null or empty list yields null.
        return if (uiState.drivingTestAppointmentPhaseDataList.value != null &&
            uiState.drivingTestAppointmentPhaseDataList.value?.isNotEmpty() == true) {
            // For example, an active phase of YARD_TEST selects the second entry. NONE matches no
            // entry, so the result is null.
            val currentPhase = uiState.drivingTestAppointmentPhaseDataList.value?.first()?.activePhase
            uiState.drivingTestAppointmentPhaseDataList.value?.firstOrNull { it.currentPhase == currentPhase }
        }else null
    }

}
