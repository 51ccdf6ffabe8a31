/*
 * Defines one shared VehiclesAssignedToMyTFNResponse whose ten arguments are positional, so their
 * order must match its constructor.
 */
@file:JvmName("FindVehiclesNotAssignedToMyTFNResponseKt")

package com.cysaria.common.dao.vehicle

val defaultVehiclesAssignedToMyTFNResponse = VehiclesAssignedToMyTFNResponse(
	true,
	"Private_86457_5304015",
	"86457",
	"DXB",
	"2",
	"Z",
	"71",
	"Private",
	"1",
	false
)
