/*
 * Posts a caller-built RequestBody of file parts for upload and parses the response as a list of
 * UploadDocumentResponse entries.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.UploadDocumentResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadDocumentService {

    @POST("api-gw/documents-service/upload/multiparts")
    suspend fun uploadDocument(
        @Body files : RequestBody
    ) : Response<List<UploadDocumentResponse>>

}
