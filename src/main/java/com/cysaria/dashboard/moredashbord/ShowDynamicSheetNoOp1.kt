/*
 * A no-argument lambda whose body is empty, so calling it does nothing.
 */
package com.cysaria.dashboard.moredashbord

private val ShowDynamicSheetNoOp1 = {
}
