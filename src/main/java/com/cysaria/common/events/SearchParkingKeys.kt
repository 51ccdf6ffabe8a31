/*
 * Plain enum of thirty-one parking search, payment, ticket and vehicle keys. Several names also
 * appear in ReceiptKeys and PaymentOptionKeys, but they are separate values, so a handler typed to
 * this enum never receives those. The constants carry no data, and ordinals follow declaration
 * order, so inserting a key shifts every later ordinal.
 */
package com.cysaria.common.events

enum class SearchParkingKeys {
    SelectNumberPlate,
    ConfirmPayClicked,
    MapSearchZone,
    ListSearchZone,
    AddNewVehicleClicked,
    OnClickParkingDuration,
    OnClickSelectVehicleSheet,
    ListViewSearchChanged,
    ListViewSearchBtnClicked,
    SelectedParkingType,
    MarkFavClicked,
    SortByFavChecked,
    ZoneListMakeFavItem,
    MapListPayButtonClick,
    PaymentSheetFavClicked,
    SelectedActiveTicket,
    PurchaseActiveTicket,
    AutoExtendHourSwitch,
    ExtendTicketButtonClick,
    SearchKmlEventClick,
    SearchKmlCancelClick,
    SelectedHour,
    NavigationCoordinatesUpdates,
    PublicHolidayYesClick,
    OnSelectWeekDay,
    onChangeBarChartSwipe,
    onDisableAutoRenewTicket,
    ConfirmDisableAutoRenew,
    GuestAccountNumberFocused,
    GuestAccountNumber,
    ManageVehicleClicked

}
