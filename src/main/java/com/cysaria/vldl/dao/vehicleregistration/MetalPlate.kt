package com.cysaria.vldl.dao.vehicleregistration

/**
 * Top-level wrapper holding [MetalInfo] for a specific plate material.
 *
 * @property metalInfo [MetalInfo] describing the metal type and its plate configurations.
 */
data class MetalPlate(
 val metalInfo: MetalInfo
)
