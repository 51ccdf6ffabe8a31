package com.elterix.transit.rta

/**
 * The class of a personal card as the backend reports it (classType). The backend sends it by name.
 * The tree names none of its values, so none stand here: a name the backend sends reads as null.
 */
enum class TransitCardClassType
