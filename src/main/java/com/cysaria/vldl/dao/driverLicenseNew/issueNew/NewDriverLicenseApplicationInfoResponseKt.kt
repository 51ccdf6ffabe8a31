/*
 * Builds one in-memory NewDriverLicenseApplicationInfoResponse to use as sample data. It pairs an
 * online enrollment journey with three service requests: opening a learning file, declaring a
 * foreign license and issuing a learning handbook. All three requests and the journey share the
 * application reference "OLJ-2639181". A private helper supplies the same minimal customer record
 * to every request that needs one.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.CodeAndNameResponse
import com.cysaria.common.dao.vldl.CustomerCategoryInfo
import com.cysaria.common.dao.vldl.ExtraCustomerInfo
import com.cysaria.common.dao.vldl.Name
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo

/**
 * Each call builds a new object graph, so callers can change their copy without affecting later
 * calls. The journey's student ID matches the emiratesId in extraCustomerInfo. The learning file's
 * contract price of 300 equals the DLF totalFeeAmount. All three tests are PENDING with null
 * results, and neither lecture block is completed. This describes a file that has just been
 * opened. The handbook request leaves customerInfo null at the parameters level and nests the
 * customer inside handbookProductJsonType instead. The foreign-license image URLs embed the same
 * application reference as the journey.
 */
