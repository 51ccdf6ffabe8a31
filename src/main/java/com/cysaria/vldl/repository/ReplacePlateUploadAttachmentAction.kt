/*
 * Uploads a plate-management attachment for plate replacement through the repository's service,
 * sending the request held since construction.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.plates.plateReplacement.PlateManagementAttachmentRequest

internal class ReplacePlateUploadAttachmentAction(
    private val repository: PlatesRepository,
    private val request: PlateManagementAttachmentRequest
) {
    suspend operator fun invoke() =repository.service.replacePlateUploadAttachment(request)

}
