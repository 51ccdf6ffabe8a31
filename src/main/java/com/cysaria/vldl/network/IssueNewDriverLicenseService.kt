/*
 * Declares the Retrofit endpoints for the new driver license journey. It covers eligibility and
 * eye-test checks, submitting the application, foreign license exchange, institute offers,
 * training contracts, in-center e-wallet payment, learning permit downloads and changes, and a
 * doctor health certificate. Retrofit builds the implementation at runtime: each suspend method
 * resolves its relative path against the client's base URL, adds every header map entry as a
 * request header, fills each {placeholder} from its @Path argument and serializes any @Body
 * through the configured converter. Every method returns Response, so HTTP error statuses come
 * back as values to inspect rather than exceptions, while network failures still throw. The
 * interface holds no state and enforces no order between calls.
 */
package com.cysaria.vldl.network

import androidx.annotation.Keep
import com.cysaria.common.dao.DomainValuesResponse
import com.cysaria.common.dao.DownloadContentPdfResponse
import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.driverLicense.GlobalDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.MatchingRtaDriverLicenseCategoriesRequest
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationRequest
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DetailedDriverLearningFileSummaryResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DownloadContractResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteLocationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseApplicationInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseCheckCustomerEligibilityRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseCheckCustomerEligibilityResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDrivingInitiateDiTrainingFeesRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterCreateTransactionRequestBody
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterPayAndConfirmsResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitForeignDrivingLicenseRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitSelectedDrivingInstituteFinalOfferRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseConfigResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.SubmitForeignDrivingLicenseAttachmentsRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitHandbookResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseSubmitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseVerifyRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueNewLicenseVerifyApiResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.CallChangeDrivingInstituteSubmitDestinationBranchRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ChangeDrivingInstituteSubmitReasonRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitActiveJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitChangeApplicationInfoResponse
import kotlin.Unit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

@Keep
interface IssueNewDriverLicenseService {


