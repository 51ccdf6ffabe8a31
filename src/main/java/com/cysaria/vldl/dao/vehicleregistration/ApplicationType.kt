/*
 * Enumerates the two application types; OWNED matches ApplicationPlate's default plateSource text.
 */
package com.cysaria.vldl.dao.vehicleregistration

enum class ApplicationType { OWNED, FREE }
