/*
 * Guest lookup of payable fines that bundles country, licence, fine and plate details with page
 * number and size; every field has a default.
 */
package com.cysaria.services.dao.salik.fines

data class FetchPayableFineGuestRequest(
    val countryId: String = "",
    val drivingLicense: DrivingLicense = DrivingLicense(),
    val fineDetails: FineDetails = FineDetails(),
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val plateDetails: PlateDetails = PlateDetails(),
    val rtaUnifiedNo: String = ""
)
