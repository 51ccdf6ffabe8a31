package com.cysaria.vldl.dao.vehicleregistration

/**
 * Details of a metal / material type, including the allowed plate configurations
 * for front and back plates.
 *
 * @property code   Code of the metal type.
 * @property name   Name of the metal type.
 * @property allowedFrontPlateDetails List of plate configurations allowed on the front.
 * @property allowedBackPlateDetails  List of plate configurations allowed on the back.
 */
data class MetalInfo(
 val code: String? = "",
 val name: String? = "",
 val allowedFrontPlateDetails: List<AllowedPlateDetails> = ArrayList(),
 val allowedBackPlateDetails: List<AllowedPlateDetails> = ArrayList(),
)
