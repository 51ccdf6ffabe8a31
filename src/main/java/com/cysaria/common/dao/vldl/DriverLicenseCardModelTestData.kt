package com.cysaria.common.dao.vldl

/**
 * Sample driver licence cards for previews, with the values of the samples in
 * LicenseCardModelSamples.kt. Getters, so each read builds a new instance.
 */
val driverLicenseCardModelTestData: DriverLicenseCardModel
    get() = DriverLicenseCardModel(
        licenseNumber = "123456789",
        nameAr = "اسم العميل",
        nameEn = "JOHN MICHAEL DOE",
        nationalityAr = "الامارات العربية المتحدة",
        nationalityEn = "United Arab Emirates",
        dateBirth = "2001-12-12",
        issueDate = "2012-3-3",
        expiryDate = "2020-2-2",
        placeIssueAr = "دبي",
        placeIssueEn = "Dubai",
        trafficCodeNo = "3243242",
        permittedVehicles = "Light Vehicle",
        eyeTest = true
    )

/** The same card for a Jordanian holder, with no categories. */
val driverLicenseCardModelTestData1: DriverLicenseCardModel
    get() = driverLicenseCardModelTestData.copy(
        nameEn = "Customer Name",
        nationalityAr = "الاردن",
        nationalityEn = "Jordan",
        categoryInfo = null
    )
