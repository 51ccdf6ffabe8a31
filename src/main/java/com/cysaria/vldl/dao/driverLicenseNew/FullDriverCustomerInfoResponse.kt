package com.cysaria.vldl.dao.driverLicenseNew

import android.os.Parcelable
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.vldl.Photo
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import com.cysaria.vldl.dao.driver.detailedInfo.IndividualProfileDocument
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.EvaluationFileCreateJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.EvaluationTestActivePhaseEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Full driver customer info response
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FullDriverCustomerInfoResponse(
    /**
     * true if the customer has any driving license
     */
    @Json(name = "hasDrivingLicense")
    val hasDrivingLicense: Boolean? = null,

    /**
     * if customer is eligible to book an appointment
     */
    @Json(name = "bookAppointmentEligibility")
    val bookAppointmentEligibility: Boolean? = null,

    /**
     * if customer is eligible to create an order for a new Driving License
     */
    @Json(name = "newLPEligibility")
    val newDrivingLicenseEligibility: Boolean? = null,

    /**
     * If user eligible for LP Renewal - it will be true
     */
    @Json(name = "renewDLEligibility")
    val renewDrivingLicenseEligibility: Boolean? = null,

    /**
     * If user eligible for LP Amendment - it will be true
     */
    @Json(name = "amendDLEligibility")
    val amendDrivingLicenseEligibility: Boolean? = null,

    /**
     * if user eligible to create an order for Replace Driving License
     */
    @Json(name = "replaceDLEligibility")
    val replaceDrivingLicenseEligibility: Boolean? = null,

    /**
     * if user eligible to create an order for an open an Evaluation File
     */
    @Json(name = "evaluationFileEligibility")
    val evaluationFileEligibility: Boolean? = null,

    /**
     * journey of the Evaluation File order
     */
    @Json(name = "evaluationFileJourney")
    private val evaluationFileJourney: EvaluationFileCreateJourneyResponse? = null,

    @Json(name = "daysToExpire")
    private val daysToExpire: Int? = null,

    @Json(name = "newLPRequiredTestType")
    val needEyeTestOrMedicalTestEnum: NeedEyeTestOrMedicalTestEnum? = null,

    /**
     * User photo
     */
    @Json(name = "photo")
    private val photo: Photo? = null,

    @Json(name = "profession")
    private val profession: Boolean? = null,

    /**
     * detailed info about the customer and his licenses
     */
    @Json(name = "drivinglicenseInfos")
    val driverLicenseInfoResponse: DetailedDriverInfoResponse? = null
) : Parcelable {
    /**
     * Every derived value below goes through this getter, so all of them are null when
     * driverLicenseInfoResponse is absent.
     */
    private val individualProfileDocument: IndividualProfileDocument?
        get() = driverLicenseInfoResponse?.individualProfileDocument

    /**
     * Kept out of the parcel because the lazy value is rebuilt from driverLicenseInfoResponse on
     * first access after unparcelling. Its localized name is fixed at that first access, so a
     * later locale change is not reflected.
     */
    @IgnoredOnParcel
    val userNationality: CountryResponse by lazy {
        // Always returns a CountryResponse, even without a profile document; code and name are
        // then both null rather than the whole value being null.
        CountryResponse(
            code = individualProfileDocument?.nationality?.code,
            name = individualProfileDocument?.nationality?.name?.localizedName,
            icaMapCode = null
        )
    }

    /**
     * Not parcelled and computed once per instance, so the localized full name keeps the locale
     * that was active on first read.
     */
    @IgnoredOnParcel
    val fullName: String? by lazy {
        individualProfileDocument?.customerInfo?.localizedFullName
    }

    /**
     * Both conditions must hold. A journey in the road test phase with null or false eligibility
     * still gives false.
     */
    val isRoadTestActivePhase: Boolean
        get() = evaluationFileEligibility == true
                && evaluationFileJourney?.activePhase == EvaluationTestActivePhaseEnum.ROAD_TEST

    /**
     * An empty reference number is returned as null, so callers only need a null check.
     */
    val appReferenceNoForOpenEvaluationFile: String?
        get() = evaluationFileJourney?.appReferenceNo?.takeIfNotEmpty()

    /**
     * The profession here comes from extraCustomerInfo, not from the private Boolean profession
     * field. The photo is passed as its content only.
     */
    fun toShortDriverCustomerInfoModel(): ShortDriverCustomerInfoModel =
        ShortDriverCustomerInfoModel(
            fullName = fullName,
            mobile = individualProfileDocument?.customerInfo?.mobile,
            email = individualProfileDocument?.customerInfo?.email,
            emiratesId = individualProfileDocument?.emiratesId,
            emiratesIdExpiryDate = individualProfileDocument?.eidExpiryDate,
            customerPhotoBase64 = photo?.content,
            nationality = userNationality,
            sponsor = individualProfileDocument?.extraCustomerInfo?.sponsor?.name?.localizedName,
            profession = individualProfileDocument?.extraCustomerInfo?.profession?.name?.localizedName
        )

    /**
     * A smaller projection of the same profile data; it reuses the cached fullName.
     */
    fun toShortDriverInfoDetails(): ShortDriverInfoDetails =
        ShortDriverInfoDetails(
            name = fullName,
            mobileNumber = individualProfileDocument?.customerInfo?.mobile,
            email = individualProfileDocument?.customerInfo?.email
        )
}
