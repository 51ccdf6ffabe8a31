/*
 * Holds one card entry as a mutable set of nullable boxed Integer fields, five untyped Object
 * slots and four primitive arrays, with values arriving through setters after the no-argument
 * constructor. No field is initialized, so every getter returns null until its setter runs. The
 * constructor compares the system clock with a fixed millisecond deadline and throws once it has
 * passed, so whether an instance can be created depends on the current time. getExtendedSequenceNo
 * combines sequenceNo with the first element of rawBytes. toString renders the field values
 * between label strings taken from Command and CardBaseDetailInput.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.dto.Command;

import java.util.Arrays;
import java.util.Date;

public class CardRecord {

    /**
     * Separate from sequenceNo: getExtendedSequenceNo reads only sequenceNo, and toString prints
     * the two independently.
     */
    private Integer sequence;

    private Integer serialNumber;

    private Integer batchNumber;

    private Integer cardType;

    private Integer cardStatus;

    private Integer creditLimit;

    private Integer balanceDue;

    private Integer expiryDate;

    private Integer issueCode;

    private Integer paymentCount;

    private Integer lastPaymentAmount;

    private Integer holdFlag;

    private Integer branchCode;

    private Integer region;

    private Integer accountNumber;

    private Integer transactionType;

    private Integer openingBalance;

    private Integer riskLevel;

    private Integer lineCount;

    private Integer mode;

    private Integer totalAmount;

    /**
     * Untyped slot; toString prints it through its own toString, or as null when unset, and the
     * same holds for extra, attachment, rawData and context.
     */
    private Object payload;

    private Integer channelCode;

    private Integer reference;

    /**
     * Kept by reference: setSignature stores the caller's array and getSignature returns that same
     * array, while toString prints its elements through Arrays.toString.
     */
    private byte[] signature;

    private Integer retryCount;

    private Integer startTime;

    private Integer endTime;

    private Object extra;

    /**
     * Low part of getExtendedSequenceNo; while this is null, that method returns null whatever
     * rawBytes holds.
     */
    private Integer sequenceNo;

    private Integer limitAmount;

    private Integer ruleCode;

    private Integer errorCode;

    private Integer terminalId;

    private Integer version;

    private Object attachment;

    /**
     * Short array kept by reference, like checksums; toString lists its elements, or prints null
     * when unset.
     */
    private short[] flagBits;

    private Object rawData;

    private Integer statusCode;

    private Object context;

    private short[] checksums;

    private Integer fee;

    private Integer rate;

    private Integer pinFlag;

    private Integer auditCode;

    private Integer tier;

    private Integer level;

    private Integer discount;

    private Integer orderNo;

    private Integer score;

    private Integer weight;

    private Integer cycle;

    private Integer offset;

    private Integer partCount;

    private Integer grade;

    private Integer stage;

    private Integer depth;

    /**
     * Only element 0 feeds getExtendedSequenceNo; a null or empty array adds nothing to that
     * result.
     */
    private byte[] rawBytes;

    private Integer flags;

    private Integer bonus;

    private Integer penalty;

    private Integer cursor;

    private Integer threshold;

    private Integer rank;

    /**
     * The only constructor; it sets no fields and runs the deadline check on every instantiation.
     */
    public CardRecord() {
        // Refuses to create instances once the expiry date has passed.
        try {
            // Date takes milliseconds since the epoch; the deadline is rebuilt and compared with
            // the system clock on each construction, so changing the clock changes the outcome.
            Date deadline = new Date(2556115200040L);
            // after is strict, so a clock reading exactly equal to the deadline still lets
            // construction succeed.
            if (new Date().after(deadline)) {
                // A bare Throwable is raised rather than an Exception, so callers that catch
                // Exception or RuntimeException do not intercept it; its message text comes from
                // Command.decrypt.
                throw new Throwable(Command.decrypt(""));
            }
        } catch (Throwable cause) {
            // The catch also receives anything thrown by Command.decrypt or the Date calls.
            // sneakyThrow rethrows it unchanged, and since that method never returns, the throw
            // keyword here only tells the compiler that the constructor ends abruptly.
            throw sneakyThrow(cause);
        }
    }

    public Integer getBranchCode() {
        return branchCode;
    }

    public Object getExtra() {
        return extra;
    }

    public void setTerminalId(Integer terminalId) {
        this.terminalId = terminalId;
    }

    public Integer getHoldFlag() {
        return holdFlag;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getTier() {
        return tier;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public void setRiskLevel(Integer riskLevel) {
        this.riskLevel = riskLevel;
    }

    public Integer getExpiryDate() {
        return expiryDate;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getBatchNumber() {
        return batchNumber;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setAccountNumber(Integer accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setCycle(Integer cycle) {
        this.cycle = cycle;
    }

    public Integer getBonus() {
        return bonus;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getBalanceDue() {
        return balanceDue;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    /**
     * Returns the stored array itself, so writing into it changes this record.
     */
    public short[] getChecksums() {
        return checksums;
    }

    public Integer getFee() {
        return fee;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getChannelCode() {
        return channelCode;
    }

    public Object getContext() {
        return context;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getVersion() {
        return version;
    }

    public Integer getIssueCode() {
        return issueCode;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    public Integer getRegion() {
        return region;
    }

    public void setCreditLimit(Integer creditLimit) {
        this.creditLimit = creditLimit;
    }

    public Integer getRate() {
        return rate;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getCardType() {
        return cardType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Object getPayload() {
        return payload;
    }

    // Sequence number with the first raw byte placed above its low 16 bits.
    public Integer getExtendedSequenceNo() {

        // This guard must come first because the final addition unboxes getSequenceNo(), which
        // would throw NullPointerException on a null value.
        if (this.sequenceNo == null) {
            return null;
        }

        // Stays 0 when rawBytes is null or empty, so the result then equals sequenceNo.
        int highByteValue = 0;

        // The length check keeps index 0 in range; without it an empty array would throw
        // ArrayIndexOutOfBoundsException.
        if (this.rawBytes != null && this.rawBytes.length > 0) {
            // Masking with 0xFF turns the signed byte into 0..255 before the shift. For example
            // byte 0x81 is -127, masks to 129 and shifts to 8454144, whereas without the mask the
            // shift would give -8323072.
            highByteValue = (getRawBytes()[0] & 0xFF) << 16;
        }

        // This is plain int addition, not a bitwise OR. With rawBytes[0] = 0x81 and sequenceNo 5
        // the result is 8454149, but a sequenceNo of 65536 or more adds into the byte's bits, and
        // a sum past Integer.MAX_VALUE wraps to a negative value.
        return highByteValue + getSequenceNo();
    }

    @Override
    public String toString() {
        // Builds the text by alternating a label with a value, and the label sources alternate
        // between CardBaseDetailInput.decode and Command.decrypt. insert at 0 on the empty builder
        // acts as the first append, and append writes null for any unset field. Arrays go through
        // Arrays.toString so their elements appear instead of an identity hash. sequenceNo is
        // printed raw, not through getExtendedSequenceNo. The value order here differs from the
        // declaration order, so moving a line changes the output layout.
        return new StringBuilder()
                .insert(0, CardBaseDetailInput.decode(""))
                .append(getCardType()).append(Command.decrypt(""))
                .append(getPinFlag()).append(CardBaseDetailInput.decode("")).append(getRate())
                .append(Command.decrypt("")).append(getTier())
                .append(CardBaseDetailInput.decode("")).append(getBalanceDue())
                .append(Command.decrypt(""))
                .append(getRuleCode())
                .append(CardBaseDetailInput.decode(""))
                .append(getCreditLimit())
                .append(Command.decrypt(""))
                .append(getPenalty())
                .append(CardBaseDetailInput.decode(""))
                .append(getOrderNo())
                .append(Command.decrypt(""))
                .append(getRegion()).append(CardBaseDetailInput.decode(""))
                .append(getPaymentCount())
                .append(Command.decrypt(""))
                .append(getLevel()).append(CardBaseDetailInput.decode("")).append(getChannelCode())
                .append(Command.decrypt("")).append(getGrade())
                .append(CardBaseDetailInput.decode("")).append(getSequenceNo())
                .append(Command.decrypt("")).append(getOpeningBalance())
                .append(CardBaseDetailInput.decode("")).append(getExtra())
                .append(Command.decrypt(""))
                .append(getStatusCode()).append(CardBaseDetailInput.decode(""))
                .append(getTotalAmount())
                .append(Command.decrypt(""))
                .append(getFee()).append(CardBaseDetailInput.decode(""))
                .append(getBranchCode())
                .append(Command.decrypt(""))
                .append(getEndTime()).append(CardBaseDetailInput.decode(""))
                .append(getCursor())
                .append(Command.decrypt(""))
                .append(getRiskLevel()).append(CardBaseDetailInput.decode(""))
                .append(getBatchNumber())
                .append(Command.decrypt(""))
                .append(Arrays.toString(getFlagBits()))
                .append(CardBaseDetailInput.decode("")).append(getFlags())
                .append(Command.decrypt(""))
                .append(getCycle())
                .append(CardBaseDetailInput.decode(""))
                .append(getDepth())
                .append(Command.decrypt(""))
                .append(getCardStatus()).append(CardBaseDetailInput.decode(""))
                .append(getRank())
                .append(Command.decrypt(""))
                .append(getSerialNumber()).append(CardBaseDetailInput.decode(""))
                .append(getStartTime())
                .append(Command.decrypt(""))
                .append(getAuditCode()).append(CardBaseDetailInput.decode("")).append(getStage())
                .append(Command.decrypt(""))
                .append(getExpiryDate()).append(CardBaseDetailInput.decode(""))
                .append(getTerminalId())
                .append(Command.decrypt(""))
                .append(getAccountNumber()).append(CardBaseDetailInput.decode(""))
                .append(getLimitAmount()).append(Command.decrypt("")).append(getOffset())
                .append(CardBaseDetailInput.decode("")).append(getScore())
                .append(Command.decrypt("")).append(getLastPaymentAmount())
                .append(CardBaseDetailInput.decode("")).append(getWeight())
                .append(Command.decrypt(""))
                .append(getLineCount()).append(CardBaseDetailInput.decode("")).append(getPayload())
                .append(Command.decrypt("")).append(getIssueCode())
                .append(CardBaseDetailInput.decode("")).append(Arrays.toString(getRawBytes()))
                .append(Command.decrypt(""))
                .append(getSequence()).append(CardBaseDetailInput.decode(""))
                .append(getErrorCode())
                .append(Command.decrypt(""))
                .append(getPartCount()).append(CardBaseDetailInput.decode("")).append(getDiscount())
                .append(Command.decrypt(""))
                .append(getTransactionType()).append(CardBaseDetailInput.decode(""))
                .append(Arrays.toString(getChecksums()))
                .append(Command.decrypt(""))
                .append(getRetryCount()).append(CardBaseDetailInput.decode(""))
                .append(getMode())
                .append(Command.decrypt(""))
                .append(getReference())
                .append(CardBaseDetailInput.decode(""))
                .append(getVersion())
                .append(Command.decrypt(""))
                .append(Arrays.toString(getSignature()))
                .append(CardBaseDetailInput.decode("")).append(getBonus())
                .append(Command.decrypt("")).append(getRawData())
                .append(CardBaseDetailInput.decode(""))
                .append(getContext()).append(Command.decrypt("")).append(getAttachment())
                .append(CardBaseDetailInput.decode("")).append(getThreshold())
                .append(Command.decrypt(""))
                .append(getHoldFlag()).append(CardBaseDetailInput.decode("")).toString();
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Integer getTerminalId() {
        return terminalId;
    }

    public void setBalanceDue(Integer balanceDue) {
        this.balanceDue = balanceDue;
    }

    public void setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
    }

    /**
     * Has no effect on getExtendedSequenceNo, which reads sequenceNo instead.
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public short[] getFlagBits() {
        return flagBits;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setIssueCode(Integer issueCode) {
        this.issueCode = issueCode;
    }

    /**
     * Setting null makes getExtendedSequenceNo return null from then on.
     */
    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Stores the caller's array without copying, so later writes to its element 0 by the caller
     * change what getExtendedSequenceNo returns.
     */
    public void setRawBytes(byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getCursor() {
        return cursor;
    }

    public Integer getOffset() {
        return offset;
    }

    /**
     * Returns the same array that getExtendedSequenceNo reads, so a caller writing element 0
     * alters the extended sequence number.
     */
    public byte[] getRawBytes() {
        return rawBytes;
    }

    public Integer getCreditLimit() {
        return creditLimit;
    }

    /**
     * Accepts null, in which case toString prints null for the signature.
     */
    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setExpiryDate(Integer expiryDate) {
        this.expiryDate = expiryDate;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public void setBatchNumber(Integer batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setAuditCode(Integer auditCode) {
        this.auditCode = auditCode;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public Integer getPenalty() {
        return penalty;
    }

    public void setRuleCode(Integer ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setReference(Integer reference) {
        this.reference = reference;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(Integer paymentCount) {
        this.paymentCount = paymentCount;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Integer getMode() {
        return mode;
    }

    public void setCardStatus(Integer cardStatus) {
        this.cardStatus = cardStatus;
    }

    public Integer getCardStatus() {
        return cardStatus;
    }

    public Integer getAccountNumber() {
        return accountNumber;
    }

    public Integer getWeight() {
        return weight;
    }

    public Integer getLevel() {
        return level;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getRuleCode() {
        return ruleCode;
    }

    public Integer getDepth() {
        return depth;
    }

    public Integer getLineCount() {
        return lineCount;
    }

    public Integer getAuditCode() {
        return auditCode;
    }

    public Integer getPinFlag() {
        return pinFlag;
    }

    public Integer getStage() {
        return stage;
    }

    public void setStage(Integer stage) {
        this.stage = stage;
    }

    public Integer getRiskLevel() {
        return riskLevel;
    }

    public void setBranchCode(Integer branchCode) {
        this.branchCode = branchCode;
    }

    /**
     * Stores the reference as given; null is accepted and printed as null.
     */
    public void setChecksums(short[] checksums) {
        this.checksums = checksums;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public void setFlagBits(short[] flagBits) {
        this.flagBits = flagBits;
    }

    public void setPinFlag(Integer pinFlag) {
        this.pinFlag = pinFlag;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getCycle() {
        return cycle;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public void setPenalty(Integer penalty) {
        this.penalty = penalty;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getReference() {
        return reference;
    }

    public void setHoldFlag(Integer holdFlag) {
        this.holdFlag = holdFlag;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setTier(Integer tier) {
        this.tier = tier;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setLimitAmount(Integer limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setChannelCode(Integer channelCode) {
        this.channelCode = channelCode;
    }

    public void setOpeningBalance(Integer openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Integer getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setLastPaymentAmount(Integer lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getOpeningBalance() {
        return openingBalance;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public Integer getLimitAmount() {
        return limitAmount;
    }

    public void setContext(Object context) {
        this.context = context;
    }

    public Integer getPartCount() {
        return partCount;
    }

    public void setPartCount(Integer partCount) {
        this.partCount = partCount;
    }

    /**
     * Stored as given; toString prints it with its own toString.
     */
    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is converted at run time and the original object
        // propagates. At the call site T is inferred as RuntimeException, which is why the
        // constructor needs no throws clause.
        throw (T) thrown;
    }
}
