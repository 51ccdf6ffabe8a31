package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Ref

/** Loads the current user name into [username] before checking in. */
private suspend fun ParkingMainViewModel.loadUsernameForCheckIn(username: Ref.ObjectRef<String>): Unit {
    // Overwrites any earlier value held in the shared reference with the result.
    username.element = getUsername()
}
