/*
 * Holds one service request decoded from JSON by Moshi and passable in a Parcel. The service
 * document stays private, so callers reach its parameters through the getters, which walk the
 * chain with null-safe calls. The one-argument copy fills in a missing license category name and
 * leaves every other field as it was.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ServiceRequest(
    @Json(name = "id") val id: Long?,
    @Json(name = "serviceRequestReferenceNo") val serviceRequestReferenceNo: String?,
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String?,
    @Json(name = "serviceCode") val serviceCode: String?,
    @Json(name = "serviceDocument") private val serviceDocument: ServiceDocument?,
    @Json(name = "feeDocument") val feeDocument: FeeDocument?,
    @Json(name = "status") val status: String?,
    @Json(name = "totalFeeAmount") val totalFeeAmount: Int?,
    @Json(name = "additionalParams") val additionalParams: List<AdditionalParam>?,
    @Json(name = "exemptionCriteriaDetails") val exemptionCriteriaDetails: ExemptionCriteriaDetails?
) : Parcelable {

    /**
     * Returns this unchanged when the category name is already non-empty; otherwise it rebuilds
     * the nested chain with data-class copies, e.g. a name of "" and an argument of "B" gives a
     * new request whose name is "B". A null document, parameters or learning file info stays null
     * at that level.
     */
    fun copy(licenseCategory: String?) : ServiceRequest{
        if (!serviceDocument?.parameters?.learningFileInfo?.licenseCategoryName.isNullOrEmpty()) return this

        val serviceDocCopy = serviceDocument?.copy(
            parameters = serviceDocument.parameters?.copy(
                learningFileInfo = serviceDocument.parameters.learningFileInfo?.copy(
                    licenseCategoryName = licenseCategory
                )
            )
        )

        // The named argument serviceDocument selects the generated data-class copy rather than
        // this overload, so there is no recursion.
        return this.copy(serviceDocument = serviceDocCopy)
    }

    //region getter
    fun getServiceDocumentParamCustomerInfo(): LicenseCustomerInfo? =
        this.serviceDocument?.parameters?.customerInfo

    /**
     * Like each getter here, this returns null if the document or its parameters are null.
     */
    fun getServiceDocumentParamLearningFileInfo(): LearningFileInfo? =
        this.serviceDocument?.parameters?.learningFileInfo

    fun getServiceDocumentParamForeignLicenseInfo(): ForeignLicenseInfo? =
        this.serviceDocument?.parameters?.foreignLicenseInfo

    fun getServiceDocumentParamHandbookProductJsonType(): HandbookProductJsonType? =
        this.serviceDocument?.parameters?.handbookProductJsonType

    //endregion
}
