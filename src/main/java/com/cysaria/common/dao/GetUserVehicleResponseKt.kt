/*
 * Provides fixed sample vehicles built from the same plate values. Only nickName and plateNumber
 * differ between them.
 */
@file:JvmName("GetUserVehicleResponseKt")

package com.cysaria.common.dao

/**
 * This object uses emirate "2", category Private, code K, all ids 1 and plate 12345. The flags
 * keep their false defaults.
 */
val defaultVehicleObject = GetUserVehicleResponse(
    nickName = "Default Name",
    plateEmirate = "2",
    plateEmirateId = 1,
    plateCategory = "Private",
    plateCategoryId = 1,
    plateCode = "K",
    plateCodeId = 1,
    plateNumber = "12345"
)
/**
 * There are three entries. The first equals defaultVehicleObject under data-class equality. The
 * other two share nickName "Default Name1" and differ only in plateNumber, 22222 and 33333.
 */
val dummyVehicleList = listOf(
    GetUserVehicleResponse(
        nickName = "Default Name",
        plateEmirate = "2",
        plateEmirateId = 1,
        plateCategory = "Private",
        plateCategoryId = 1,
        plateCode = "K",
        plateCodeId = 1,
        plateNumber = "12345"
    ),GetUserVehicleResponse(
        nickName = "Default Name1",
        plateEmirate = "2",
        plateEmirateId = 1,
        plateCategory = "Private",
        plateCategoryId = 1,
        plateCode = "K",
        plateCodeId = 1,
        plateNumber = "22222"
    ),GetUserVehicleResponse(
        nickName = "Default Name1",
        plateEmirate = "2",
        plateEmirateId = 1,
        plateCategory = "Private",
        plateCategoryId = 1,
        plateCode = "K",
        plateCodeId = 1,
        plateNumber = "33333"
    )
)
