package com.cysaria.vldl.dao.driver.detailedInfo

/** Sample driver details for screen previews. */
val shortDriverInfoDetailsTestData = ShortDriverInfoDetails(
    name = "Ahmed Ali",
    email = "ahmed.ali@example.com",
    mobileNumber = "0501234567"
)
