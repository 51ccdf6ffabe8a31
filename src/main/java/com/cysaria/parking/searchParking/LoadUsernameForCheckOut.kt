package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Ref

/** Loads the current user name into [username] before checking out. */
private suspend fun ParkingMainViewModel.loadUsernameForCheckOut(username: Ref.ObjectRef<String>): Unit {
    // Overwrites any earlier value held in the shared reference with the result.
    username.element = getUsername()
}
