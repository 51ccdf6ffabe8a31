/*
 * Wraps a list of option strings, empty by default, which callers may replace.
 */
package com.cysaria.common.dao

data class NolAmountOptions(
  var options : List<String> = listOf()
)
