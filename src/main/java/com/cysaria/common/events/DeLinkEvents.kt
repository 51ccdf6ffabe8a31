/*
 * Actions offered around linking: relinking, top-ups, traffic file linking, renewals and fines.
 */
package com.cysaria.common.events

enum class DeLinkEvents {
    LinkToAnotherAccount,
    RechargeButtonClicked,
    TopParkingAccountClicked,
    TopupNolClicked,
    LinkTrafficFile,
    RENEWVL,
    RENEWDL,
    FINES;
}
