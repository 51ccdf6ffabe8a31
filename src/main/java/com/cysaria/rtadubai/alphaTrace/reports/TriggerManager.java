/*
 * Maps a backend procedure name to a readable description of the user action that triggers it,
 * inserting the service name where the text refers to a service screen.
 */
package com.cysaria.rtadubai.alphaTrace.reports;

public class TriggerManager {

    /**
     * Names are compared ignoring case and checked in order; for example (RENEW_DRIVER_LICENSE,
     * "getpendingtransactions") returns "Click Next to payment details screen at the service
     * (RENEW_DRIVER_LICENSE) and show pill details".
     */
    public static String GetTriggerForService(TraceServices service, String procedureName) {
        // A null argument gives the same fallback text as an unrecognised procedure name.
        if (procedureName == null || service == null)
            return "Not defined yet";

        // TraceServices does not override toString, so this is the constant's declared name.
        String serviceName = service.toString();

        if (procedureName.equalsIgnoreCase("getTrafficFileService")) {
            return "Press next at the validation step for the service (" + serviceName + ") with full form data.";
        } else if (procedureName.equalsIgnoreCase("usersVehiclesService")) {
            return "Get all user vehicles and select the user vehicle to show it's details";
        } else if (procedureName.equalsIgnoreCase("TransactionServiceService_operationStringRequest")) {
            return "Press Next at the step 2 screen at the service (" + serviceName + ") to validate or choose delivery methods";
        } else if (procedureName.equalsIgnoreCase("TransactionServiceService_operation")) {
            return "Press Next at the step 2 screen at the service (" + serviceName + ") to validate or choose delivery methods and it's depends on the request success";
        } else if (procedureName.equalsIgnoreCase("getPendingTransactions")) {
            return "Click Next to payment details screen at the service (" + serviceName + ") and show pill details";
        } else if (procedureName.equalsIgnoreCase("encryptData")) {
            return "Prepare the Encryption Details";
        } else if (procedureName.equalsIgnoreCase("createEPayRequest")) {
            return "Prepare user to Payment Gateway screen";
        } else if (procedureName.equalsIgnoreCase("mobilityDrivingLicenseInfoService")) {
            return "Get the Driver license details.";
        } else if (procedureName.equalsIgnoreCase("eyeTestInformationService")) {
            return "Get the Eye test results and on it's success we move to the result screen";
        }

        // Reached for any procedure name not listed above, whatever the service.
        return "Not defined yet";
    }
}
