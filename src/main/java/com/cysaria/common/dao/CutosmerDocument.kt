package com.cysaria.common.dao

/**
 * Every field is nullable with a null default, so absent JSON keys stay null.
 */
data class CutosmerDocument (
   val documentDesc : String? = null,
   val documentType : String? = null
)
