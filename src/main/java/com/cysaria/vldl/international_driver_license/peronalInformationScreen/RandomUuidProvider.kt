package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import java.util.UUID

/** Produces a new random UUID string on each call. */
val RandomUuidProvider = { UUID.randomUUID().toString() }
