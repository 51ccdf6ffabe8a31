/*
 * Holds the values read from a card as a mutable bean: a header of boxed scalar fields plus three
 * arrays of nested records for contracts, event-log entries and purse-log entries. Each class's
 * no-argument constructor compares the system clock with a fixed timestamp and throws once it is
 * passed, so creating any instance, outer or nested, depends on that check. Callers fill the
 * object through setters after construction, and nothing is computed here. toString joins labels
 * from the decrypt helpers with each getter's value, and renders the nested arrays through
 * Arrays.deepToString and so through each record's own toString.
 */
package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.card.StringDecryptor;
import com.elterix.rtaparser.util.CoreUtils;

import java.util.Arrays;
import java.util.Date;

public class CardInfoOutput {
    /**
     * The three arrays are stored and returned as the same references the caller passed. Editing
     * an array after setBeanContractData, setBeanEventLogData or setBeanPurseLogData therefore
     * changes what this object and its toString report.
     */
    private BeanContractData[] beanContractData;
    private BeanEventLogData[] beanEventLogData;
    private BeanPurseLogData[] beanPurseLogData;

    /**
     * Dates are kept as strings exactly as set; no parsing or format check happens in this class.
     */
    private String autoReloadExpiryDate;
    private String cardExpiryDate;
    private String lastTransactionEventDate;

    /**
     * All scalar fields are boxed types, so each stays null until its setter is called, and
     * toString then prints the word null for it rather than failing.
     */
    private Boolean autoReloadActive;
    private Boolean moreSpace;
    private Boolean rtaProductAutoRenew;

    private Integer autoReloadAmount;
    private Integer cardClassType;
    private Integer cardStatus;
    private Integer cardType;
    private Integer cardUnblockingSequenceNumber;
    private Integer ctsn;
    private Integer etsn;
    private Integer lastTransactionDeviceId;
    private Integer profileNumberForClientConcessionType;
    /**
     * purseBalance and the other amount fields are plain Integers taken as given; this class
     * applies no scaling, sign or range check.
     */
    private Integer purseBalance;
    private Integer purseStatus;
    private Integer purseUnblockingSequenceNumber;

    private Long cardNumber;

    public CardInfoOutput() {
        // The comparison uses the current system clock against a fixed millisecond value on every
        // construction, so the outcome depends on the host's clock setting and not on any card
        // data.
        try {
            // refuses to construct once the built-in expiry date has passed
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable th) {
            // Catching Throwable and rethrowing through sneakyThrow lets a checked Throwable leave
            // a constructor that declares no throws clause. The caller receives the original
            // Throwable unwrapped, which a plain catch of Exception will not intercept.
            throw sneakyThrow(th);
        }
    }

    public Boolean getAutoReloadActive() {
        return this.autoReloadActive;
    }

    public Integer getAutoReloadAmount() {
        return this.autoReloadAmount;
    }

    public String getAutoReloadExpiryDate() {
        return this.autoReloadExpiryDate;
    }

    public BeanContractData[] getBeanContractData() {
        return this.beanContractData;
    }

    public BeanEventLogData[] getBeanEventLogData() {
        return this.beanEventLogData;
    }

    public BeanPurseLogData[] getBeanPurseLogData() {
        return this.beanPurseLogData;
    }

    public Integer getCardClassType() {
        return this.cardClassType;
    }

    public String getCardExpiryDate() {
        return this.cardExpiryDate;
    }

    public Long getCardNumber() {
        return this.cardNumber;
    }

    public Integer getCardStatus() {
        return this.cardStatus;
    }

    public Integer getCardType() {
        return this.cardType;
    }

    public Integer getCardUnblockingSequenceNumber() {
        return this.cardUnblockingSequenceNumber;
    }

    public Integer getCtsn() {
        return this.ctsn;
    }

    public Integer getEtsn() {
        return this.etsn;
    }

    public Integer getLastTransactionDeviceId() {
        return this.lastTransactionDeviceId;
    }

    public String getLastTransactionEventDate() {
        return this.lastTransactionEventDate;
    }

    public Boolean getMoreSpace() {
        return this.moreSpace;
    }

    public Integer getProfileNumberForClientConcessionType() {
        return this.profileNumberForClientConcessionType;
    }

