/*
 * Sends an authorization code with a reflect-document request through the repository's service.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.transferPlate.request.ReflectDocumentRequest
import com.cysaria.vldl.plates.models.transferPlate.response.ReflectDocumentResponse

import retrofit2.Response

internal class ReflectDocumentAction(private val repository: PlatesRepository, private val authorizationCode: String,private val reflectDocumentRequest: ReflectDocumentRequest) {
    /**
     * A raw Retrofit Response does not throw on an HTTP error status, so callers must check
     * isSuccessful and the body themselves.
     */
    suspend operator fun invoke():Response<ReflectDocumentResponse> = repository.service.reflectDocument(authorizationCode,reflectDocumentRequest)
}
