/*
 * Holds one parsed card record as a mutable set of boxed fields: mostly Integer values, a Long
 * timestamp and an array of entries, all filled by callers through setters and read back through
 * getters. The constructor sets no field and checks neither ranges nor consistency between fields.
 * It compares the system clock with a constant and throws once that moment has passed, so whether
 * a new instance can be created depends on the current time. toString builds a single line that
 * alternates decoded text with every field value in declaration order.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Arrays;
import java.util.Date;

public class CardRecord2 {
    /**
     * Every Integer field starts as null, so a caller that unboxes a getter result into an int
     * before the matching setter has run gets a NullPointerException.
     */
    private Integer version;
    private Integer region;
    private Integer balance;
    /**
     * Held by reference: setEntries stores the caller's own array, so later changes to that array
     * show up here and in toString.
     */
    private ArrayItem[] entries;
    /**
     * This is the only Long field, so a value outside the int range fits here; this class fixes no
     * unit for it.
     */
    private Long timestamp;
    private Integer attempts;
    private Integer sequence;
    private Integer lang;
    private Integer ctrl;
    private Integer atc;
    private Integer flags;
    private Integer limit;
    private Integer recordType;
    private Integer mode;
    private Integer maxAmount;
    private Integer threshold;
    private Integer currency;
    private Integer terminal;
    private Integer tagCount;

    /**
     * The clock check runs on every construction. Anything thrown inside the try is caught,
     * including the Throwable created here or an error from decoding its message, and sneakyThrow
     * rethrows it unchanged. The constructor therefore needs no throws clause, yet callers still
     * receive the original Throwable rather than a wrapper.
     */
    public CardRecord2() {
        try {
            // Refuses construction after a fixed expiry date
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(StringDecryptor.decrypt(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public ArrayItem[] getEntries() {
        return entries;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setCtrl(Integer ctrl) {
        this.ctrl = ctrl;
    }

    public Integer getCtrl() {
        return ctrl;
    }

    public Integer getLang() {
        return lang;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public Integer getTagCount() {
        return tagCount;
    }

    public void setLang(Integer lang) {
        this.lang = lang;
    }

    public void setTagCount(Integer tagCount) {
        this.tagCount = tagCount;
    }

    public void setTerminal(Integer terminal) {
        this.terminal = terminal;
    }

    public Integer getTerminal() {
        return terminal;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setAtc(Integer atc) {
        this.atc = atc;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public Integer getCurrency() {
        return currency;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getBalance() {
        return balance;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public Integer getVersion() {
        return version;
    }

    public void setMaxAmount(Integer maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Integer getMode() {
        return mode;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getRegion() {
        return region;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getAtc() {
        return atc;
    }

    public void setCurrency(Integer currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Concatenates left to right, with each decode or decrypt call supplying the text placed
        // before a field. A null Integer or Long prints as null. Entries go through
        // Arrays.deepToString, which prints null for a missing array and uses each element's own
        // toString.
        return ContactlessCardHeaderInfoInput.decode("") +
                this.getVersion() +
                StringDecryptor.decrypt("") +
                this.getRegion() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getBalance() +
                StringDecryptor.decrypt("") +
                Arrays.deepToString(this.getEntries()) +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getTimestamp() +
                StringDecryptor.decrypt("") +
                this.getAttempts() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getSequence() +
                StringDecryptor.decrypt("") +
                this.getLang() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getCtrl() +
                StringDecryptor.decrypt("") +
                this.getAtc() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getFlags() +
                StringDecryptor.decrypt("") +
                this.getLimit() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getRecordType() +
                StringDecryptor.decrypt("") +
                this.getMode() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getMaxAmount() +
                StringDecryptor.decrypt("") +
                this.getThreshold() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getCurrency() +
                StringDecryptor.decrypt("") +
                this.getTerminal() +
                ContactlessCardHeaderInfoInput.decode("") +
                this.getTagCount() +
                StringDecryptor.decrypt("");
    }

    public Integer getMaxAmount() {
        return maxAmount;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stores the given array itself, not a copy, and getEntries hands back that same array.
     */
    public void setEntries(ArrayItem[] entries) {
        this.entries = entries;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original object is
        // thrown as is. T is inferred as RuntimeException at the call site. The return type exists
        // only so callers can write throw sneakyThrow(...), because no value is ever returned.
        throw (T) thrown;
    }

}
