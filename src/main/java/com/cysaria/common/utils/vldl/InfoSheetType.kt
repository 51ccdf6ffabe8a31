/*
 * Maps each info-sheet service to a numeric id (value) and a string id (parentValue), which
 * defaults to value as text. Several entries share a value: ReplaceVehicleLicense and
 * RenewFromReplaceVehicleLicense both use 221, and ReplaceDriverLicense and ReplaceDrivingLicense
 * both use 185. A search by value can therefore match more than one entry.
 */
package com.cysaria.common.utils.vldl

/**
 * The default for parentValue is computed from each entry's own value, so ManageSalikVehicles gets
 * "2025". Only RenewFromReplaceVehicleLicense passes a different parentValue.
 */
enum class InfoSheetType(val value: Int, val parentValue: String = value.toString()) {
    /**
     * Declaration order sets ordinal() and the order of values(). Inserting an entry shifts the
     * ordinals of every entry after it.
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
    // parentValue is the service id that search stores (RtaDataStore.setSearchServiceID) and that
    // the services screen matches to open a service; an entry reached from another service's flow
    // carries that service's id.
    RenewFromReplaceVehicleLicense(value = 221, parentValue = "227"),
    UpdateVehicleInformation(value = 70556),
    VehicleInspectionAppointment(value = 70555),
    CANCEL_VEHICLE_REGISTRATION_FOR_POSSESSION(value = 70563),
    CANCEL_VEHICLE_REGISTRATION_FOR_TRANSFER_CERTIFICATE(value = 70564),
    CANCEL_VEHICLE_REGISTRATION_FOR_EXPORT_CERTIFICATE(value = 70565),
    BuyNewPlateNumber(value = 70566),
    SubscribeToAuctionPlate(value = 70567),
    NewRenewReplaceAmendDriverLicense(value = 70540),
    NewDriverLicense(value = 70541),
    /**
     * RenewDrivingLicense repeats RenewDriverLicense's 1075, so the two build the same web view
     * URL. ReplaceDrivingLicense below does the same with 185.
     */
    RenewDrivingLicense(value = 1075),
    ReplaceDrivingLicense(value = 185),
    AmendDrivingLicense(value = 70542),
    ModifyLearningPermit(value = 70543),
    PracticeTheoryTest(value = 70544),
    DubaiHealth(value = 70545),
    /**
     * Shares 70315 with PayParkingFees, so both open the same info sheet.
     */
    ParkingPayPublicFees(value = 70315),
    MultiStorey(value = 70316),
    SmartParkingReservation(value = 70317),
    ParkingTopUp(value = 70318),
    ParkingPermit(value = 70319),
    ParkingPermitForSeniorEmiratis(value = 70320),
    ParkingPermitForPOD(value = 70321),
    SeasonalParking(value = 70322),
    ParkingTransactionHistory(value = 70323),
    RechargeSalik(value = 2004),
    CheckSalikBalance(value = 2005),
    LinkSalikAccount(value = 2006),
    RechargeAnotherSalikAccount(value = 2007),
    SalikTransactionHistory(value = 2008),
    RetrieveSalikPin(value = 2009),
    CheckNolBalance(value = 70601),
    TopUpNolCard(value = 70602),
    PublicTransportFines(value = 70603),
}
