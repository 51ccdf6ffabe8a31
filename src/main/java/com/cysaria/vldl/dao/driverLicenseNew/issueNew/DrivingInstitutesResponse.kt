package com.cysaria.vldl.dao.driverLicenseNew.issueNew

/**
 * Fixed sample data for previews and tests, not parsed from JSON. The entries cover edge cases
 * such as a very long email and mobile number, null contacts, and a two-unit price beside
 * four-digit prices. Two institutes share equal package prices; each startFrom is its lowest package
 * price. The first institute's trade license number "3403" also appears on a
 * branch of that institute and on a branch of the second. That lets tests check matching of a
 * branch to its parent or to another institute by trade license number. Keep these values if tests
 * sort by price or name, because the expected orders depend on them. Sorted by their lowest
 * package price ascending, the institutes run Emirates (2), Belhasa (4415), Dubai (5360), then Al
 * Ahli (7500). Under NAME the order is Al Ahli, Belhasa, Dubai, then Emirates.
 */
fun getDrivingInstituteResponseTestList() = listOf(
    DrivingInstituteResponse(
        instituteName = "Belhasa Driving Center tes test tset",
        website = "https://www.school-a.example",
        mainBranchName = "Al Quoz 4",
        startFrom = 4415,
        tradeLicense = "3403",
        branchesList = listOf(
            DrivingInstituteBranchResponse(
                branchName = "Nad Al Hamar",
                tradeLicense = "528447",
                email = null,
                contactNumber = null
            ),
            DrivingInstituteBranchResponse(
                branchName = "Jebel Ali",
                tradeLicense = "3403",
                email = null,
                contactNumber = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 5015,
                packageID = "4374",
                packageName = "Standard Beginner - Fridays & Holidays",
            ),
            DrivingInstitutePackage(
                price = 4415,
                packageID = "4372",
                packageName = "Standard Beginner - Regular",
            ),
        )
    ),
    DrivingInstituteResponse(
        instituteName = "Emirates Driving Institute",
        website = "https://school-b.example",
        mainBranchName = "Al Qusais",
        startFrom = 2,
        tradeLicense = "122541",
        branchesList = listOf(
            DrivingInstituteBranchResponse(
                branchName = "Al Quoz",
                tradeLicense = "531765",
                email = "test.long.address.sample@school-b.example",
                contactNumber = "+971500000000000000000"
            ),
            DrivingInstituteBranchResponse(
                branchName = "Port Rashid",
                tradeLicense = "674301",
                email = "branch.sample@school-b.example",
                contactNumber = null
            ),
            DrivingInstituteBranchResponse(
                branchName = "Jebel Ali",
                tradeLicense = "3403",
                email = null,
                contactNumber = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 2,
                packageID = "25",
                packageName = "Standard Beginner - Regular",
            ),
            DrivingInstitutePackage(
                price = 4645,
                packageID = "4856",
                packageName = "Standard Beginner - Night",
            ),
        )
    ),
    DrivingInstituteResponse(
        instituteName = "Dubai Driving Center",
        website = "https://www.school-c.example",
        mainBranchName = "Port Rashid",
        startFrom = 5360,
        tradeLicense = "537489",
        branchesList = listOf(
            DrivingInstituteBranchResponse(
                branchName = "Al Quoz",
                tradeLicense = "628280",
                email = null,
                contactNumber = null
            ),
            DrivingInstituteBranchResponse(
                branchName = "Al Qusais",
                tradeLicense = "701652",
                email = null,
                contactNumber = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 5360,
                packageID = "4703",
                packageName = "Standard Beginner - Flexible",
            ),
            DrivingInstitutePackage(
                price = 5360,
                packageID = "4705",
                packageName = "Standard Beginner - Night",
            ),
        )
    ),
    DrivingInstituteResponse(
        instituteName = "Al Ahli Driving Center",
        website = "https://school-d.example",
        mainBranchName = "Al Quoz",
        startFrom = 7500,
        tradeLicense = "107481",
        branchesList = listOf(
            DrivingInstituteBranchResponse(
                branchName = "Al Quoz",
                tradeLicense = "107481",
                email = null,
                contactNumber = null
            ),
        ),
        packages = listOf(
            DrivingInstitutePackage(
                price = 7500,
                packageID = "4328",
                packageName = "Standard Beginner - Full Package - Regular",
            ),
        )
    ),
)
