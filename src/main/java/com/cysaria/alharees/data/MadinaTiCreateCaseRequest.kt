/*
 * Carries a case description, contact fields, latitude and longitude, an Int issue type code, and
 * images given as UploadDocumentResponse entries.
 */
package com.cysaria.alharees.data

import com.cysaria.common.dao.UploadDocumentResponse

data class MadinaTiCreateCaseRequest(
    val caseDescription: String,
    val email: String,
    val firstName: String,
    val images: List<UploadDocumentResponse>,
    val issueTypeCode: Int,
    val lastName: String,
    val latitude: Double,
    val longitude: Double,
    val mobileNumber: String,
    val profileType: String
)
