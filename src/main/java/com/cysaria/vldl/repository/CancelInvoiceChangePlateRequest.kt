/*
 * Sends an invoice cancellation to the service endpoint that matches the plate management journey
 * type. The application reference number is passed through unchanged.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType

// Each plate journey has its own cancel-invoice endpoint
suspend fun PlatesRepository.cancelInvoiceChangePlateRequest(
    journeyType: PlateManagementJourneyType,
    applicationRefNo: String
) = when (journeyType) {
    // Both replace/lost and damaged old-plate journeys cancel through the replace-plate endpoint.
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE, PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> service.cancelInvoiceReplacePlate(
        applicationRefNo
    )

    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> service.cancelInvoiceChangePlate(
        applicationRefNo
    )

    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> service.cancelInvoiceThirdPlate(
        applicationRefNo
    )
}
