/*
 * Lists five parking categories; ParkingListViewData uses Public unless another is passed.
 */
package com.cysaria.parking.data

enum class ParkingTypes {
    Public, Private, MultiStorey, Green, Paid
}
