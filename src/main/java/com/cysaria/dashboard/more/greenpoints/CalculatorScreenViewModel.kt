/*
 * Sets the cap that CalculatorViewModel applies to the summed travel score.
 */
package com.cysaria.dashboard.more.greenpoints

const val MAX_SCORE = 10_000_000
