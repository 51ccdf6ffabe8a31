/*
 * Counts the user's documents by summing vehicle licenses, driving licenses and plate ownerships
 * from the first value of the repository's document-types flow.
 */
package com.cysaria.rtadubai.widgets.doc_helper

import com.cysaria.common.network.NetworkResult
import com.cysaria.docs.dao.DocumentsResponse
import com.cysaria.docs.repository.MyDocsRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull

class MyDocsCommonHelper @Inject constructor(
    private val myDocRepository: MyDocsRepository
) {
    suspend fun getCountOfMyDocs(): Int = coroutineScope {
        async {
            // Only the first emitted value is read: if it is not a Success (or the flow emits
            // nothing), the count is 0 even if a Success comes later; e.g. 2 vehicle licenses, 1
            // driving license and a null plate list give 3.
            when (val documents = myDocRepository.getAllDocumentsTypesV2().firstOrNull()) {
                is NetworkResult.Success<DocumentsResponse> -> {
                    val data = documents.data
                    (data?.vehicleLicense?.size ?: 0) +
                            (data?.getAllDrivingLicenseList()?.size ?: 0) +
                            (data?.plateOwnerShip?.size ?: 0)
                }
                else -> 0
            }
        }.await()
    }
}