    public Integer getPurseBalance() {
        return this.purseBalance;
    }

    public Integer getPurseStatus() {
        return this.purseStatus;
    }

    public Integer getPurseUnblockingSequenceNumber() {
        return this.purseUnblockingSequenceNumber;
    }

    public Boolean getRtaProductAutoRenew() {
        return this.rtaProductAutoRenew;
    }

    public void setAutoReloadActive(Boolean bool) {
        this.autoReloadActive = bool;
    }

    public void setAutoReloadAmount(Integer num) {
        this.autoReloadAmount = num;
    }

    public void setAutoReloadExpiryDate(String str) {
        this.autoReloadExpiryDate = str;
    }

    public void setBeanContractData(BeanContractData[] beanContractDataArr) {
        this.beanContractData = beanContractDataArr;
    }

    public void setBeanEventLogData(BeanEventLogData[] beanEventLogDataArr) {
        this.beanEventLogData = beanEventLogDataArr;
    }

    public void setBeanPurseLogData(BeanPurseLogData[] beanPurseLogDataArr) {
        this.beanPurseLogData = beanPurseLogDataArr;
    }

    public void setCardClassType(Integer num) {
        this.cardClassType = num;
    }

    public void setCardExpiryDate(String str) {
        this.cardExpiryDate = str;
    }

    public void setCardNumber(Long l) {
        this.cardNumber = l;
    }

    public void setCardStatus(Integer num) {
        this.cardStatus = num;
    }

    public void setCardType(Integer num) {
        this.cardType = num;
    }

    public void setCardUnblockingSequenceNumber(Integer num) {
        this.cardUnblockingSequenceNumber = num;
    }

    public void setCtsn(Integer num) {
        this.ctsn = num;
    }

    public void setEtsn(Integer num) {
        this.etsn = num;
    }

    public void setLastTransactionDeviceId(Integer num) {
        this.lastTransactionDeviceId = num;
    }

    public void setLastTransactionEventDate(String str) {
        this.lastTransactionEventDate = str;
    }

    public void setMoreSpace(Boolean bool) {
        this.moreSpace = bool;
    }

    public void setProfileNumberForClientConcessionType(Integer num) {
        this.profileNumberForClientConcessionType = num;
    }

    public void setPurseBalance(Integer num) {
        this.purseBalance = num;
    }

    public void setPurseStatus(Integer num) {
        this.purseStatus = num;
    }

    public void setPurseUnblockingSequenceNumber(Integer num) {
        this.purseUnblockingSequenceNumber = num;
    }

    public void setRtaProductAutoRenew(Boolean bool) {
        this.rtaProductAutoRenew = bool;
    }

    @Override
    public String toString() {
        // Inserting at index 0 of a fresh builder is the same as appending first. After that,
        // labels from StringDecryptor.decrypt and ContactlessCardHeaderInfoInput.decode alternate
        // with the values, in a fixed order that differs from field declaration order: it starts
        // with the card number and ends with moreSpace. Null boxed fields and null arrays both
        // print as null, because StringBuilder.append and Arrays.deepToString treat null that way.
        return new StringBuilder().insert(0, StringDecryptor.decrypt("")).append(getCardNumber()).append(ContactlessCardHeaderInfoInput.decode("")).append(getCardType()).append(StringDecryptor.decrypt("")).append(getProfileNumberForClientConcessionType()).append(ContactlessCardHeaderInfoInput.decode("")).append(getCardExpiryDate()).append(StringDecryptor.decrypt("")).append(getCardStatus()).append(ContactlessCardHeaderInfoInput.decode("")).append(getCardUnblockingSequenceNumber()).append(StringDecryptor.decrypt("")).append(getCardClassType()).append(ContactlessCardHeaderInfoInput.decode("")).append(getPurseBalance()).append(StringDecryptor.decrypt("")).append(getPurseStatus()).append(ContactlessCardHeaderInfoInput.decode("")).append(getPurseUnblockingSequenceNumber()).append(StringDecryptor.decrypt("")).append(getAutoReloadActive()).append(ContactlessCardHeaderInfoInput.decode("")).append(getAutoReloadAmount()).append(StringDecryptor.decrypt("")).append(getAutoReloadExpiryDate()).append(ContactlessCardHeaderInfoInput.decode("")).append(getRtaProductAutoRenew()).append(StringDecryptor.decrypt("")).append(Arrays.deepToString(getBeanPurseLogData())).append(ContactlessCardHeaderInfoInput.decode("")).append(Arrays.deepToString(getBeanEventLogData())).append(StringDecryptor.decrypt("")).append(Arrays.deepToString(getBeanContractData())).append(ContactlessCardHeaderInfoInput.decode("")).append(getCtsn()).append(StringDecryptor.decrypt("")).append(getEtsn()).append(ContactlessCardHeaderInfoInput.decode("")).append(getLastTransactionEventDate()).append(StringDecryptor.decrypt("")).append(getLastTransactionDeviceId()).append(ContactlessCardHeaderInfoInput.decode("")).append(getMoreSpace()).append(StringDecryptor.decrypt("")).toString();
    }