fun getTestingNewDriverLicenseApplicationInfoResponse(): NewDriverLicenseApplicationInfoResponse {
    // The two fee items on the DLF request total 300 (200 for the learning file plus 100 for the
    // learning permit), and each is billed as "FULL_AMOUNT" against "DLF-7222993". Only that
    // request has a fee document and a total; the DLC and DHB requests leave these null, so
    // fixtures for screens that read fees must use the DLF request. The DLF and DHB requests share
    // exemption criteria (unified no. 10241317), while the DLC request has no exemption. The foreign license carries
    // one category with a Latin name and one with an Arabic name, so label rendering is tested
    // with both scripts.
    return NewDriverLicenseApplicationInfoResponse(
        journeyVM = JourneyVM(
            "issueLicenseJourney",
            "OLJ-2639181",
            "ENROLLMENT", listOf(RelatedParticipant("STUDENT","784194631691857")), ApplicationCriteria(
                ApplicationCriteriaParameters(
                    channel = "ONLINE",
                    addNewCategory = false,
                    applyDirectTest = false
                )
            )
        ),
        needMedicalAssessment = false,
        extraCustomerInfo = ExtraCustomerInfo(
            "en",
            CustomerCategoryInfo(
                emiratesId = "784194631691857",
                eidExpiryDate = "2029-09-23",
                passportNo = "Z4976598",
                category = "NORMAL"
            )
        ),
        serviceRequests = ServiceRequests(
            openLearningFile = ServiceRequest(
                id = 7222993,
                serviceRequestReferenceNo = "DLF-7222993",
                applicationReferenceNo = "OLJ-2639181",
                serviceCode = "DLF-001",
                serviceDocument = ServiceDocument(
                    parameters = ServiceDocumentParameters(
                          customerInfo = testingLicenseCustomerInfo(),
                          learningFileInfo = LearningFileInfo(
                              licenseCategoryName = "Light Vehicle Automatic",
                              licenseCategoryCode = "VCL_ID_4",
                              fileType = "Type 1",
                              drivingInstituteSummaryInfo = DrivingInstituteSummaryInfo(
                                  tradeLicenseInfo = TradeLicenseInfo(
                                      licenseNumber = "122541"
                                  ),
                                  arabicName = "معهد الامارات للسياقة",
                                  englishName = "EMIRATES DRIVING INSTITUTE L.L.C",
                                  name = "EMIRATES DRIVING INSTITUTE L.L.C",
                                  email = "system@institute.example",
                                  mobileNo = "971500000000"
                              ),
                              drivingTestInfo = DrivingTestInfo(
                                  knowledge = TestStatus(
                                      status = "PENDING",
                                      result = null
                                  ),
                                  yard = TestStatus(
                                    status = "PENDING",
                                    result = null
                                  ),
                                  road = TestStatus(
                                      status = "PENDING",
                                      result = null
                                  )
                              ),
                              drivingTrainingInfo = DrivingTrainingInfo(
                                  LectureDetails(
                                      required = true,
                                      lessonsRequired = 8,
                                      lessonsCompleted = false
                                  ),
                                  LectureDetails(
                                      required = true,
                                      lessonsRequired = 20,
                                      lessonsCompleted = false
                                  )
                              ),
                              contractInfoDTO = ContractInfoDTO(
                                  packageId = 4848,
                                  personaId = 18284,
                                  price = 300
                              ),
                              journeyType = "OBTAIN_DRIVING_LICENSE",
                              addNewCategory = false,
                              goldenChanceInfo = GoldenChanceInfo(
                                  canApplyForGoldenChance = false,
                                  useGoldenChance = false,
                                  goldenChanceStatus = "INACTIVE",
                                  fileModificationStatus = null
                              ),
                              occupations = null,
                              visaType = null
                          ),
                          foreignLicenseInfo = null,
                          handbookProductJsonType = null
                    )
                ),
                feeDocument = FeeDocument(
                    paymentItemDetails = listOf(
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
                status = "UNDER_PROCESSING",
                totalFeeAmount = 300,
                additionalParams = listOf(
                    AdditionalParam(
                        name = "mainService",
                        value = "true"
                    )
                ),
                exemptionCriteriaDetails = ExemptionCriteriaDetails(
                    applicationRefNo = "OLJ-2639181",
                    rtaUnifiedNo = 10241317
                )
            ),
            declareForeignLicense = ServiceRequest(
                id = 6485870,
                serviceRequestReferenceNo = "DLC-6485870",
                applicationReferenceNo = "OLJ-2639181",
                serviceCode = "DLC-001",
                serviceDocument = ServiceDocument(
                    parameters = ServiceDocumentParameters(
                        customerInfo = testingLicenseCustomerInfo(),
                        learningFileInfo = null, foreignLicenseInfo = ForeignLicenseInfo(
                            "2012-12-21" ,
                            "2030-12-20" ,
                            LicenseStatus("ACTIVE","Active"),
                            categoryInfo = listOf(
                                ForeignLicenseCategory(
                                    issueDate = "2012-12-21",
                                    globalCategory = CodeAndNameResponse("1269", ObjectOrStringValue.StringValue<Name>("A1"))
                                ),
                                ForeignLicenseCategory(
                                    issueDate = "2012-12-21",
                                    globalCategory = CodeAndNameResponse("1270", ObjectOrStringValue.StringValue<Name>("الفئة الاولي"))
                                )
                            ),
                            translationRequired = false,
                            frontSideImageUrl = "/api/obtain-license/foreign-license/attachment/type/FOREIGN_FRONT_SIDE/applicationReferenceNo/OLJ-2639181",
                            backSideImageUrl = "/api/obtain-license/foreign-license/attachment/type/FOREIGN_BACK_SIDE/applicationReferenceNo/OLJ-2639181",
                            attachmentInfo = AttachmentInfo(
                                "26880695",
                                "19580766",
                                "OLJ-2639181-FOREIGN_FRONT_SIDE",
                                "26880698",
                                "19580769",
                                "OLJ-2639181-FOREIGN_BACK_SIDE"
                            ),
                            licenseStatus = "ACTIVE",
                        ), handbookProductJsonType = null)
                ),
                feeDocument = null,
                status = "UNDER_PROCESSING",
                totalFeeAmount = null,
                additionalParams = null,
                exemptionCriteriaDetails = null
            ), issueLearningHandbook = ServiceRequest(
                id = 1017831, serviceRequestReferenceNo = "DHB-1017831", applicationReferenceNo=
                "OLJ-2639181",serviceCode= "DHB-001", serviceDocument=
                ServiceDocument(parameters=
                ServiceDocumentParameters(customerInfo=
                null, learningFileInfo= null, foreignLicenseInfo=
                null, handbookProductJsonType= HandbookProductJsonType(
                    customerInfo= testingLicenseCustomerInfo(),
                    handbookInfo= HandbookInfo(
                        type= "HB_LMV",
                        name= "Handbook for light vehicles (auto and manual)")
                ))), feeDocument
                = null, status= "UNDER_PROCESSING", totalFeeAmount
                = null, additionalParams= null, exemptionCriteriaDetails=
                ExemptionCriteriaDetails(applicationRefNo= "OLJ-2639181",
                    rtaUnifiedNo= 10241317)
            )
        )
    )
}

/**
 * The applicant of the fixture: the student whose Emirates ID the journey names.
 */
private fun testingLicenseCustomerInfo() = LicenseCustomerInfo(
    rtaUnifiedNo = "10241317",
    arabicFullName = null,
    englishFullName = null,
    nationality = null,
    birthdate = null,
    mobile = null,
    email = null,
)
