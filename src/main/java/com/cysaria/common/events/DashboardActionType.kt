/*
 * Identifies which dashboard service tile or action was chosen, including renewal, unlinking and
 * report web view actions.
 */
package com.cysaria.common.events

enum class DashboardActionType {

    AL_HAREES,
    MADINA_TI,
    FEEDBACK,
    PARKING,
    SALIK,
    NOL,
    FINES,
    VEHICLE_LICENSE,
    VEHICLE_LICENSE_RENEW,
    DRIVER_LICENSE,
    DRIVER_LICENSE_RENEW,
    UNLINK_TRAFFIC_FILE,
    UNLINK_SALIK,
    SUGGEST_ROUTE,
    MADNI_REPORTS,
    OPEN_MADINATI_REPORT_WEBVIEW
}
