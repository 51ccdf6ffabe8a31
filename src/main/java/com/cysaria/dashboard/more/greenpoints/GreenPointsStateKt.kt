/*
 * Holds the relative endpoint path for the user green points report.
 */
@file:JvmName("GreenPointsStateKt")

package com.cysaria.dashboard.more.greenpoints

const val GET_GREEN_POINTS = "api-gw/report-service/green-points/user"