	/**
	 * When the caller omits requestBody, Kotlin builds a fresh
	 * NewDriverLicenseCheckCustomerEligibilityRequest with its no-argument defaults, so this POST
	 * always carries a body.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/validate-customer-eligibility")
	suspend fun checkCustomerEligibilityForNewDriverLicense(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: NewDriverLicenseCheckCustomerEligibilityRequest = NewDriverLicenseCheckCustomerEligibilityRequest(),
	): Response<NewDriverLicenseCheckCustomerEligibilityResponse>

	/**
	 * Header-only GET; on a successful status the body is parsed as CustomerEyeTest, otherwise
	 * body() is null and the error body must be read instead.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/driver-info/eye-test")
	suspend fun checkCustomerEyeTestForNewDriverLicense(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<CustomerEyeTest>

	/**
	 * Another header-only GET, whose body maps to FullDriverCustomerInfoResponse.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/driver-infos")
	suspend fun getFullDriverCustomerInfo(@HeaderMap licenseAuthHeaders: Map<String, String>): Response<FullDriverCustomerInfoResponse>

	/**
	 * The result is typed Any, so the converter alone decides the runtime shape of whatever body
	 * comes back, and callers get no typed fields from it.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/application/submit")
	@Keep
	suspend fun submitApplicationForNewDrivingLicense(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<Any>

	/**
	 * The reference number comes before the header map here, while getForeignDrivingLicenseConfig
	 * below takes them the other way round, so positional callers must follow each signature. For
	 * example, reference "ABC" makes the path end in applicationReferenceNo/ABC.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/application-info/applicationReferenceNo/{reference_no}")
	@Keep
	suspend fun getLicenseApplicationInfo(
		@Path("reference_no") appReferenceNo: String,
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
	): Response<NewDriverLicenseApplicationInfoResponse>
	/**
	 * Uses the same reference_no placeholder as getLicenseApplicationInfo, but with headers first,
	 * and returns ForeignDrivingLicenseConfigResponse for that application.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/foreign-license/applicationReferenceNo/{reference_no}")
	@Keep
	suspend fun getForeignDrivingLicenseConfig(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("reference_no") appReferenceNo: String,
	): Response<ForeignDrivingLicenseConfigResponse>

	/**
	 * Response<Any> leaves the body untyped, so only the status code and the raw converter output
	 * are available to callers.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/foreign-license/submit")
	@Keep
	suspend fun callSubmitForeignDrivingLicenseRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: SubmitForeignDrivingLicenseRequest,
	): Response<Any>

	/**
	 * Attachments go to a separate endpoint from the details posted by
	 * callSubmitForeignDrivingLicenseRequest; nothing here ties the two calls together, so any
	 * needed order rests with callers.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/foreign-license/attachment")
	@Keep
	suspend fun callSubmitForeignDrivingLicenseAttachments(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: SubmitForeignDrivingLicenseAttachmentsRequest,
	): Response<Any>

	/**
	 * A POST used as a lookup: the body carries the matching criteria and the answer is a list of
	 * categories, which may be empty. The path nests drivinglicense/api inside issuelicense/api,
	 * unlike its neighbours, so it has to be kept verbatim.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/drivinglicense/api/foreign-licenses/license-category")
	@Keep
	suspend fun getMatchingRtaDriverLicenseCategoriesList(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		request: MatchingRtaDriverLicenseCategoriesRequest,
	): Response<List<RtaDriverLicenseCategoryResponse>>

	/**
	 * The country code becomes one path segment, so a value such as "XY" yields a path ending in
	 * country/exchangeable/XY.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/global-license-categories/country/exchangeable/{code}")
	@Keep
	suspend fun getGlobalDriverLicenseCategoriesList(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("code") countryCode: String,
	): Response<List<GlobalDriverLicenseCategoryResponse>>

	/**
	 * Mirrors the country lookup but is keyed by state code; both return the same list type, so
	 * one handler can serve either result.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/global-license-categories/state/exchangeable/{code}")
	@Keep
	suspend fun getGlobalDriverLicenseCategoriesListByState(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("code") stateCode: String,
	): Response<List<GlobalDriverLicenseCategoryResponse>>

	/**
	 * Posts the initial offer request and returns a typed offer.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/initial-offer")
	@Keep
	suspend fun getNewDrivingLicenseInitialOffer(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: NewDriverLicenseInitialOfferRequest,
	): Response<NewDriverLicenseInitialOfferResponse>

	@GET("api-gw/driver-license-service/issuelicense/api/di-center-info/trade-license/{tradeLicenseNo}")
	@Keep
	suspend fun getDrivingInstituteBranchDetails(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("tradeLicenseNo") tradeLicense: String,
	): Response<DrivingInstituteLocationResponse>

	/**
	 * The final-offer endpoint answers a GeneralJourneyRequest with the institute and branch list;
	 * submitFinalOfferForNewDrivingLicense posts the chosen entry to the sibling /submit path.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/final-offer")
	@Keep
	suspend fun getDrivingInstitutesAndBranchesList(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<DrivingSchoolsResponse>

	/**
	 * Sends the selected institute as SubmitSelectedDrivingInstituteFinalOfferRequest and gets an
	 * untyped Any response.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/final-offer/submit")
	@Keep
	suspend fun submitFinalOfferForNewDrivingLicense(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: SubmitSelectedDrivingInstituteFinalOfferRequest,
	): Response<Any>

	/**
	 * A POST carrying NewDrivingInitiateDiTrainingFeesRequest, whose response body stays untyped.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/initiate-di-training-fees")
	@Keep
	suspend fun getInitiateDiTrainingFees(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: NewDrivingInitiateDiTrainingFeesRequest,
	): Response<Any>

	/**
	 * The contract arrives inside a DownloadContractResponse object, so the converter parses the
	 * whole body before the caller sees it, rather than handing over a stream.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/contract/{reference_no}")
	@Keep
	suspend fun getTrainingContractFile(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("reference_no") appReferenceNo: String,
	): Response<DownloadContractResponse>

	/**
	 * Creates the e-wallet transaction and returns its invoice summary.
	 * submitPayInCenterPayAndConfirms then posts a PayInCenterCreateTransactionRequestBody, and
	 * anything that call needs from this result must be copied over by callers.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/payment/ewallet/create-transaction")
	@Keep
	suspend fun payInCenterCreateTransaction(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<DrivingLicenseInvoiceSummaryResponse>

	/**
	 * Second payment step, returning a typed confirmation.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/payment/ewallet/payAndConfirm")
	@Keep
	suspend fun submitPayInCenterPayAndConfirms(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: PayInCenterCreateTransactionRequestBody,
	): Response<PayInCenterPayAndConfirmsResponse>

	/**
	 * Response<Unit> makes Retrofit discard the body, so the cancel outcome is read only from the
	 * status and headers.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/cancel-contract")
	@Keep
	suspend fun cancelContractForNewDrivingLicense(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<Unit>

	/**
	 * The application reference fills the {applicationRefNo} segment.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/learning-handbook-summary/applicationReferenceNo/{applicationRefNo}")
	@Keep
	suspend fun downloadLearningPermitHandbook(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("applicationRefNo") applicationRefNo: String,
	): Response<DownloadLearningPermitHandbookResponse>

	/**
	 * Posts to report-certificates, outside the issuelicense prefix the other calls use, and
	 * returns the permit document described by DownloadLearningPermitRequest.
	 */
	@POST("api-gw/driver-license-service/report-certificates")
	@Keep
	suspend fun downloadLearningPermit(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: DownloadLearningPermitRequest,
	): Response<DownloadLearningPermitResponse>

