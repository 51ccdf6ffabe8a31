/*
 * Names the phases of an active new-license journey, each paired with a string exposed through
 * SafeEnumJson's enumJsonName.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.moshi.SafeEnumJson

enum class NewDriverLicenseActivePhaseEnum (override val enumJsonName: String ) : SafeEnumJson {
    /**
     * PAYMENT differs from the constant's name, as do the next three strings; the later five match
     * their names exactly.
     */
    DOCTOR_CERTIFICATE_SENT_FOR_PAYMENT ( "PAYMENT" ),
    WAITING_APPLICATION_APPROVAL_NO_FOREIGN_LICENSE ( "FINALIZE_OFFER" ),
    WAITING_APPLICATION_APPROVAL_WITH_FOREIGN_LICENSE( "REVIEW_APPLICATION" ),
    TRAINING_CONTRACT( "SIGN_CONTRACT" ),
    KNOWLEDGE_TEST( "KNOWLEDGE_TEST" ),
    YARD_TEST( "YARD_TEST" ),
    ROAD_TEST( "ROAD_TEST" ),
    ISSUE_DRIVING_LICENSE ( "ISSUE_DRIVING_LICENSE" ),
    SENT_FOR_PAYMENT ( "SENT_FOR_PAYMENT" ),
}
