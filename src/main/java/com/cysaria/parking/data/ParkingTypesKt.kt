/*
 * Names the Java class ParkingTypesKt for this file's top-level constant.
 */
@file:JvmName("ParkingTypesKt")

package com.cysaria.parking.data

/**
 * As a multiplier, 20.0 * 1.05 gives 21.0, a 5% rise.
 */
const val multiStoryVat: Double = 1.05