	/**
	 * Header-only GET under commons; the card comes back as a parsed DownloadContentPdfResponse
	 * object rather than a raw byte stream.
	 */
	@GET("api-gw/driver-license-service/commons/download-driver-license")
	@Keep
	suspend fun getDownloadDriverLicenseCard(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
	): Response<DownloadContentPdfResponse>

	/**
	 * Unit-typed submit; issueLicenseVerify below returns the typed verification result, and
	 * nothing here enforces an order between the two.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/issue-license/submit")
	@Keep
	suspend fun issueLicenseSubmit(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: IssueLicenseSubmitRequest,
	):Response<Unit>

	/**
	 * Returns IssueNewLicenseVerifyApiResponse.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/issue-license/verify")
	@Keep
	suspend fun issueLicenseVerify(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: IssueLicenseVerifyRequest,
	):Response<IssueNewLicenseVerifyApiResponse>

    // <editor-fold defaultstate="expand" desc="LEARNING PERMIT SERVICES">
    /* ----------------------------------------------------------*/
	@GET("api-gw/driver-license-service/issuelicensejourney/api/learning-file-summary/applicationReferenceNo/{applicationRefNo}")
	@Keep
	suspend fun getLearningPermitFileSummary(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("applicationRefNo")
		applicationRefNo: String,
	):Response<DetailedDriverLearningFileSummaryResponse>

	/**
	 * Cancelling posts the journey request under change-learning-file-info, whereas
	 * getLearningPermitFileSummary above reads from the issuelicensejourney prefix, the only call
	 * in this interface to use it.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/cancel-learning-file/submit")
	@Keep
	suspend fun cancelLearningPermit(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	
	):Response<Unit>
	  /* ----------------------------------------------------------*/
    // </editor-fold>
	
	 // <editor-fold defaultstate="expand" desc="MODIFY LEARNING PERMIT 3 DI SERVICES">
    /* ----------------------------------------------------------*/
	@POST("api-gw/driver-license-service/issuelicense/api/change-institute/reason/submit")
	@Keep
	suspend fun callChangeDrivingInstituteSubmitReason(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody:ChangeDrivingInstituteSubmitReasonRequest,
	):Response<Unit>
	
	/**
	 * Pairs with callChangeDrivingInstituteSubmitReason, which posts the reason; this one posts
	 * the destination branch. Both return Unit, so a failure shows only in the status code.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-institute/submit-destination-branch")
	@Keep
	suspend fun callChangeDrivingInstituteSubmitDestinationBranch(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: CallChangeDrivingInstituteSubmitDestinationBranchRequest,
	):Response<Unit>
	

	/**
	 * The domain code is fixed in the path, so this always fetches the CHANGE_DRIVING_INSTITUTE
	 * list; any other domain list needs its own method.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/domains/code/CHANGE_DRIVING_INSTITUTE")
	@Keep
	suspend fun getDrivingInstituteReasonsList(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
	):Response<DomainValuesResponse>
	
	/**
	 * Returns the institutes open to a change for one application, reusing DrivingSchoolsResponse
	 * from the final-offer call so both lists share one model.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/change-institute/institutes/applicationReferenceNo/{applicationRefNo}")
	@Keep
	suspend fun getChangeableDrivingInstituteList(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("applicationRefNo")
		appReferenceNo: String,
	):Response<DrivingSchoolsResponse>
	
	/**
	 * Takes GeneralJourneyRequest through its import, the same type other methods name fully
	 * qualified.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-institute/accept-contract")
	@Keep
	suspend fun callChangeInstituteAcceptTrainingContract(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: GeneralJourneyRequest,
	):Response<Unit>

	/**
	 * Unlike getTrainingContractFile, a GET with a path value, the modified contract is requested
	 * by POST with DownloadModifiedTrainingContractRequest, yet both yield
	 * DownloadContractResponse.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/download/contract")
	@Keep
	suspend fun downloadModifiedTrainingContract(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: DownloadModifiedTrainingContractRequest,
	):Response<DownloadContractResponse>
	
	/* ----------------------------------------------------------*/
    // </editor-fold>
	
