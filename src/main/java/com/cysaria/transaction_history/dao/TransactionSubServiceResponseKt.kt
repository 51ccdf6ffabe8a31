/*
 * Supplies fixed sample sub-service lists for the fines, vehicle license and driver license tabs.
 * Each public getter rebuilds the whole sample list, groups it by service name and takes the group
 * whose key equals the tab's serviceName. Nothing is cached, so every call builds a new map and
 * new entries. The JvmName annotation keeps the JVM class for these top-level functions named
 * TransactionSubServiceResponseKt, instead of the default derived from the file name with a second
 * Kt suffix.
 */
@file:JvmName("TransactionSubServiceResponseKt")

package com.cysaria.transaction_history.dao

import com.cysaria.transaction_history.TransactionHistoryTabItem

/**
 * Returns the two FINES entries, codes 100 and 101, when
 * TransactionHistoryTabItem.Fines.serviceName is "FINES". A serviceName with no matching group
 * gives a null lookup, and the !! then throws NullPointerException.
 */
fun getTestFinesSubServices(): List<TransactionSubServiceResponse> {
    // Every call rebuilds and regroups all 34 sample entries just to pick out this one group.
    return getTestGroupedTransactionSubServicesResponse()[TransactionHistoryTabItem.Fines.serviceName]!!
}

/**
 * Returns the 19 VEHICLE_LICENSE entries, codes 102 to 120, in list order. "Vehicle registration"
 * appears under both 105 and 106, so only the code tells those two apart. The code is also what
 * the filter params send as subServiceId.
 */
fun getTestVehiclesSubServices(): List<TransactionSubServiceResponse> {
    // The !! throws here too when VehicleLicense.serviceName matches no group.
    return getTestGroupedTransactionSubServicesResponse()[TransactionHistoryTabItem.VehicleLicense.serviceName]!!
}

/**
 * Returns the 12 DRIVER_LICENSE entries, codes 200 to 211. "Transfer driving license" repeats
 * under 206 and 207, so here too only the code distinguishes them.
 */
fun getTestDriverLicenseSubServices(): List<TransactionSubServiceResponse> {
    // The !! throws NullPointerException if DriverLicense.serviceName has no group.
    return getTestGroupedTransactionSubServicesResponse()[TransactionHistoryTabItem.DriverLicense.serviceName]!!
}

// Sample sub-services grouped by service name; a missing service name is grouped under "".
private fun getTestGroupedTransactionSubServicesResponse(): Map<String, List<TransactionSubServiceResponse>> {
    // groupBy keeps keys in first-seen order and entries in list order within each group. The map
    // holds NOL, FINES, VEHICLE_LICENSE and DRIVER_LICENSE with 1, 2, 19 and 12 entries. The NOL
    // group, code 1, is read by none of the getters here.
    return listOf(
        TransactionSubServiceResponse(
            serviceName = "NOL",
            subServiceName = "Nol Topup",
            code = 1
        ),
        TransactionSubServiceResponse(
            serviceName = "FINES",
            subServiceName = "Pay public fines",
            code = 100
        ),
        TransactionSubServiceResponse(
            serviceName = "FINES",
            subServiceName = "Pay public fines with black points",
            code = 101
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle license renew",
            code = 102
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle license reprint",
            code = 103
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle technical report",
            code = 104
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle registration",
            code = 105
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle registration",
            code = 106
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Apply for plate number transfer",
            code = 107
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Transfer plate for relative",
            code = 108
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Purchase special number",
            code = 109
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Request plate",
            code = 110
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Subscribe to auction",
            code = 111
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Renew preserved plate",
            code = 112
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle deregister - export",
            code = 113
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle deregister - possession",
            code = 114
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Change vehicle ownership",
            code = 115
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Change plate",
            code = 116
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Replace lost/damaged plate",
            code = 117
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Add third plate",
            code = 118
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Vehicle update information",
            code = 119
        ),
        TransactionSubServiceResponse(
            serviceName = "VEHICLE_LICENSE",
            subServiceName = "Amend driving license information",
            code = 120
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Driver license renew",
            code = 200
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Driver license replace",
            code = 201
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Driver experience",
            code = 202
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "International driver license",
            code = 203
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Renew learning permit",
            code = 204
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Licensing certificate",
            code = 205
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Transfer driving license",
            code = 206
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Transfer driving license",
            code = 207
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Book appointment",
            code = 208
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Issue driving license",
            code = 209
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Apply for doctor certificate",
            code = 210
        ),
        TransactionSubServiceResponse(
            serviceName = "DRIVER_LICENSE",
            subServiceName = "Open learning file",
            code = 211
        ),
    ).groupBy { it.serviceName.orEmpty() }
}
