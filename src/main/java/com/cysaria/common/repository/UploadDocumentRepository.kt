/*
 * Uploads a list of files as one multipart request and returns the outcome as a cold Flow that
 * emits once. Nothing is sent until the flow is collected. The file reading and the network call
 * then run on the IO dispatcher.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.UploadDocumentService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadDocumentRepository(private val service: UploadDocumentService) : BaseApiResponse() {

    fun uploadDocument(documents: ArrayList<File>): Flow<NetworkResult<List<UploadDocumentResponse>>> =
        flow {
            // Every document goes into one multipart form under the "files" field
            val multipartBody = MultipartBody.Builder()
            multipartBody.setType(MultipartBody.FORM)
            for (file in documents) {
                multipartBody.addFormDataPart(
                    "files",
                    file.name,
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                )
            }
            // OkHttp's build() requires at least one part, so an empty documents list throws here
            // when the flow is collected.
            val requestBody=multipartBody.build()
            val responseBody = safeApiCall { service.uploadDocument(requestBody) }
            // Only the wrapped NetworkResult from safeApiCall is emitted, and the flow completes
            // after this.
            emit(responseBody)
        }.flowOn(Dispatchers.IO)

}
