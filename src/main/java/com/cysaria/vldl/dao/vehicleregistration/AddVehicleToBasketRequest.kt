/*
 * Holds the request for adding a vehicle, identified by chassis number, to a basket; every field
 * is nullable with empty defaults.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class AddVehicleToBasketRequest(
    val basketReferenceNo: String?="",
    val addAdvertisementSticker: Boolean?=false,
    val chassisNumber: String?="",
    val sourceEmirate: VLDLState?=null,
    val sourceIssueDate: String?="",
    val sourceRefNo: String?="",
    val applicationDocuments:List<UploadDocumentMatrixRequest>?=null,
)
