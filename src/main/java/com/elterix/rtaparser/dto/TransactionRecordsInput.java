/*
 * Holds five raw transaction strings: the fat, the purse log and three event logs. toAllDataInput
 * copies them into a new AllDataInput, and StandardDataInput.fromAllDataInput later joins the
 * three event logs with Strings.concat. The constructor runs the usual expiry check but declares
 * throws Throwable, so callers must catch or declare it. toString interleaves the values with
 * strings from StringDecryptor and CardInfoOutput.
 */
package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.card.StringDecryptor;

import java.util.Date;

public class TransactionRecordsInput {

    private String fat;
    private String purseLog;
    private String eventLog1;
    private String eventLog2;
    private String eventLog3;

    /**
     * The checked Throwable is declared here rather than rethrown unchecked, so every caller of
     * new TransactionRecordsInput() must handle it.
     */
    public TransactionRecordsInput() throws Throwable {
        // Refuses construction once the built-in expiry date has passed
        Date expiryDate = new Date(2556115200040L);
        if (new Date().after(expiryDate)) {
            throw new Throwable(CardInfoOutput.decrypt(""));
        }
    }

    public String getEventLog1() {
        return eventLog1;
    }

    public String getEventLog2() {
        return eventLog2;
    }

    public String getEventLog3() {
        return eventLog3;
    }

    public String getFat() {
        return fat;
    }

    public String getPurseLog() {
        return purseLog;
    }

    public void setEventLog1(String eventLog1) {
        this.eventLog1 = eventLog1;
    }

    public void setEventLog2(String eventLog2) {
        this.eventLog2 = eventLog2;
    }

    public void setEventLog3(String eventLog3) {
        this.eventLog3 = eventLog3;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setPurseLog(String purseLog) {
        this.purseLog = purseLog;
    }

    /**
     * Copies only these five fields; header, balance, contracts and the other AllDataInput fields
     * stay at whatever AllDataInput's constructor leaves them.
     */
    public AllDataInput toAllDataInput() {
        AllDataInput allDataInput = new AllDataInput();
        allDataInput.setFat(this.fat);
        allDataInput.setPurseLog(this.purseLog);
        allDataInput.setEventLog1(this.eventLog1);
        allDataInput.setEventLog2(this.eventLog2);
        allDataInput.setEventLog3(this.eventLog3);
        return allDataInput;
    }

    @Override
    public String toString() {
        // Fields that were never set appear as "null", because StringBuilder.append writes null
        // references that way.
        final StringBuilder sb = new StringBuilder(StringDecryptor.decrypt(""));
        sb.append(getFat()).append(CardInfoOutput.decrypt(""));
        sb.append(getPurseLog()).append(StringDecryptor.decrypt(""));
        sb.append(getEventLog1()).append(CardInfoOutput.decrypt(""));
        sb.append(getEventLog2()).append(StringDecryptor.decrypt(""));
        sb.append(getEventLog3()).append(CardInfoOutput.decrypt(""));
        return sb.toString();
    }
}
