/*
 * Carries a card's number, UID and read-random value as plain mutable fields. The constructor runs
 * the same expiry check as the other DTOs and rethrows any Throwable unchecked. toString
 * interleaves the three values with strings from StringDecryptor.decrypt and Command.decrypt.
 */
package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.card.StringDecryptor;

import java.util.Date;

public class ContactlessCardHeaderInfoOutput {

    /**
     * Boxed, so it is null until set; StringBuilder.append then writes "null" for it in toString.
     */
    private Long cardNumber;

    private String uid;

    private String readRandom;

    public ContactlessCardHeaderInfoOutput() {
        try {
            // Refuses construction once the built-in expiry date has passed
            Date expiryDate = new Date(2556115200040L);
            if (new Date().after(expiryDate)) {
                throw new Throwable(Command.decrypt(""));
            }
        } catch (Throwable thrown) {
            // Lets the checked Throwable escape even though the constructor declares no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    public Long getCardNumber() {
        return cardNumber;
    }

    public String getReadRandom() {
        return readRandom;
    }

    public String getUid() {
        return uid;
    }

    public void setCardNumber(Long cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setReadRandom(String readRandom) {
        this.readRandom = readRandom;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, StringDecryptor.decrypt(""))
                .append(getCardNumber()).append(Command.decrypt("")).append(getUid())
                .append(StringDecryptor.decrypt("")).append(getReadRandom()).append(Command.decrypt(""))
                .toString();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
