package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.CodeAndNameResponse
import com.cysaria.common.dao.vldl.CustomerCategoryInfo
import com.cysaria.common.dao.vldl.ExtraCustomerInfo
import com.cysaria.common.dao.vldl.Name
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo

/**
 * Builds a fully populated fixture in which all three service requests share journey reference
 * "OLJ-2639181", so code that links a request to its journey can be exercised against one
 * consistent application. The driving-license request carries a learning file, the DLC request a
 * foreign license and the DHB request a handbook; every other product slot is null, matching one
 * product per request.
 */
fun getTestingNewDriverLicenseApplicationInfoResponse(): NewDriverLicenseApplicationInfoResponse {
    // The two fee items on the DLF request total 300 (200 for the learning file plus 100 for the
    // learning permit), and each is billed as "FULL_AMOUNT" against "DLF-7222993". Only that
    // request has a fee document and a priority; the DLC and DHB requests leave these null, so
    // fixtures for screens that read fees must use the DLF request. The DLF and DHB requests share
    // exemption id 10241317, while the DLC request has no exemption. The foreign license carries
    // one category with a Latin name and one with an Arabic name, so label rendering is tested
    // with both scripts.
    return NewDriverLicenseApplicationInfoResponse(
        journey = JourneyVM(
            "issueLicenseJourney",
            "OLJ-2639181",
            "ENROLLMENT", listOf(RelatedParticipant("STUDENT","784194631691857")), ApplicationCriteria(
                ApplicationCriteriaParameters(
                    applicationScope = "ONLINE",
                    reuseDocuments = false,
                    paymentSummaryRes = false
                )
            )
        ),
        isStudentApplication = false,
        extraCustomerInfo = ExtraCustomerInfo(
            "en",
            CustomerCategoryInfo(
                emirateID = "784194631691857",
                expiryDate = "2029-09-23",
                passportNumber = "Z4976598",
                residencyType = "NORMAL"
            )
        ),
        serviceRequests = ServiceRequests(
            drivingLicenseRequest = ServiceRequest(
                requestId = 7222993,
                requestRef = "DLF-7222993",
                journeyRef = "OLJ-2639181",
                requestServiceCode = "DLF-001",
                requestServiceDocument = ServiceDocument(
                    serviceDocumentType = ServiceDocumentParameters(
                          drivingLicenseProduct = LicenseCustomerInfo(),
                          learningFileProduct = LearningFileInfo(
                              applicationCode = "Type 1",
                              clinicCode = "VCL_ID_4",
                              journeyCategory = "STANDARD",
                              drivingInstituteSummary = DrivingInstituteSummaryInfo(
                                  tradeLicenseInfo = TradeLicenseInfo(
                                      realTradeLicenseNumber = "122541"
                                  ),
                                  drivingInstituteArabicName = "معهد الامارات للسياقة",
                                  drivingInstituteEnglishName = "EMIRATES DRIVING INSTITUTE L.L.C",
                                  drivingInstituteName = "EMIRATES DRIVING INSTITUTE L.L.C",
                                  email = "system@institute.example",
                                  phoneNumber = "971500000000"
                              ),
                              drivingTestInfo = DrivingTestInfo(
                                  practical900TestInfo = TestStatus(
                                      testType = "REQUIRED",
                                      testStatus = "PENDING"
                                  ),
                                  theoryRTATestInfo = TestStatus(
                                    testType = "REQUIRED",
                                    testStatus = "PENDING"
                                  ),
                                  theoryTestInfo = TestStatus(
                                      testType = "REQUIRED",
                                      testStatus = "PENDING"
                                  )
                              ),
                              drivingTrainingInfo = DrivingTrainingInfo(
                                  LectureDetails(
                                      requiredRta = true,
                                      totalLectures = 8,
                                      previousGranted = false
                                  ),
                                  LectureDetails(
                                      requiredRta = true,
                                      totalLectures = 20,
                                      previousGranted = false
                                  )
                              ),
                              userTrainingCategory = ContractInfoDTO(
                                  contractNo = 4848,
                                  id = 18284,
                                  statusCode = 3505
                              ),
                              journeyType = "OBTAIN_DRIVING_LICENSE",
                              denyOnlineApplication = false,
                              goldenChanceInfo = GoldenChanceInfo(
                                  applicant = false,
                                  eligible = false,
                                  journeyType = "INACTIVE",
                                  trainingCategory = "INITIAL"
                              ),
                              requestedBy = "OTHERS",
                              visitCategory = "STANDARD"
                          ),
                          foreignLicenseProduct = null,
                          handbookProduct = null
                    )
                ),
                requestFeeDocument = FeeDocument(
                    paymentItems = listOf(
                        PaymentItemDetail(
                            "DLS",
                            "RMS_FEE_DLF_001_VCL_4_1",
                            "Opening Learning File Or Modify Its Data",
                            200,
                            200,
                            "FULL_AMOUNT",
                            "DLF-7222993",
                            true,
                            ServiceDetails("DLF-001","Open Driving Learning File"),
                            "DLF-7222993",
                            true,
                            false,
                            false
                        ),
                        PaymentItemDetail(
                            "DLS",
                            "RMS_FEE_DLF_001_VCL_4_2",
                            "Issuing A Light Vehicle Automatic Learning Permit",
                            100,
                            100,
                            "FULL_AMOUNT",
                            "DLF-7222993",
                            true,
                            ServiceDetails("DLF-001","Open Driving Learning File"),
                            "DLF-7222993",
                            true,
                            false,
                            false
                        )
                    )
                ),
                requestStatus = "UNDER_PROCESSING",
                requestPriority = 300,
                serviceParams = listOf(
                    AdditionalParam(
                        paramName = "mainService",
                        paramValue = "true"
                    )
                ),
                exemptionCriteria = ExemptionCriteriaDetails(
                    exemptionId = 10241317,
                    exemptionRefNumber = "OLJ-2639181"
                )
            ),
            dlcRequest = ServiceRequest(
                requestId = 6485870,
                requestRef = "DLC-6485870",
                journeyRef = "OLJ-2639181",
                requestServiceCode = "DLC-001",
                requestServiceDocument = ServiceDocument(
                    serviceDocumentType = ServiceDocumentParameters(
                        drivingLicenseProduct = LicenseCustomerInfo(),
                        learningFileProduct = null, foreignLicenseProduct = ForeignLicenseInfo(
                            "2012-12-21" ,
                            "2030-12-20" ,
                            LicenseStatus("ACTIVE","Active"),
                            foreignLicenseCategories = listOf(
                                ForeignLicenseCategory(
                                    createDate = "2012-12-21",
                                    foreignLicenseCategory = CodeAndNameResponse("1269", ObjectOrStringValue.StringValue<Name>("A1"))
                                ),
                                ForeignLicenseCategory(
                                    createDate = "2012-12-21",
                                    foreignLicenseCategory = CodeAndNameResponse("1270", ObjectOrStringValue.StringValue<Name>("الفئة الاولي"))
                                )
                            ),
                            isInternationalLicenseManualApplication = false,
                            licenseFrontSideViewPath = "/api/obtain-license/foreign-license/attachment/type/FOREIGN_FRONT_SIDE/applicationReferenceNo/OLJ-2639181",
                            licenseBackSideViewPath = "/api/obtain-license/foreign-license/attachment/type/FOREIGN_BACK_SIDE/applicationReferenceNo/OLJ-2639181",
                            attachmentInfo = AttachmentInfo(
                                "26880695",
                                "19580766",
                                "OLJ-2639181-FOREIGN_FRONT_SIDE",
                                "26880698",
                                "19580769",
                                "OLJ-2639181-FOREIGN_BACK_SIDE"
                            ),
                            licenseStatusString = "ACTIVE",
                            isForeignLicenseInvalidated = false,
                            shouldVerify = true
                        ), handbookProduct = null)
                ),
                requestFeeDocument = null,
                requestStatus = "UNDER_PROCESSING",
                requestPriority = null,
                serviceParams = null,
                exemptionCriteria = null
            ), dhbRequest = ServiceRequest(
                requestId = 1017831, requestRef = "DHB-1017831", journeyRef=
                "OLJ-2639181",requestServiceCode= "DHB-001", requestServiceDocument=
                ServiceDocument(serviceDocumentType=
                ServiceDocumentParameters(drivingLicenseProduct=
                null, learningFileProduct= null, foreignLicenseProduct=
                null, handbookProduct= HandbookProductJsonType(
                    drivingLicenseProduct= LicenseCustomerInfo(),
                    handbookProduct= HandbookInfo(
                        handbookProductCode= "HB_LMV",
                        handbookDescription= "Handbook for light vehicles (auto and manual)")
                ))), requestFeeDocument
                = null, requestStatus= "UNDER_PROCESSING", requestPriority
                = null, serviceParams= null, exemptionCriteria=
                ExemptionCriteriaDetails(exemptionId= 10241317,
                    exemptionRefNumber= "OLJ-2639181")
            )
        )
    )
}
