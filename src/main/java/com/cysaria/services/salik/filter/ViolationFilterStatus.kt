package com.cysaria.services.salik.filter

/**
 * Filter options for violation payment status
 */
enum class ViolationFilterStatus {
    /**
     * The filter covers only these two payment states; TripsFiltersData defaults to NotPaid.
     */
    Paid,
    NotPaid
}
