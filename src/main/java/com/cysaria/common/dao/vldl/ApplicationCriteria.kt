/*
 * Wraps an optional map of named parameters whose values may be any type.
 */
package com.cysaria.common.dao.vldl

data class ApplicationCriteria(val parameters: Map<String, Any>? = null)
