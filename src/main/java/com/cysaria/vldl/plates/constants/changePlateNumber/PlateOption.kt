package com.cysaria.vldl.plates.constants.changePlateNumber

/** The answers of the change-plate-number details screen; a choice travels as the option's name. */
enum class PlateOption {
    No,
    Yes,
    DubaiPoliceCertificate,
    OtherEmiratesCertificate,
    UseOwnedReservedPlate,
    CustomizeCurrentNumber,
    ReturnToRTA,
    UseOnAnotherVehicle,
    Reserve3Months,
    Reserve6Months,
    Reserve12Months
}
