/*
 * Three nationality codes with no defaults, so callers must supply each one.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class NationalityVisitor(
    val code: String,
    val dlsGroupCode: String,
    val icaMapCode: String
)