    /**
     * One contract or product record from the card, kept in the outer beanContractData array.
     * Being a static nested class, it needs no enclosing CardInfoOutput instance. Like the outer
     * class it is a plain mutable bean whose only logic is the constructor's clock check and
     * toString.
     */
    public static class BeanContractData {
        private Integer contractDeviceId;
        private Integer contractListTariff;
        private Integer productCode;
        private Integer productId;
        private Integer productPassengerClass;
        private Integer productPriceAmount;
        private Integer productProvider;
        private Integer productStatus;
        private Integer productUnblockingSequenceNumber;
        private Integer productZoneValidity;
        private String productAutoRenewExpiryDate;
        private String productSaleDateTime;
        private String productValidityEndDate;
        private String productValidityStartDate;
        private Boolean productAutoRenew;
        private Boolean productAutoRenewed;
        private Boolean productIsUsed;

        public BeanContractData() {
            try {
                // A nested class's constructor does not run the outer one, so each record type
                // repeats the clock check to guard its own creation.
                if (new Date().after(new Date(2556115200040L))) {
                    // The message text comes from the outer class's decrypt, the same XOR routine
                    // that supplies this class's toString labels.
                    throw new Throwable(CardInfoOutput.decrypt(""));
                }
            } catch (Throwable th) {
                // Calls the outer class's private sneakyThrow, which a static nested class may use
                // directly.
                throw sneakyThrow(th);
            }
        }

        public Integer getContractDeviceId() {
            return this.contractDeviceId;
        }

        public Integer getContractListTariff() {
            return this.contractListTariff;
        }

        public Boolean getProductAutoRenew() {
            return this.productAutoRenew;
        }

        public String getProductAutoRenewExpiryDate() {
            return this.productAutoRenewExpiryDate;
        }

        public Boolean getProductAutoRenewed() {
            return this.productAutoRenewed;
        }

        public Integer getProductCode() {
            return this.productCode;
        }

        public Integer getProductId() {
            return this.productId;
        }

        public Boolean getProductIsUsed() {
            return this.productIsUsed;
        }

        public Integer getProductPassengerClass() {
            return this.productPassengerClass;
        }

        public Integer getProductPriceAmount() {
            return this.productPriceAmount;
        }

        public Integer getProductProvider() {
            return this.productProvider;
        }

        public String getProductSaleDateTime() {
            return this.productSaleDateTime;
        }

        public Integer getProductStatus() {
            return this.productStatus;
        }

        public Integer getProductUnblockingSequenceNumber() {
            return this.productUnblockingSequenceNumber;
        }

        public String getProductValidityEndDate() {
            return this.productValidityEndDate;
        }

        public String getProductValidityStartDate() {
            return this.productValidityStartDate;
        }

        public Integer getProductZoneValidity() {
            return this.productZoneValidity;
        }

        public void setContractDeviceId(Integer num) {
            this.contractDeviceId = num;
        }

        public void setContractListTariff(Integer num) {
            this.contractListTariff = num;
        }

        public void setProductAutoRenew(Boolean bool) {
            this.productAutoRenew = bool;
        }

        public void setProductAutoRenewExpiryDate(String str) {
            this.productAutoRenewExpiryDate = str;
        }

        public void setProductAutoRenewed(Boolean bool) {
            this.productAutoRenewed = bool;
        }

