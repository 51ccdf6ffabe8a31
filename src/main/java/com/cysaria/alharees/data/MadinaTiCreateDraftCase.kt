/*
 * Has the same fields as MadinaTiCreateCaseRequest, except that images are local File objects in
 * an ArrayList, not UploadDocumentResponse entries.
 */
package com.cysaria.alharees.data

import java.io.File
import java.util.ArrayList

data class MadinaTiCreateDraftCase(
    val caseDescription: String,
    val email: String,
    val firstName: String,
    val images:  ArrayList<File>,
    val issueTypeCode: Int,
    val lastName: String,
    val latitude: Double,
    val longitude: Double,
    val mobileNumber: String,
    val profileType: String
)
