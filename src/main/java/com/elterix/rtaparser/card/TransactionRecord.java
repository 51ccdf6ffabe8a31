/*
 * Holds thirteen nullable Integer fields, each with one setter and one getter that store and
 * return the value unchanged, so offset, limit, length and count are never checked against one
 * another. toString reads all of them into a single line. As in the other records, the constructor
 * first checks the system clock against a fixed instant and rethrows unchecked once it is past.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Date;

public class TransactionRecord {
    private Integer expiry;
    private Integer currency;
    private Integer status;
    private Integer balance;
    private Integer count;
    private Integer code;
    private Integer offset;
    private Integer limit;
    private Integer flags;
    private Integer recordNo;
    private Integer length;
    private Integer type;
    private Integer mode;

    public TransactionRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable thrown) {
            // Whatever is thrown inside the try, including a failure of the message lookup, is
            // passed on unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    
    public Integer getExpiry() {
        return expiry;
    }

    
    public void setCurrency(Integer value) {
        this.currency = value;
    }

    
    public void setOffset(Integer value) {
        this.offset = value;
    }

    
    public void setLimit(Integer value) {
        this.limit = value;
    }

    
    public void setFlags(Integer value) {
        this.flags = value;
    }

    
    public void setRecordNo(Integer value) {
        this.recordNo = value;
    }

    
    public void setMode(Integer value) {
        this.mode = value;
    }

    
    public Integer getRecordNo() {
        return recordNo;
    }

    
    public Integer getType() {
        return type;
    }

    
    public Integer getFlags() {
        return flags;
    }

    
    public void setExpiry(Integer value) {
        this.expiry = value;
    }

    
    public void setStatus(Integer value) {
        this.status = value;
    }

    
    public Integer getCurrency() {
        return currency;
    }

    
    @Override
    public String toString() {
        // The fields print in the order length, flags, recordNo, expiry, type, balance, offset,
        // mode, limit, code, currency, status, count. Separators alternate between
        // CoreUtils.unscramble and ContactlessCardHeaderInfoInput.decode. A null field prints
        // "null" rather than throwing, because string concatenation converts it.
        return CoreUtils.unscramble("") + getLength() + ContactlessCardHeaderInfoInput.decode("") + getFlags() + CoreUtils.unscramble("") + getRecordNo() + ContactlessCardHeaderInfoInput.decode("") + getExpiry() + CoreUtils.unscramble("") + getType() + ContactlessCardHeaderInfoInput.decode("") + getBalance() + CoreUtils.unscramble("") + getOffset() + ContactlessCardHeaderInfoInput.decode("") + getMode() + CoreUtils.unscramble("") + getLimit() + ContactlessCardHeaderInfoInput.decode("") + getCode() + CoreUtils.unscramble("") + getCurrency() + ContactlessCardHeaderInfoInput.decode("") + getStatus() + CoreUtils.unscramble("") + getCount() + ContactlessCardHeaderInfoInput.decode("");
    }

    
    public void setCount(Integer value) {
        this.count = value;
    }

    
    public Integer getStatus() {
        return status;
    }

    
    public Integer getOffset() {
        return offset;
    }

    
    public Integer getBalance() {
        return balance;
    }

    
    public Integer getCode() {
        return code;
    }

    
    public Integer getLimit() {
        return limit;
    }

    
    public Integer getLength() {
        return length;
    }

    
    public void setType(Integer value) {
        this.type = value;
    }

    
    public void setLength(Integer value) {
        this.length = value;
    }

    
    public void setBalance(Integer value) {
        this.balance = value;
    }

    
    public Integer getCount() {
        return count;
    }

    
    public Integer getMode() {
        return mode;
    }

    
    public void setCode(Integer value) {
        this.code = value;
    }

    /**
     * The erased cast throws the original Throwable as it is. The declared RuntimeException return
     * only lets callers prefix the call with throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
