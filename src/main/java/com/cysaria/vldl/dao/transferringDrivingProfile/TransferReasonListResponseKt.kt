/*
 * Supplies a fixed TransferReasonListResponse with three reasons whose keys and descriptions are
 * set in code.
 */
@file:JvmName("TransferReasonListResponseKt")

package com.cysaria.vldl.dao.transferringDrivingProfile

/**
 * This is a getter, not a stored value, so each read builds a new list and new objects, which
 * still compare equal as data classes.
 */
val transferReasonListResponseTestData: TransferReasonListResponse
    get() = TransferReasonListResponse(

    listOf(
        TransferReasonResponse(
            key = "RELOCATE_EMIRATES",
            description = "Relocating to another Emirate"
        ),
        TransferReasonResponse(
            key = "STUDY_IN_ANOTHER_EMIRATE",
            description = "Study in another Emirate"
        ),
        TransferReasonResponse(
            key = "WORKING_IN_ANOTHER_EMIRATE",
            description = "Working in another Emirate"
        )
    )
)