        public void setProductCode(Integer num) {
            this.productCode = num;
        }

        public void setProductId(Integer num) {
            this.productId = num;
        }

        public void setProductIsUsed(Boolean bool) {
            this.productIsUsed = bool;
        }

        public void setProductPassengerClass(Integer num) {
            this.productPassengerClass = num;
        }

        public void setProductPriceAmount(Integer num) {
            this.productPriceAmount = num;
        }

        public void setProductProvider(Integer num) {
            this.productProvider = num;
        }

        public void setProductSaleDateTime(String str) {
            this.productSaleDateTime = str;
        }

        public void setProductStatus(Integer num) {
            this.productStatus = num;
        }

        public void setProductUnblockingSequenceNumber(Integer num) {
            this.productUnblockingSequenceNumber = num;
        }

        public void setProductValidityEndDate(String str) {
            this.productValidityEndDate = str;
        }

        public void setProductValidityStartDate(String str) {
            this.productValidityStartDate = str;
        }

        public void setProductZoneValidity(Integer num) {
            this.productZoneValidity = num;
        }

        @Override
        public String toString() {
            // Every label here comes from CardInfoOutput.decrypt. Values print as tariff, product
            // code, product id, provider, device id, status, unblocking sequence number, validity
            // start and end, used flag, price, sale time, zone validity and passenger class, then
            // the three auto-renew fields.
            return new StringBuilder().insert(0, CardInfoOutput.decrypt("")).append(getContractListTariff()).append(CardInfoOutput.decrypt("")).append(getProductCode()).append(CardInfoOutput.decrypt("")).append(getProductId()).append(CardInfoOutput.decrypt("")).append(getProductProvider()).append(CardInfoOutput.decrypt("")).append(getContractDeviceId()).append(CardInfoOutput.decrypt("")).append(getProductStatus()).append(CardInfoOutput.decrypt("")).append(getProductUnblockingSequenceNumber()).append(CardInfoOutput.decrypt("")).append(getProductValidityStartDate()).append(CardInfoOutput.decrypt("")).append(getProductValidityEndDate()).append(CardInfoOutput.decrypt("")).append(getProductIsUsed()).append(CardInfoOutput.decrypt("")).append(getProductPriceAmount()).append(CardInfoOutput.decrypt("")).append(getProductSaleDateTime()).append(CardInfoOutput.decrypt("")).append(getProductZoneValidity()).append(CardInfoOutput.decrypt("")).append(getProductPassengerClass()).append(CardInfoOutput.decrypt("")).append(getProductAutoRenew()).append(CardInfoOutput.decrypt("")).append(getProductAutoRenewExpiryDate()).append(CardInfoOutput.decrypt("")).append(getProductAutoRenewed()).append(CardInfoOutput.decrypt("")).toString();
        }
    }

