/*
 * Enumerates fixed navigation targets, with None meaning no follow-up target.
 */
package com.cysaria.common.dao

enum class LoginToNavigationDirection {
    LinkSalik,
    None,
    SeasonalParkingPermit,
    Fine,
    TopParkingAccount,
    ParkingPermits,
    Service
}
