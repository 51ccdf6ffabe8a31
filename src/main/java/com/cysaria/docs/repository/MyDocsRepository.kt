/*
 * Fetches document data from MyDocService and exposes each request as a cold Flow that emits one
 * NetworkResult. Each function runs the service call through the inherited safeApiCall and passes
 * a mapper that reshapes the raw response into the list or value callers need. Work is moved to
 * Dispatchers.IO by flowOn. No state is shared, and each collection of a returned flow runs its
 * request again.
 */
package com.cysaria.docs.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.docs.dao.DocData
import com.cysaria.docs.dao.DocumentsResponse
import com.cysaria.docs.dao.MyDocsResponse
import com.cysaria.docs.network.MyDocService
import com.cysaria.docs.ui_new.cards.model.CertificatePDFReportRequestBody
import com.cysaria.docs.ui_new.cards.model.CertificatePDfResponse
import com.cysaria.docs.ui_new.cards.model.CertificatesResponse
import com.cysaria.docs.ui_new.cards.model.DocCertificate
import com.cysaria.docs.ui_new.cards.model.DocDrivingLearningPermit
import com.cysaria.docs.ui_new.cards.model.DocScooterPermit
import com.cysaria.docs.ui_new.cards.model.DocumentTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MyDocsRepository(
    private val service: MyDocService,
) : BaseApiResponse() {

    /**
     * The enum constant's name is sent as the request value, and the one response is then narrowed
     * to the list for the requested type.
     */
    fun getDocuments(documentType: DocumentTypes): Flow<NetworkResult<List<DocData>>> = flow {
        emit(safeApiCall(apiCall = {
            service.getDocuments(documentType = documentType.name)
        }, mapper = { response: MyDocsResponse ->
            when (documentType) {
                DocumentTypes.VEHICLE_LICENSE -> {
                    // A null field becomes an empty list, so callers get a list rather than null.
                    response.response.vehicleLicense ?: emptyList()
                }

                DocumentTypes.DRIVING_LICENSE -> {
                    // Driving licences come from a helper on the response rather than from a
                    // single nullable field.
                    response.response.getAllDrivingLicenseList()
                }

                DocumentTypes.PLATE_OWNERSHIP_CERTIFICATE -> {
                    response.response.plateOwnerShip ?: emptyList()
                }

                else -> {
                    // Every other document type yields an empty list, whatever the response holds.
                    emptyList()
                }
            }
        }))
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike getDocuments, this returns the whole nested response unfiltered, covering every type
     * at once.
     */
    fun getAllDocumentsTypesV2(): Flow<NetworkResult<DocumentsResponse>> = flow {
        emit(safeApiCall(apiCall = {
            service.getAllDocumentsTypesV2()
        }, mapper = { response: MyDocsResponse ->
            response.response
        }))
    }.flowOn(Dispatchers.IO)

    /**
     * A null certificate list is mapped to an empty list.
     */
    fun getReportAndCertificates(): Flow<NetworkResult<List<DocCertificate>>> = flow {
        emit(safeApiCall(apiCall = {
            service.getReportAndCertificates()
        }, mapper = { response: CertificatesResponse ->
            val data: List<DocCertificate> = response.certificateList ?: emptyList()
            data
        })
        )
    }.flowOn(Dispatchers.IO)

    fun getEScooterLicense(): Flow<NetworkResult<List<DocScooterPermit>>> =
        flow {
            emit(safeApiCall(apiCall = {
                service.getEScooterLicense()
            }, mapper = { response: DocScooterPermit ->
                // Only a permit that carries data is listed
                val list = mutableListOf<DocScooterPermit>()
                if (response.isNotEmpty()) {
                    list.add(response)
                }
                list.toList()
            }))
        }.flowOn(Dispatchers.IO)

    fun getMyDrivingLearningPermitsDoc(): Flow<NetworkResult<List<DocDrivingLearningPermit>>> =
        flow {
            emit(safeApiCall(apiCall = {
                service.getMyDrivingLearningPermitsDoc()
            }, mapper = { response: DocDrivingLearningPermit? ->
                listOfNotNull(response)
            }))
        }.flowOn(Dispatchers.IO)

    fun getCertificatesPDF(
        transactionId: Int,
        serviceCode: Int,
        applicationRefNo: String?,
    ): Flow<NetworkResult<String>> = flow {
        // The three arguments are packed into a request body, and applicationRefNo may be null.
        emit(safeApiCall(apiCall = {
            service.getCertificatesPDF(
                reportRequestBody = CertificatePDFReportRequestBody(
                    serviceCode = serviceCode,
                    transactionId = transactionId,
                    applicationRefNo = applicationRefNo
                )
            )
        }, mapper = { response: CertificatePDfResponse ->
            response.reportContent ?: ""
        })
        )
    }.flowOn(Dispatchers.IO)
}
