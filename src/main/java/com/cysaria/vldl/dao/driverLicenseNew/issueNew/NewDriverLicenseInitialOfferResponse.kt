/*
 * Parses the initial-offer reply and turns its private requirement flags and hour counts into an
 * ordered list of journey steps. Callers read only the eligibility, the price and that list.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDriverLicenseInitialOfferResponse(
    @Json(name = "goldenChanceEligibility") val goldenChanceEligibility: Boolean?,
    @Json(name = "minimumPrice") val minimumPrice: Double?,
    @Json(name = "needMedicalAssessment") private val needMedicalAssessment: Boolean? = null,
    @Json(name = "numberOfTheoryClasses") private val numberOfTheoryLecturesHours: Int? = null,
    @Json(name = "knowledgeTestRequired") private val knowledgeTestRequired: Boolean? = null,
    @Json(name = "numberOfPracticalClasses") private val numberOfPracticalTrainingHours: Int? = null,
    @Json(name = "yardTestRequired") private val yardTestRequired: Boolean? = null,
    @Json(name = "roadTestRequired") private val roadTestRequired: Boolean? = null,
) {

    /**
     * The list is built once, on first read, from the values Moshi filled in. Because it is
     * mutable, any change made to it is seen by every later reader.
     */
    val journeyToGetNewDrivingLicenseList by lazy {
        mutableListOf<JourneyToGetNewDrivingLicense>().apply {
            // A null or false flag still adds a step, since EyeTest is added whenever the medical
            // flag is not true.
            if (needMedicalAssessment == true){
                add(JourneyToGetNewDrivingLicense.MedicalAssessment)
            }else{
                add(JourneyToGetNewDrivingLicense.EyeTest)
            }
            // Null, zero or negative hours add no step. For example, 8 hours adds
            // TheoryLectures(8).
            numberOfTheoryLecturesHours
                ?.takeIf { it > 0 }
                ?.let { add(JourneyToGetNewDrivingLicense.TheoryLectures(it)) }
            if (knowledgeTestRequired == true){
                add(JourneyToGetNewDrivingLicense.KnowledgeTest)
            }
            numberOfPracticalTrainingHours
                ?.takeIf { it > 0 }
                ?.let { add(JourneyToGetNewDrivingLicense.PracticalTraining(it)) }
            if (yardTestRequired == true){
                add(JourneyToGetNewDrivingLicense.YardTest)
            }
            if (roadTestRequired == true){
                add(JourneyToGetNewDrivingLicense.RoadTest)
            }
            // IssueDrivingLicense is always added last, so the list always has at least two
            // entries.
            add(JourneyToGetNewDrivingLicense.IssueDrivingLicense)
        }
    }


}
