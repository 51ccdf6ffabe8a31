/*
 * Lists vehicle categories, each with an upper-case string code. A code does not always match its
 * entry name; for example, ConsulateAuthority has the code CONSULATE. Lookups by code must
 * therefore compare code, not name.
 */
package com.cysaria.common.components

enum class VehicleCategoryId(val code: String) {
    Private("PRIVATE"),
    Classical("CLASSICAL"),
    Motorcycle("MOTORCYCLE"),
    ConsulateAuthority("CONSULATE"),
    EntertainmentMotorcycle("ENTERTAINMENT_MOTORCYCLE"),
    Trailer("TRAILER"),
    Taxi("TAXI"),
    Import("IMPORT"),
    Protocol("PROTOCOL"),
    DubaiFlag("DUBAI_FLAG"),
    TradePlate("TRADE_PLATE"),
    DubaiPolice("DUBAI_POLICE"),
    LearningVehicle("LEARNING"),
    GovernmentVehicle("GOVERNMENT"),
    PoliticalAuthority("POLITICAL"),
    PublicTransportation("PUBLIC_TRANSPORT"),
    InternationalOrganization("INTERNATIONAL"),
    PrivateTransportation("PRIVATE_TRANSPORTATION")
}