    /**
     * Applies a two-key XOR while walking from the last character toward the first, alternating
     * '\t' and 'A', so a character's key depends on its distance from the end, not the start. For
     * a three-character input, index 2 uses '\t', index 1 uses 'A' and index 0 uses '\t'. For a
     * two-character input, index 1 uses '\t' and index 0 uses 'A'. Because XOR undoes itself,
     * applying the method twice returns the input. A null argument fails with NullPointerException
     * at str.length().
     */
    public static String decrypt(String str) {
        char[] cArr = new char[str.length()];
        int length = str.length() - 1;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ '\t');
            // With an odd input length the walk ends on index 0 after its '\t' step, and this
            // break stops it before it writes index -1. With an even length the while condition
            // ends the loop after the 'A' step on index 0.
            if (i < 0) {
                break;
            }
            length = i - 1;
            cArr[i] = (char) (str.charAt(i) ^ 'A');
        }
        return new String(cArr);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so it never fails and the original
        // Throwable propagates unchanged. Callers write throw sneakyThrow(th) so the statement
        // counts as ending in a throw, even though this method never returns.
        throw (T) thrown;
    }

    /**
     * One event-log entry, kept in beanEventLogData. Its ctsn field is its own value, separate
     * from the outer object's ctsn unless a caller sets both alike.
     */
    public static class BeanEventLogData {
        private Integer ctsn;
        private Integer deviceId;
        private Integer eventCode;
        private Integer eventLocationId;
        private Integer eventPurseVariationOnTravel;
        private Integer eventServiceProvider;
        private Integer priceAmount;
        private String eventDateTime;

        public BeanEventLogData() {
            try {
                if (new Date().after(new Date(2556115200040L))) {
                    // Same clock check as the other constructors, but its message comes from
                    // Command.decrypt instead of the outer class's routine.
                    throw new Throwable(Command.decrypt(""));
                }
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        public Integer getCtsn() {
            return this.ctsn;
        }

        public Integer getDeviceId() {
            return this.deviceId;
        }

        public Integer getEventCode() {
            return this.eventCode;
        }

        public String getEventDateTime() {
            return this.eventDateTime;
        }

        public Integer getEventLocationId() {
            return this.eventLocationId;
        }

        public Integer getEventPurseVariationOnTravel() {
            return this.eventPurseVariationOnTravel;
        }

        public Integer getEventServiceProvider() {
            return this.eventServiceProvider;
        }

        public Integer getPriceAmount() {
            return this.priceAmount;
        }

        public void setCtsn(Integer num) {
            this.ctsn = num;
        }

        public void setDeviceId(Integer num) {
            this.deviceId = num;
        }

        public void setEventCode(Integer num) {
            this.eventCode = num;
        }

        public void setEventDateTime(String str) {
            this.eventDateTime = str;
        }

        public void setEventLocationId(Integer num) {
            this.eventLocationId = num;
        }

        public void setEventPurseVariationOnTravel(Integer num) {
            this.eventPurseVariationOnTravel = num;
        }

        public void setEventServiceProvider(Integer num) {
            this.eventServiceProvider = num;
        }

        public void setPriceAmount(Integer num) {
            this.priceAmount = num;
        }

        @Override
        public String toString() {
            // All labels come from Command.decrypt. Values print as ctsn, event time, service
            // provider, device id, event code, location id, purse variation and price.
            return new StringBuilder().insert(0, Command.decrypt("")).append(getCtsn()).append(Command.decrypt("")).append(getEventDateTime()).append(Command.decrypt("")).append(getEventServiceProvider()).append(Command.decrypt("")).append(getDeviceId()).append(Command.decrypt("")).append(getEventCode()).append(Command.decrypt("")).append(getEventLocationId()).append(Command.decrypt("")).append(getEventPurseVariationOnTravel()).append(Command.decrypt("")).append(getPriceAmount()).append(Command.decrypt("")).toString();
        }
    }

    /**
     * One purse-log entry with reload details, kept in beanPurseLogData; it is the smallest of the
     * three record types.
     */
    public static class BeanPurseLogData {
        private Integer deviceId;
        private Integer etsn;
        private Integer reloadAmount;
        private String reloadDateTime;

        public BeanPurseLogData() {
            try {
                if (new Date().after(new Date(2556115200040L))) {
                    // Here the message text comes from CoreUtils.unscramble, unlike the other
                    // record constructors.
                    throw new Throwable(CoreUtils.unscramble(""));
                }
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        public Integer getDeviceId() {
            return this.deviceId;
        }

        public Integer getEtsn() {
            return this.etsn;
        }

        public Integer getReloadAmount() {
            return this.reloadAmount;
        }

        public String getReloadDateTime() {
            return this.reloadDateTime;
        }

        public void setDeviceId(Integer num) {
            this.deviceId = num;
        }

        public void setEtsn(Integer num) {
            this.etsn = num;
        }

        public void setReloadAmount(Integer num) {
            this.reloadAmount = num;
        }

        public void setReloadDateTime(String str) {
            this.reloadDateTime = str;
        }

        @Override
        public String toString() {
            // Labels alternate between Command.decrypt and CoreUtils.unscramble. Values print as
            // etsn, reload time, reload amount and device id, which is not the declaration order.
            return new StringBuilder().insert(0, Command.decrypt("")).append(getEtsn()).append(CoreUtils.unscramble("")).append(getReloadDateTime()).append(Command.decrypt("")).append(getReloadAmount()).append(CoreUtils.unscramble("")).append(getDeviceId()).append(Command.decrypt("")).toString();
        }
    }
}
