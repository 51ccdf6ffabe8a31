/*
 * Pairs a plate's status code with a name; both may be null.
 */
package com.cysaria.common.dao.platesFeature

data class PlateNumberStatus(
  val code: String? = null,
  val name: String? = null
)
