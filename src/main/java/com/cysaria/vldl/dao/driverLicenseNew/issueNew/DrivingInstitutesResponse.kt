package com.cysaria.vldl.dao.driverLicenseNew.issueNew

/**
 * Fixed sample data for previews and tests, not parsed from JSON. The entries cover edge cases
 * such as a very long email and mobile number, null contacts, and a two-unit price beside
 * four-digit prices. Two institutes share equal package prices, and minutesSinceInstituteSignedIn
 * ranges from 2 to 2000. The first institute's trade license number "3403" also appears on a
 * branch of that institute and on a branch of the second. That lets tests check matching of a
 * branch to its parent or to another institute by trade license number. Keep these values if tests
 * sort by price or name, because the expected orders depend on them. Sorted by their lowest
 * package price ascending, the institutes run Emirates (2), Belhasa (4415), Dubai (5360), then Al
 * Ahli (7500). Under NAME the order is Al Ahli, Belhasa, Dubai, then Emirates.
 */
fun getDrivingInstituteResponseTestList() = listOf(
    DrivingInstituteResponse(
        englishName = "Belhasa Driving Center tes test tset",
        website = "https://www.school-a.example",
        address = "Al Quoz 4",
        minutesSinceInstituteSignedIn = 2000,
        tradeLicenseNumber = "3403",
        branches = listOf(
            DrivingInstituteBranchResponse(
                name = "Nad Al Hamar",
                tradeLicenseNumber = "528447",
                email = null,
                mobileNo = null
            ),
            DrivingInstituteBranchResponse(
                name = "Jebel Ali",
                tradeLicenseNumber = "3403",
                email = null,
                mobileNo = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 5015,
                packageID = "4374",
                name = "Standard Beginner - Fridays & Holidays",
            ),
            DrivingInstitutePackage(
                price = 4415,
                packageID = "4372",
                name = "Standard Beginner - Regular",
            ),
        )
    ),
    DrivingInstituteResponse(
        englishName = "Emirates Driving Institute",
        website = "https://school-b.example",
        address = "Al Qusais",
        minutesSinceInstituteSignedIn = 2,
        tradeLicenseNumber = "122541",
        branches = listOf(
            DrivingInstituteBranchResponse(
                name = "Al Quoz",
                tradeLicenseNumber = "531765",
                email = "test.long.address.sample@school-b.example",
                mobileNo = "+971500000000000000000"
            ),
            DrivingInstituteBranchResponse(
                name = "Port Rashid",
                tradeLicenseNumber = "674301",
                email = "branch.sample@school-b.example",
                mobileNo = null
            ),
            DrivingInstituteBranchResponse(
                name = "Jebel Ali",
                tradeLicenseNumber = "3403",
                email = null,
                mobileNo = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 2,
                packageID = "25",
                name = "Standard Beginner - Regular",
            ),
            DrivingInstitutePackage(
                price = 4645,
                packageID = "4856",
                name = "Standard Beginner - Night",
            ),
        )
    ),
    DrivingInstituteResponse(
        englishName = "Dubai Driving Center",
        website = "https://www.school-c.example",
        address = "Port Rashid",
        minutesSinceInstituteSignedIn = 1780,
        tradeLicenseNumber = "537489",
        branches = listOf(
            DrivingInstituteBranchResponse(
                name = "Al Quoz",
                tradeLicenseNumber = "628280",
                email = null,
                mobileNo = null
            ),
            DrivingInstituteBranchResponse(
                name = "Al Qusais",
                tradeLicenseNumber = "701652",
                email = null,
                mobileNo = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 5360,
                packageID = "4703",
                name = "Standard Beginner - Flexible",
            ),
            DrivingInstitutePackage(
                price = 5360,
                packageID = "4705",
                name = "Standard Beginner - Night",
            ),
        )
    ),
    DrivingInstituteResponse(
        englishName = "Al Ahli Driving Center",
        website = "https://school-d.example",
        address = "Al Quoz",
        minutesSinceInstituteSignedIn = 2000,
        tradeLicenseNumber = "107481",
        branches = listOf(
            DrivingInstituteBranchResponse(
                name = "Al Quoz",
                tradeLicenseNumber = "107481",
                email = null,
                mobileNo = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 7500,
                packageID = "4328",
                name = "Standard Beginner - Full Package - Regular",
            ),
        )
    ),
)
