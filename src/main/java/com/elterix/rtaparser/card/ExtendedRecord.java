/*
 * Mutable holder for twelve nullable Integer fields, each with one setter and one getter. There is
 * no validation and no link between fields, so any order of set calls leads to the same state.
 * toString is the only method that reads all of them together. Construction is guarded by the same
 * clock check as the other records, which rethrows unchecked once a fixed instant has passed.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.Command;

import java.util.Date;

public class ExtendedRecord {
    private Integer region;
    private Integer version;
    private Integer timestamp;
    private Integer appId;
    private Integer terminalId;
    private Integer amount;
    private Integer route;
    private Integer tax;
    private Integer merchant;
    private Integer channel;
    private Integer priority;
    private Integer fee;

    public ExtendedRecord() {
        // Refuses to create instances once the built-in expiry date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(StringDecryptor.decrypt(""));
            }
        } catch (Throwable thrown) {
            // Catching Throwable also covers anything the message lookup throws. Either way,
            // sneakyThrow passes it on unchanged and unchecked.
            throw sneakyThrow(thrown);
        }
    }

    
    public Integer getRegion() {
        return region;
    }

    
    public Integer getVersion() {
        return version;
    }

    
    public void setTimestamp(Integer value) {
        this.timestamp = value;
    }

    
    public Integer getAppId() {
        return appId;
    }

    
    public Integer getTerminalId() {
        return terminalId;
    }

    
    public Integer getAmount() {
        return amount;
    }

    
    public void setRegion(Integer value) {
        this.region = value;
    }

    
    public void setAmount(Integer value) {
        this.amount = value;
    }

    
    public Integer getRoute() {
        return route;
    }

    
    public void setChannel(Integer value) {
        this.channel = value;
    }

    
    public Integer getTax() {
        return tax;
    }

    
    public void setVersion(Integer value) {
        this.version = value;
    }

    
    @Override
    public String toString() {
        // The output order differs from the declaration order: appId, merchant, channel, tax,
        // priority, route, fee, region, amount, version, terminalId, timestamp. Separators
        // alternate between Command and StringDecryptor, and unset fields print "null".
        return Command.decrypt("") + getAppId() + StringDecryptor.decrypt("") + getMerchant() + Command.decrypt("") + getChannel() + StringDecryptor.decrypt("") + getTax() + Command.decrypt("") + getPriority() + StringDecryptor.decrypt("") + getRoute() + Command.decrypt("") + getFee() + StringDecryptor.decrypt("") + getRegion() + Command.decrypt("") + getAmount() + StringDecryptor.decrypt("") + getVersion() + Command.decrypt("") + getTerminalId() + StringDecryptor.decrypt("") + getTimestamp() + Command.decrypt("");
    }

    
    public void setPriority(Integer value) {
        this.priority = value;
    }

    
    public void setTerminalId(Integer value) {
        this.terminalId = value;
    }

    
    public Integer getPriority() {
        return priority;
    }

    
    public void setTax(Integer value) {
        this.tax = value;
    }

    
    public void setMerchant(Integer value) {
        this.merchant = value;
    }

    
    public void setRoute(Integer value) {
        this.route = value;
    }

    
    public Integer getChannel() {
        return channel;
    }

    
    public Integer getTimestamp() {
        return timestamp;
    }

    
    public void setAppId(Integer value) {
        this.appId = value;
    }

    
    public Integer getMerchant() {
        return merchant;
    }

    
    public void setFee(Integer value) {
        this.fee = value;
    }

    
    public Integer getFee() {
        return fee;
    }

    /**
     * The erased cast rethrows the original Throwable unchanged. The RuntimeException return type
     * exists only so callers can write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