    // <editor-fold defaultstate="expand" desc="MODIFY LEARNING PERMIT GOLDEN CHANCE SERVICES">
    /* ----------------------------------------------------------*/
	
	@POST("api-gw/driver-license-service/issuelicense/api/golden-chance/golden/submit")
	suspend fun callModifyPermitChangeToGoldenChanceSubmitRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<Unit>
	
	/**
	 * Cancels a pending learning file change with the shared journey body; it is grouped with the
	 * golden chance calls, but its path sits under change-learning-file-info.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/request/cancel")
	suspend fun callModifyPermitCancelChange(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<Unit>
	
	/* ----------------------------------------------------------*/
    // </editor-fold>
	
	 // <editor-fold defaultstate="expand" desc="MODIFY LEARNING PERMIT CHANGE CATEGORY SERVICES">
    /* ----------------------------------------------------------*/
	
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/change-gear-type/submit")
	@Keep
	suspend fun callModifyPermitChangeCategorySubmitRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	):Response<Unit>

	/**
	 * Verify counterpart of callModifyPermitChangeCategorySubmitRequest: same body type and same
	 * Unit result, told apart only by the /verify path.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/change-gear-type/verify")
	@Keep
	suspend fun callModifyPermitChangeCategoryVerifyRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	):Response<Unit>
	
	/* ----------------------------------------------------------*/
    // </editor-fold>
	
	 // <editor-fold defaultstate="expand" desc="MODIFY LEARNING PERMIT CHANGE VIP SERVICES">
    /* ----------------------------------------------------------*/
	
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/change-file-type/submit")
	@Keep
	suspend fun callModifyPermitChangeToVipSubmitRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	):Response<Unit>

	/**
	 * Counterpart of the VIP change submit; its path ends in /confirm, not /verify as in the
	 * category change.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/change-file-type/confirm")
	@Keep
	suspend fun callModifyPermitChangeToVipVerifyRequest(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	):Response<Unit>
	
	/* ----------------------------------------------------------*/
    // </editor-fold>
	
		// <editor-fold defaultstate="expand" desc="MODIFY LEARNING PERMIT COMMONS SERVICES">
    /* ----------------------------------------------------------*/
	
	@GET("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/validate-journey")
	suspend fun callModifyPermitValidateJourney(
		@HeaderMap licenseAuthHeaders: Map<String, String>,
	): Response<Unit>

	/**
	 * Golden chance validation is a POST with a body, unlike callModifyPermitValidateJourney
	 * above, which is a bodiless GET; both report their outcome only through the status code.
	 */
	@POST("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/golden-chance/golden/apply/validate")
	suspend fun callModifyPermitGoldenChanceValidateJourney(
		@HeaderMap licenseAuthHeaders: Map<String, String>,
		@Body requestBody: com.cysaria.common.dao.GeneralJourneyRequest,
	): Response<Unit>
	
	/**
	 * Reads the change application info for one application reference.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/application-info/applicationReferenceNo/{applicationRefNo}")
	suspend fun getModifyLearningPermitChangeApplicationInfo(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("applicationRefNo")
		applicationRefNo: String,
	):Response<ModifyPermitChangeApplicationInfoResponse>
	
	/**
	 * Shares its path shape with getModifyLearningPermitChangeApplicationInfo, but returns the
	 * active change journey phase.
	 */
	@GET("api-gw/driver-license-service/issuelicense/api/change-learning-file-info/active-service/applicationReferenceNo/{applicationRefNo}")
	suspend fun getModifyLearningPermitActiveJourneyPhase(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Path("applicationRefNo")
		applicationRefNo: String,
	):Response<ModifyPermitActiveJourneyResponse>

	/* ----------------------------------------------------------*/
    // </editor-fold>
	
	// <editor-fold defaultstate="expand" desc="NEW DRIVER LICENSE DOCTOR HEALTH CERTIFICATE">
    
    @POST("api-gw/driver-license-service/issuelicense/api/dubai-health/doctor-certificate/submit")
    suspend fun callDoctorHealthCertificateSubmitApplication(
		@HeaderMap
		licenseAuthHeaders: Map<String, String>,
		@Body
		requestBody: DoctorHealthCertificateSubmitApplicationRequest,
	):Response<DoctorHealthCertificateSubmitApplicationResponse>
	
	/* ----------------------------------------------------------*/
    // </editor-fold>
}
