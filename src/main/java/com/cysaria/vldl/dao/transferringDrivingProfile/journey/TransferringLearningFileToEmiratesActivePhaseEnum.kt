/*
 * Lists the active phases of a learning file transfer to the Emirates, each with a JSON string
 * matching the constant name.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import com.cysaria.common.moshi.SafeEnumJson

enum class TransferringLearningFileToEmiratesActivePhaseEnum (override val enumJsonName: String) : SafeEnumJson{
    WAITING_DOCUMENT_APPROVAL("WAITING_DOCUMENT_APPROVAL"),
    WAITING_DTS_APPROVAL("WAITING_DTS_APPROVAL"),
    REVIEW_APPLICATION("REVIEW_APPLICATION"),
}
