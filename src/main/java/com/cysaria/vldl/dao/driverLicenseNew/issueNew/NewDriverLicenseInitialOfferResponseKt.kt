/*
 * Builds a sample offer for tests. Its journey list is EyeTest, TheoryLectures(8), RoadTest,
 * IssueDrivingLicense.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

fun getNewDriverLicenseInitialOfferResponseTestData(goldenChanceEligibility:Boolean = true) = NewDriverLicenseInitialOfferResponse(
    goldenChanceEligibility = goldenChanceEligibility,
    minimumPrice = 1400.00,
    needMedicalAssessment = null,
    numberOfTheoryLecturesHours = 8,
    roadTestRequired = true,
)
