@file:JvmName("FetchViolationsRequestKt")

package com.cysaria.services.dao.violation

// Sample violation; the last constructor parameter keeps its default value
val dummyViolation = Violation(
    "02-Jul-2024 03:45:00 PM",
    "null",
    true,
    50.0,
    "02-Jul-2024 12:00:00 AM",
    "Sharjah",
    0L,
    "null",
    "Al Safa",
    "AUH",
    false,
    "Private",
    "AD 13",
    "94868",
    "Abu Dhabi",
    "",
    0,
    true,
    14030003,
    0.0,
    "02-Jul-2024 06:10:30 AM",
    "Not Paid",
    "ISF",
    10,
    202407
)
