/*
 * Wraps an optional map of named criteria values, whose entries may be null.
 */
package com.cysaria.vldl.dao.driver.createapp

data class ApplicationCriteria(
    val parameters: Map<String, Any?>? = null
)
