package com.cysaria.common.utils.vldl

/**
 * Each value is sent as the serviceId in the info sheet URL, so changing a value changes which
 * content is fetched.
 */
enum class InfoSheetType(val value: Int) {
    /**
     * Values are not ordered or contiguous; the serviceId parameter uses the number, not the
     * ordinal, so entries may be reordered freely.
     */
    ManageSalikVehicles(value = 2025),
    SalikTrips(value = 2001),
    SalikViolations(value = 2002),
    SalikTag(value = 2003),
    ReplaceVehicleLicense(value = 221),
    ReplaceDriverLicense(value = 185),
    RenewVehicleLicense(value = 227),
    RenewDriverLicense(value = 1075),
    VehicleTechnicalStatusReport(value = 70501),
    DriverExperienceCertificate(value = 211),
    TransferringDrivingProfile(value = 70536),
    DriverLearningPermit(value = 70203),
    DrivingTestAppointment(value = 70547),
    PayParkingFees(value = 70315),
    Fines(value = 1060),
    PayVehicleFines(value = 70552),
    ESCOOOTER(value = 70531),
    InternationDrivingLicense(value = 70527),
    VehicleLicenseCertificate(value = 70554),
    TransferPlate(value = 70257),
    PurchasePlate(value = 234),
    VehiclePlateManagement(value = 70561),
    RenewReservation(value = 70255),
    ChangePlate(value = 241),
    ReplaceLostOrDamagePlate(value = 238),
    ThirdPlate(value = 70529),
    ChangeVehicleOwnership(value = 70562),
    CancelVehicleRegistration(value = 70553),
    VehicleRegistration(value = 70551),
}
