/*
 * Defines the request bodies sent for the transfer journeys of driving profiles and learning
 * files, all under one sealed parent type so callers can hold any of them as one type. The @Json
 * annotations map Kotlin property names to wire keys, and every body carries the application
 * reference under applicationReferenceNo.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferDriverLicenseDeliveryMethod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed interface TransferDrivingProfileRequestBody {

    /**
     * The target emirate is sent under the key transferToState.
     */
    data class TransferDriverLicenseToOtherEmirateRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "transferToState")
        val transferToEmirate: EmirateStateResponse,
    ): TransferDrivingProfileRequestBody

    /**
     * Same as the license transfer body plus the chosen reason code, sent as selectedReasonCode.
     */
    data class TransferLearningFileToOtherEmirateRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "transferToState")
        val transferToEmirate: EmirateStateResponse,
        @Json(name = "selectedReasonCode")
        val selectedTransferReasonKey: String,
    ): TransferDrivingProfileRequestBody

    /**
     * Carries only the reference number, for steps needing no other input.
     */
    data class GeneralJourneyRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
    ): TransferDrivingProfileRequestBody

    /**
     * The document travels inline as a Base64 string under documentContent.
     */
    data class UploadDocumentForTransferDriverLicenseToOtherEmirateRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "documentContent")
        val transferDocumentBase64: String,
    ): TransferDrivingProfileRequestBody

    data class UploadDocumentForTransferLearningFileToOtherEmirateRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "documentContent")
        val transferDocumentBase64: String,
    ): TransferDrivingProfileRequestBody

    /**
     * Unlike the other upload bodies, names the source emirate and uses the key transferDocument
     * instead of documentContent.
     */
    data class UploadDocumentForTransferLearningFileToDubaiRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "transferFrom")
        val transferFromEmirate: EmirateStateResponse,
        @Json(name = "transferDocument")
        val transferDocumentBase64: String,
    ): TransferDrivingProfileRequestBody

    /**
     * The chosen delivery method is sent under deliveryOption.
     */
    data class VerifyDeliveryMethodRequest(
        @Json(name = "applicationReferenceNo")
        val appReferenceNo: String,
        @Json(name = "deliveryOption")
        val deliveryOption: TransferDriverLicenseDeliveryMethod,
    ): TransferDrivingProfileRequestBody
}
