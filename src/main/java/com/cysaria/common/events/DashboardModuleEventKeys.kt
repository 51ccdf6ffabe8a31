/*
 * Keys for dashboard events: opening external apps, profile and tile taps, ticket purchase,
 * extension and auto-renew, and navigation to other modules.
 */
package com.cysaria.common.events

enum class DashboardModuleEventKeys {
    OpenWhatsApp,
    OpenSahilApp,
    ON_PROFILE_CLICKED,
    MY_DASHBOARD_MORE_CLICKED,
    LINK_TRAFFIC_FILE,
    ExtendTicketButtonClick,
    PublicHolidayYesClick,
    SelectedHour,
    SelectedActiveTicket,
    PurchaseActiveTicket,
    NavigationCoordinatesUpdates,
    NavigateToMadinaTi,
    NavigateToAlHarees,
    NavigateToSuggestFeedback,
    onDisableAutoRenewTicket,
    ConfirmDisableAutoRenew,
    OnClickMyDashboardTile,
    OnClickErrorMyDashboardTile,
    NavigateToSuggestRoute,

}
