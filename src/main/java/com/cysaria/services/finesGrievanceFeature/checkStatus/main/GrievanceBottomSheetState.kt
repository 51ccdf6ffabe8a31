package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import com.cysaria.services.dao.grievance.FineDetail

/**
 * Represents the different states of bottom sheet shown on the Grievance Status screen.
 */
sealed interface GrievanceBottomSheetState {

    /**
     * No bottom sheet is visible.
     */
    object None : GrievanceBottomSheetState

    /**
     * The filter bottom sheet is visible.
     */
    object Filter : GrievanceBottomSheetState

    /**
     * The details bottom sheet is visible for a specific fine.
     */
    data class Details(val fineDetail: FineDetail) : GrievanceBottomSheetState

}
