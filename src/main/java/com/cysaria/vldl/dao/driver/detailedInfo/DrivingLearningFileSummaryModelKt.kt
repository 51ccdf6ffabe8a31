/*
 * Derives a three-field short view from DrivingLearningFileSummaryModel and supplies sample data
 * for it.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

fun DrivingLearningFileSummaryModel.toShortModel() = ShortDrivingLearningFileSummaryModel(
    drivingInstituteName = drivingInstituteName,
    email = email,
    mobile = mobile
)

/**
 * Each read builds a new instance. currentEmirate has to be supplied because it is the only
 * non-null field.
 */
val drivingLearningFileSummaryModelTestData: DrivingLearningFileSummaryModel
    get() = DrivingLearningFileSummaryModel(
        trafficFileNumber = "82637286",
        vehicleCategory = "Light vehicle",
        drivingInstituteName = "Emirate Driving Institute",
        email = "test.driver@mail.example",
        mobile = "971500000000",
        expiryDate = "2024-12-12",
        name = "Driver Full Name",
        currentEmirate = "Dubai"
    )
