/*
 * Kinds of learning-permit change, each tied to the service code string used in JSON; the constant
 * names differ from those strings, so match on enumJsonName when mapping.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.cysaria.common.moshi.SafeEnumJson

enum class ModifyPermitOptionTypeEnum(
    override val enumJsonName: String
) : SafeEnumJson {
    CHANGE_PERMIT_CATEGORY("CHANGE_LEARNING_FILE_GEAR_TYPE"),
    CHANGE_DRIVING_INSTITUTE("TRANSFER_LEARNING_FILE_TO_OTHER_CENTER"),
    CHANGE_TO_GOLDEN_CHANCE("CONVERT_TO_GOLDEN_CHANCE"),
    CHANGE_TO_VIP_PROFILE("CHANGE_LEARNING_FILE_TYPE"),
    CANCEL_LEARNING_FILE("CANCEL_LEARNING_FILE")
}
