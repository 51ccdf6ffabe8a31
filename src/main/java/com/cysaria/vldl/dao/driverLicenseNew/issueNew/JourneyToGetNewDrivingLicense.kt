/*
 * Lists the steps toward a new driving licence, each with a drawable icon and a title built from a
 * Context when it is shown. Fixed steps are singleton objects. PracticalTraining and
 * TheoryLectures are classes because their titles embed an hour count.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.content.Context
import com.cysaria.common.R

sealed class JourneyToGetNewDrivingLicense(
    val icon: Int,
    val title: (context: Context) -> String
) {
    object TheoryTest : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_knowledge_test,
        { it.getString(R.string.label_theory_test) },
    )

    object EyeTest : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_eye_test,
        { it.getString(R.string.label_eye_test) },
    )

    object MedicalAssessment : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_eye_test,
        { it.getString(R.string.label_medical_test) },
    )

    object KnowledgeTest : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_knowledge_test,
        { it.getString(R.string.label_knowledge_test) },
    )

    object YardTest : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_yard_test,
        { it.getString(R.string.label_yard_test) },
    )

    object RoadTest : JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_road_test,
        { it.getString(R.string.label_road_test) },
    )

    object IssueDrivingLicense: JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_issue_driving_license,
        { it.getString(R.string.label_issue_your_driving_license) }
    )

    /**
     * The title lambda captures hours. For example, 12 becomes "12" as the format argument. Each
     * instance is distinct under ==, unlike the object steps, so match it with `is`.
     */
    class PracticalTraining(
        hours: Int
    ): JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_practical_training,
        { it.getString(R.string.label_practical_training_x_hours, hours.toString()) },
    )

    /**
     * Same pattern as PracticalTraining: hours goes into label_theory_lectures_x_hours as a
     * string.
     */
    class TheoryLectures(
        hours: Int
    ): JourneyToGetNewDrivingLicense(
        R.drawable.ic_dl_journey_theory_lectures,
        { it.getString(R.string.label_theory_lectures_x_hours, hours.toString()) },
    )
}
