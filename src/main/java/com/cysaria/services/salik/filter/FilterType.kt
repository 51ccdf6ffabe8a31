/*
 * Three filter categories: trips, violations and disputes.
 */
package com.cysaria.services.salik.filter

enum class FilterType {
    Trips,
    Violations,
    Dispute
}
