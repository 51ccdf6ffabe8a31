package com.cysaria.dashboard.more.contactRta

/**
 * Enum class representing different types of contact information within the RTA domain.
 */
enum class RtaContactTypes {
    /**
     * These constants carry no data, so any value or label for a type must be looked up elsewhere.
     */
    RtaEmail, Fax, POBox, ClosingTime, Location, SalikEmail, Emergency, Mahboub
}
