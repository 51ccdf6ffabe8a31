/*
 * Maps each plate management journey type to the gateway paths for its delivery, payment
 * confirmation and send-for-payment steps, and to the information sheet shown for it. Each when is
 * used as an expression with no else branch, so it must cover every constant, and adding a journey
 * type forces a new branch in every function here. The three endpoint functions share one pattern:
 * a per-journey service segment followed by a fixed step suffix.
 */
@file:JvmName("PlateServiceHelperKt")

package com.cysaria.vldl.plates.vehiclePlateReplacement

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.utils.vldl.InfoSheetType

internal fun PlateManagementJourneyType.getDeliveryMethodEndpoint() = when (this) {
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> "api-gw/vehicle-license-service/replace-plate/select-delivery"
    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> "api-gw/vehicle-license-service/change-plate/select-delivery"
    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> "api-gw/vehicle-license-service/add-extra-plate/select-delivery"
    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> ""
}

/**
 * Both payment paths end in the EPAY segment, so confirm and send-for-payment differ only in their
 * step name, e.g. change-plate/confirm-journey/EPAY versus change-plate/send-for-payment/EPAY.
 */
internal fun PlateManagementJourneyType.getConfirmPaymentEndpoint() = when (this) {
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> "api-gw/vehicle-license-service/replace-plate/confirm-journey/EPAY"
    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> "api-gw/vehicle-license-service/change-plate/confirm-journey/EPAY"
    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> "api-gw/vehicle-license-service/add-extra-plate/confirm-journey/EPAY"
    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> ""
}

internal fun PlateManagementJourneyType.getSendForPaymentEndpoint() = when (this) {
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> "api-gw/vehicle-license-service/replace-plate/send-for-payment/EPAY"
    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> "api-gw/vehicle-license-service/change-plate/send-for-payment/EPAY"
    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> "api-gw/vehicle-license-service/add-extra-plate/send-for-payment/EPAY"
    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> ""
}

/**
 * The damage-plate journey reuses the replace/lost sheet, so those two journeys share one
 * information sheet.
 */
internal fun PlateManagementJourneyType.getInformationSheetType() = when (this) {
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> InfoSheetType.ReplaceLostOrDamagePlate
    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> InfoSheetType.ChangePlate
    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> InfoSheetType.ThirdPlate
    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> InfoSheetType.ReplaceLostOrDamagePlate
}
