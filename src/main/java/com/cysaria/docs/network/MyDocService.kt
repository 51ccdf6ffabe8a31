/*
 * Declares the docs feature's Retrofit suspend endpoints, with paths resolved against the injected
 * Retrofit base URL. Each call returns a raw Response, so callers must check the status and body
 * themselves. Retrofit also leaves out getDocuments' documentType query when it is null.
 */
package com.cysaria.docs.network

import com.cysaria.docs.dao.MyDocsResponse
import com.cysaria.docs.ui_new.cards.model.CertificatePDFReportRequestBody
import com.cysaria.docs.ui_new.cards.model.CertificatePDfResponse
import com.cysaria.docs.ui_new.cards.model.CertificatesResponse
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MyDocService {

    /**
     * doc List
     */
    @GET(API_GET_ALL_DOCUMENTS_TYPES_V2)
    suspend fun getAllDocumentsTypesV2(): Response<MyDocsResponse>

    @GET(API_REPORT_AND_CERTIFICATES)
    suspend fun getReportAndCertificates(): Response<CertificatesResponse>

    /**
     * doc List
     */
    @GET(API_GET_DOCUMENTS)
    suspend fun getDocuments(
        @Query("documentType") documentType: String?
    ): Response<MyDocsResponse>

    /**
     * This POST sends no body; the server decides the result from the request alone.
     */
    @POST("api-gw/driver-license-service/scooter-licence/validate")
    suspend fun getEScooterLicense(): Response<DocScooterPermit>

    @GET("api-gw/driver-license-service/renew-permit/learning-file-summary/my-docs")
    suspend fun getMyDrivingLearningPermitsDoc(): Response<DocDrivingLearningPermit>

    /**
     * This uses the same path as getReportAndCertificates, and the POST method and request body
     * set it apart.
     */
    @POST("api-gw/driver-license-service/report-certificates")
    suspend fun getCertificatesPDF(
        @Body reportRequestBody: CertificatePDFReportRequestBody
    ): Response<CertificatePDfResponse>
}
