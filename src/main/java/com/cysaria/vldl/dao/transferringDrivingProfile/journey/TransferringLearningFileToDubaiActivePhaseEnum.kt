/*
 * Lists the active phases of a learning file transfer to Dubai, each with a JSON string equal to
 * its name.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import com.cysaria.common.moshi.SafeEnumJson

enum class TransferringLearningFileToDubaiActivePhaseEnum (override val enumJsonName: String) : SafeEnumJson{
    WAITING_DOCUMENT_APPROVAL("WAITING_DOCUMENT_APPROVAL"),
    APPROVED("APPROVED"),
}
