/*
 * Declares a class with no constructor parameters or members.
 */
package com.cysaria.common.repository

class WidgetCommonRepository(
)
