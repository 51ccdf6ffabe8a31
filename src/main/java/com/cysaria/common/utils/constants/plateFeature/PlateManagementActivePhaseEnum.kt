package com.cysaria.common.utils.constants.plateFeature

import com.cysaria.common.moshi.SafeEnumJson

enum class PlateManagementActivePhaseEnum(
    override val enumJsonName: String
) : SafeEnumJson {

    SELECT_VEHICLE("SELECT_VEHICLE"),
    NUMBER_PLATE("NUMBER_PLATE"),
    SELECT_DELIVERY_TYPE("SELECT_DELIVERY_TYPE"),
    SELECT_DELIVERY_DATE("SELECT_DELIVERY_DATE"),
    SELECT_PLATE_CENTER("SELECT_PLATE_CENTER"),
    APPLICATION_REVIEW("APPLICATION_REVIEW"),
    READY_FOR_PAYMENT("READY_FOR_PAYMENT"),

    SENT_FOR_PAYMENT("SENT_FOR_PAYMENT"),
    RECEIVE_PLATE_FROM_CUSTOMER("RECEIVE_PLATE_FROM_CUSTOMER"),
    DELIVER_PLATE_TO_CUSTOMER("DELIVER_PLATE_TO_CUSTOMER"),
    PLATE_DELIVERED("PLATE_DELIVERED"),

    // JSON name differs from the constant name
    REJECTED_DOCUMENT_IN_TRAFFIC("REJECTED_DOCUMENT_IN_ETRAFFIC"),

    REQUIRED_DOCUMENTS("REQUIRED_DOCUMENTS"),

    COMPLETED("COMPLETED");

    companion object {
        /**
         * Based on the plate status, the function returns the phase action to be performed which will be used to determine the next screen to be navigated
         */
        fun PlateManagementActivePhaseEnum.getPhaseAction(): PhaseAction {
            // Exhaustive when with no else branch: adding a constant fails compilation until it is
            // mapped here.
            return when (this) {
                SELECT_VEHICLE,
                NUMBER_PLATE,
                SELECT_DELIVERY_TYPE,
                SELECT_DELIVERY_DATE,
                SELECT_PLATE_CENTER,
                APPLICATION_REVIEW,
                READY_FOR_PAYMENT -> PhaseAction.CreateJourney

                // Both phases show the message screen; only the rejected-document phase sets
                // isDocRejected to true.
                SENT_FOR_PAYMENT,
                REJECTED_DOCUMENT_IN_TRAFFIC -> PhaseAction.ShowMessageScreen(this == REJECTED_DOCUMENT_IN_TRAFFIC)

                RECEIVE_PLATE_FROM_CUSTOMER,
                DELIVER_PLATE_TO_CUSTOMER -> PhaseAction.RedirectToDeliveryScreen

                // REQUIRED_DOCUMENTS yields NoAction here, even though ActivePhase treats it as a
                // phase of its own.
                PLATE_DELIVERED,
                REQUIRED_DOCUMENTS,
                COMPLETED -> PhaseAction.NoAction
            }
        }

        /**
         * True only for NUMBER_PLATE.
         */
        fun PlateManagementActivePhaseEnum.isCurrentPhaseNumberPlate(): Boolean {
            return this == NUMBER_PLATE
        }

        // The view models call both as functions of the enum class, with the phase as argument.
        @JvmName("phaseActionOf")
        fun getPhaseAction(phase: PlateManagementActivePhaseEnum): PhaseAction = phase.getPhaseAction()

        @JvmName("isNumberPlatePhase")
        fun isCurrentPhaseNumberPlate(phase: PlateManagementActivePhaseEnum): Boolean = phase.isCurrentPhaseNumberPlate()
    }
}
