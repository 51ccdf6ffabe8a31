package com.cysaria.vldl.dao.vehicle

/**
 * newPlateAction and oldPlateAction are plain strings; only NewPlateAction and OldPlateAction
 * names are expected, nothing enforces it.
 */
data class ChangePlateRequest(
    val applicationReferenceNo: String? = null,
    val basketRefNo: String? = null,
    val plateCustomized: Boolean? = false,
    val newPlateInfo: NewPlateInfo,
    // !for updating existing plates
    val plateId: Int? = null,
    // !for changing existing plates actions
    // ? FREE_PLATE || PRESERVED
    val newPlateAction: String? = null,
    // ? RETURN_TO_RTA || RESERVE
    val oldPlateAction: String? = null,
    // status
    val lost: Boolean? = null,
    val damaged: Boolean? = null,

)
