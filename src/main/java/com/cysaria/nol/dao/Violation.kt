/*
 * One violation: nullable message and code strings, both mutable and defaulted.
 */
package com.cysaria.nol.dao

data class Violation(
    var message: String? = "",
    var violationCode: String? = ""
)
