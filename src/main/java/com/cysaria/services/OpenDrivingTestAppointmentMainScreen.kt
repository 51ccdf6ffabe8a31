package com.cysaria.services

import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse

/**
 * Updates the service state with the learning permit expiry status and eligibility data
 * when opening the Driving Test Appointment Main Screen.
 *
 * @param isExpired Whether the learning permit has expired.
 * @param data The eligibility data for the driving test appointment.
 */
internal class OpenDrivingTestAppointmentMainScreen(
    private val isExpired: Boolean,
    private val data: GetCheckEligibilityResponse?
) : (ServiceState.Builder) -> Unit {

    /**
     * Stores the expiry status and the learning permit data in the service state.
     *
     * @param build The builder object for constructing the service state.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Both values are always overwritten, so a previous expiry flag or permit data never
        // carries over.
        build.isLearningPermitExpired = isExpired
        // A null eligibility response clears the learning permit data rather than keeping the old
        // value.
        build.learningPermitData = data?.toLearningPermitData()
    }
}
