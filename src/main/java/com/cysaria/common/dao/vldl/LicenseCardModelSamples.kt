/*
 * Builds fixed sample license card models. Each function takes no input and returns a new instance
 * filled with hard-coded values, so no state is shared between calls.
 */
package com.cysaria.common.dao.vldl

/**
 * Returns a driver card with isCard set to true and an empty nationality. categoriesList is not
 * passed, so it takes its default value.
 */
fun getDriverLicenseCardModelTestData(): DriverLicenseCardModel = DriverLicenseCardModel(
    arabicCustomerName = "123456789",
    arabicIssuingRta = "اسم العميل",
    countryOfBirth = "JOHN MICHAEL DOE",
    countryOfIssue = "الامارات العربية المتحدة",
    customerName = "United Arab Emirates",
    dateOfBirth = "2001-12-12",
    expiryDate = "2012-3-3",
    issuingDate = "2020-2-2",
    issuingRta = "دبي",
    licenseNumber = "Dubai",
    nationality = "",
    customerNumber = "3243242",
    licenseClass = "Light Vehcile",
    isCard = true
)

/**
 * These dates use day/month/year with slashes, while the driver samples use year-month-day with
 * dashes. Any parser that handles both models must accept both forms.
 */
fun getVehicleLicenseCardModel(): VehicleLicenseCardModel = VehicleLicenseCardModel(
    lastUpdatedOnDate = "A",
    licenceNo = "987654",
    licensingEntity = "دبي",
    licensingEntityEn = "Dubai",
    typeOfVehicle = "67890345",
    usedForTransportation = "Commercial",
    arabicVehicleOwnerName = " علي  محمد ",
    vehicleOwnerName = "Ali MohammedAli Mohammed ",
    vehicleOwnershipStatus = "الإمارات",
    placeOfinsurance = "UAE",
    dateOfPurchase = "15/11/2025",
    issuedDate = "20/05/2020",
    expiryDate = "10/11/2024",
    leasedBy = "Ahmed Khalid",
    typeOfinsurance = "Comprehensive Insurance",
    leasedETo = "Bank of Dubai",
    financedBy = "البنك الأهلي",
    financedBoybeneficiaryToRestraint = "No comments",
    insurancePolicyNumber = "POL123456789"
)

/**
 * Has the same shape as the first driver sample but different country and class values.
 */
fun getDriverLicenseCardModelTestData1(): DriverLicenseCardModel {
    // The category list is built but not attached to the model.
    listOf(
        CategoryIn(
            "VCL_ID_4",
            Name("مركبة خفيفة أوتوماتيك ", "Light Vehicle Automatic"),
            "2021-05-10",
            SourceDetail(
                "LEARNING_FILE",
                Name("ملف تدريب", "Learning file")
            ),
            "ACTIVE",
            "2021-05-10"
        ), CategoryIn(
            "VCL_ID_1",
            Name("دراجة نارية", "Motorcycle"),
            "2021-05-10",
            SourceDetail(
                "LEARNING_FILE",
                Name("ملف تدريب", "Learning file")
            ),
            "ACTIVE",
            "2021-05-10"
        )
    )
    // categoriesList is passed as null explicitly, so any code that shows categories must handle
    // an absent list when it gets this sample.
    return DriverLicenseCardModel(
        arabicCustomerName = "123456789",
        arabicIssuingRta = "اسم العميل",
        countryOfBirth = "Customer Name",
        countryOfIssue = "الاردن",
        customerName = "Jordan",
        dateOfBirth = "2001-12-12",
        expiryDate = "2012-3-3",
        issuingDate = "2020-2-2",
        issuingRta = "دبي",
        licenseNumber = "Dubai",
        nationality = "",
        customerNumber = "3243242",
        licenseClass = "Light Vehicle",
        isCard = true,
        categoriesList = null
    )
}
