/*
 * Mutable holder for nullable Integer fields, one Long and a raw byte array, filled through
 * setters and rendered by toString. No setter validates or converts its input, so null or any int
 * is stored as given and the fields can be set in any order. The constructor compares the system
 * clock with a fixed instant before any field can be set. Once that instant is past, it throws
 * unchecked.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.CardInfoOutput;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Arrays;
import java.util.Date;

public class CardInfoRecord {
    private Integer expiryDate;
    private Long openedAt;
    private Integer serviceCode;
    private Integer track;
    private Integer appLabel;
    private Integer scheme;
    private Integer issuer;
    private Integer country;
    /**
     * Kept by reference: setRawData stores the caller's array and getRawData returns that same
     * array, so later writes by either side change this record.
     */
    private byte[] rawData;
    private Integer pan;
    private Integer aid;
    private Integer verification;
    private Integer holder;
    private Integer lastTx;

    public CardInfoRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(CoreUtils.unscramble(""));
            }
        } catch (Throwable thrown) {
            // Any exception thrown by the message lookup lands in this same catch. sneakyThrow
            // rethrows it without a throws clause on the constructor.
            throw sneakyThrow(thrown);
        }
    }

    
    public Integer getHolder() {
        return holder;
    }

    
    public Long getOpenedAt() {
        return openedAt;
    }

    
    public void setHolder(Integer value) {
        this.holder = value;
    }

    
    public void setPan(Integer value) {
        this.pan = value;
    }

    
    public Integer getAppLabel() {
        return appLabel;
    }

    
    public void setTrack(Integer value) {
        this.track = value;
    }

    
    public void setCountry(Integer value) {
        this.country = value;
    }

    
    public void setIssuer(Integer value) {
        this.issuer = value;
    }

    
    public Integer getCountry() {
        return country;
    }

    
    public void setScheme(Integer value) {
        this.scheme = value;
    }

    
    public void setLastTx(Integer value) {
        this.lastTx = value;
    }

    
    public void setExpiryDate(Integer value) {
        this.expiryDate = value;
    }

    
    @Override
    public String toString() {
        // Each getter's value is concatenated between separators that alternate between two helper
        // classes. Null fields print as "null". Arrays.toString prints "null" for a missing
        // rawData, and otherwise prints signed bytes such as "[1, -2]".
        return CardInfoOutput.decrypt("") + getCountry() + CoreUtils.unscramble("") + getTrack() + CardInfoOutput.decrypt("") + Arrays.toString(getRawData()) + CoreUtils.unscramble("") + getVerification() + CardInfoOutput.decrypt("") + getPan() + CoreUtils.unscramble("") + getHolder() + CardInfoOutput.decrypt("") + getOpenedAt() + CoreUtils.unscramble("") + getAid() + CardInfoOutput.decrypt("") + getAppLabel() + CoreUtils.unscramble("") + getLastTx() + CardInfoOutput.decrypt("") + getServiceCode() + CoreUtils.unscramble("") + getIssuer() + CardInfoOutput.decrypt("") + getScheme() + CoreUtils.unscramble("") + getExpiryDate() + CardInfoOutput.decrypt("");
    }

    
    public void setVerification(Integer value) {
        this.verification = value;
    }

    
    public Integer getTrack() {
        return track;
    }

    
    public Integer getPan() {
        return pan;
    }

    
    public Integer getAid() {
        return aid;
    }

    
    public void setServiceCode(Integer value) {
        this.serviceCode = value;
    }

    
    public Integer getScheme() {
        return scheme;
    }

    
    public Integer getExpiryDate() {
        return expiryDate;
    }

    
    public Integer getLastTx() {
        return lastTx;
    }

    
    public void setAid(Integer value) {
        this.aid = value;
    }

    
    public Integer getIssuer() {
        return issuer;
    }

    
    public Integer getVerification() {
        return verification;
    }

    
    public Integer getServiceCode() {
        return serviceCode;
    }

    
    public void setAppLabel(Integer value) {
        this.appLabel = value;
    }

    
    public void setOpenedAt(Long value) {
        this.openedAt = value;
    }

    
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Declaring a RuntimeException return lets the caller write throw sneakyThrow(...) so the
     * compiler sees the constructor end. The erased cast means the original Throwable itself is
     * what propagates.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
