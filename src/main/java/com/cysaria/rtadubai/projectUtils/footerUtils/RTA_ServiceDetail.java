/*
 * Names of the app's services. AppService returns these names as strings for the activity
 * currently on screen.
 */
package com.cysaria.rtadubai.projectUtils.footerUtils;

public enum RTA_ServiceDetail {
    /**
     * Declared names are used as the string values, so renaming a constant changes what callers of
     * AppService receive. Of each paired spelling, AppService returns only the second, and it
     * never returns APP_LEVEL.
     */
    APP_LEVEL,
    MainDashboard,
    CheckSalikBalance,
    SalikCheckBalance,
    TopUpSalik,
    SalikTopUp,
    ClickAndPark,
    PayForParking,
    RememberMyLocation,
    TopUpParkingAccount,
    ParkingAccountTopUp,
    FindParking,
    ApplyForSeasonalParkingPermit,
    YourGreenPoint,
    GreenPointViewer,
    PracticeTheoryTest,
    RenewDriversLicense,
    ReplaceDriversLicense,
    CheckYourNolBalance,
    CheckNolBalance,
    TopUpNolBalance,
    NolBalanceTopUp,
    ViewPastTransactionsAndTrips,
    PersonalizeNolCard,
    BookATaxi,
    TaxiBooking,
    ViewFinesAndPay,
    RenewVehicleRegistration,
    GetNewDubaiLogoPlateNumber,
    ReplaceVehicleRegistrationCard,
    BuyDistingueshedPlateNumber;
}
