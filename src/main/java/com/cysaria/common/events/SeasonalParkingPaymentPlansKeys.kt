/*
 * Plain enum of seasonal-parking payment-plan keys. The four plan options are separate constants
 * rather than one key with an index.
 */
package com.cysaria.common.events

enum class SeasonalParkingPaymentPlansKeys {
    FirstPlanOptionClicked,
    SecondPlanOptionClicked,
    ThirdPlanOptionClicked,
    FourthPlanOptionClicked,
    SelectedDateChange,
    InitiateSheetProceedBtnOnClick,
    PayNowOnClick,
    AddVehicleBtnOnClick,
    DeleteVehicleOnClick,
    TermsAndConditionsChecked

}
