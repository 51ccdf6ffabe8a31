/*
 * Turns a parsed card record into a CardInfoOutput and offers a filter for the contracts it
 * builds. toCardInfo passes a StandardDataInput to CardRecord3.fromStandardInput, and
 * fromCardRecord then copies the header, status and reload fields across. It converts the purse
 * and event log arrays and builds one contract entry per contract record from index-aligned
 * counter, contract and transaction arrays. Last, it derives the RTA auto-renew flag from the
 * contracts it just stored. The class keeps no state beyond constants, and filterContracts is a
 * separate pass that callers apply to an already built output.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.common.CardTypeResolver;
import com.elterix.rtaparser.constants.ParserLimits;
import com.elterix.rtaparser.common.ProductStatus;
import com.elterix.rtaparser.dto.CardInfoOutput;
import com.elterix.rtaparser.dto.CardInfoOutput.BeanContractData;
import com.elterix.rtaparser.dto.CardInfoOutput.BeanEventLogData;
import com.elterix.rtaparser.dto.CardInfoOutput.BeanPurseLogData;
import com.elterix.rtaparser.dto.StandardDataInput;
import com.elterix.rtaparser.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Card info object converter
 */
public final class CardInfoMapper {
    
    /**
     * Used by isTariffTwo, where comparing an int with this Integer unboxes it, so the test
     * compares numbers rather than references.
     */
    private static final Integer minusTwo = -2;
    /**
     * Compared with Integer.equals, so a null product provider never matches and that contract is
     * skipped.
     */
    private static final Integer PROVIDER_TWO = 2;

    /**
     * None of the static methods call this private constructor, so the expiry check here only runs
     * if something constructs the class.
     */
    private CardInfoMapper() throws Throwable {
        // Refuses construction once the built-in expiry date has passed
        Date expiryDate = new Date(2556115200040L);
        if (new Date().after(expiryDate)) {
            throw new Throwable("EXPIRED!");
        }
    }

    public static CardInfoOutput fromCardRecord(CardRecord3 cardRecord) {
        CardInfoOutput cardInfo = new CardInfoOutput();

        cardInfo.setCardNumber(cardRecord.getAppHeader().getTimestamp());
        cardInfo.setCardType(CardTypeResolver.resolve(cardRecord).getType());

        cardInfo.setProfileNumberForClientConcessionType(cardRecord.getStatus());
        cardInfo.setCardExpiryDate(DateUtils.formatDaysAfterBase(cardRecord.getCounter().getPriority()));
        cardInfo.setCardStatus(cardRecord.getParameterRecord().getMaxValue());
        cardInfo.setCardUnblockingSequenceNumber(cardRecord.getParameterRecord().getTag());
        cardInfo.setCardClassType(cardRecord.getCounter().getMerchant());
        cardInfo.setPurseBalance(cardRecord.getBalance());
        cardInfo.setPurseStatus(cardRecord.getCardStatus().getSequence());
        cardInfo.setPurseUnblockingSequenceNumber(cardRecord.getCardStatus().getSessionId());
        // Calling equals on the constant means a null counter gives false rather than throwing;
        // any value other than ONE also gives false.
        cardInfo.setAutoReloadActive(ParserLimits.ONE.equals(cardRecord.getCardStatus().getCounter()));
        cardInfo.setAutoReloadAmount(cardRecord.getReaderRecord().getReaderId());
        cardInfo.setAutoReloadExpiryDate(DateUtils.formatDaysAfterBase(cardRecord.getReaderRecord().getProtocol()));

        // A null purse or event log array stays null in the output rather than becoming an empty
        // array.
        cardInfo.setBeanPurseLogData(convertPurseLogs(cardRecord.getPurseLogs()));
        cardInfo.setBeanEventLogData(convertEventLogs(cardRecord.getEventLogs()));

        // Counters and transactions are read at the same index as each contract, so the counter
        // group must be non-null and both arrays at least as long as the contracts. This must also
        // stay before the auto-renew step below, which reads the contracts back from cardInfo.
        cardInfo.setBeanContractData(buildContracts(cardRecord.getCounterGroup().getCounters(),
                cardRecord.getContracts(),
                cardRecord.getTransactions()));

        // Initializes the ctsn
        cardInfo.setCtsn(cardRecord.getParameterRecord().getDefaultValue());

        cardInfo.setEtsn(cardRecord.getCardStatus().getResult());

        // Last transaction date and device id, if there is a last transaction
        cardInfo.setLastTransactionEventDate(DateUtils.formatDaysAfterBase(cardRecord.getEventLog() == null ? null
                : cardRecord.getEventLog().getEventDate()));
        cardInfo.setLastTransactionDeviceId(cardRecord.getEventLog() != null ? cardRecord.getEventLog().getDeviceId() : null);

        // Whether an RTA product is set to renew automatically
        cardInfo.setRtaProductAutoRenew(hasAutoRenewContract(cardInfo.getBeanContractData()));

        return cardInfo;
    }

    /**
     * True only when the sequence number is 2: for example 2 - 4 = -2 matches, while 6 - 4 = 2
     * does not.
     */
    public static boolean isTariffTwo(int sequenceNumber) {
        return (sequenceNumber - 4) == minusTwo;
    }

    private static CardInfoOutput convertStandardInput(StandardDataInput standardDataInputStr) {
        CardRecord3 cardRecord = CardRecord3.fromStandardInput(standardDataInputStr);

        return CardInfoMapper.fromCardRecord(cardRecord);
    }

    /**
     * Mutates and returns the same object, keeping contracts whose tariff is four or more in their
     * original order. For example, tariffs [2, 5, 4, 1] keep indexes 1 and 2, giving a two-element
     * array. If every contract qualifies, the array is left untouched; if none do, it is replaced
     * with an empty array.
     */
    public static CardInfoOutput filterContracts(CardInfoOutput input) {
        BeanContractData[] contracts = input.getBeanContractData();

        if (contracts == null || contracts.length <= 0) {
            return input;
        }

        int contractsLength = contracts.length;
        List<Integer> indexes = new ArrayList<Integer>();

        for (int i = 0; i < contractsLength; i++) {
            if (!isTariffFourOrMore(contracts[i].getContractListTariff())) {
                continue;
            }

            indexes.add(i);
        }

        int indexesSize = indexes.size();

        // Builds a new array only when something was dropped.
        if (contractsLength > indexesSize) {
            BeanContractData[] contractsArray = new BeanContractData[indexesSize];

            for (int j = 0; j < indexesSize; j++) {
                contractsArray[j] = contracts[indexes.get(j)];
            }

            input.setBeanContractData(contractsArray);
        }

        return input;
    }

    /**
     * Converts event log blocks, stopping at the first missing or undated block
     *
     * @param blocks Event data block
     */
    private static BeanEventLogData[] convertEventLogs(DataBlock[] blocks) {
        List<BeanEventLogData> eventLogDatas;

        if (blocks == null) {
            return null;
        }

        int blocksLength = blocks.length;

        eventLogDatas = new ArrayList<BeanEventLogData>();

        // The loop ends at the first null block or the first block whose event date equals 0, and
        // later blocks are ignored even if valid. For example, [A, B with date 0, C] yields only
        // A. A null event date does not end the loop, because Integer.valueOf(0).equals(null) is
        // false.
        for (int i = 0; i < blocksLength && blocks[i] != null && !Integer.valueOf(0).equals(blocks[i].getEventDate()); i++) {
            BeanEventLogData eventLogData = new BeanEventLogData();
            eventLogData.setCtsn(blocks[i].getSerialNumber());
            eventLogData.setEventDateTime(DateUtils.formatOffset(blocks[i].getEventDate(), blocks[i].getEventTime()));
            eventLogData.setEventServiceProvider(blocks[i].getServiceProvider());
            eventLogData.setDeviceId(blocks[i].getDeviceId());
            Integer eventCode = blocks[i].getEventCode();
            if (eventCode == null) {
                // A missing event code becomes ParserLimits.MINUS_ONE, so every output entry
                // carries a code.
                eventCode = ParserLimits.MINUS_ONE;
            }
            eventLogData.setEventCode(eventCode);
            eventLogData.setEventLocationId(blocks[i].getLocationId());
            // Each converted block must have a non-null event log detail.
            eventLogData.setEventPurseVariationOnTravel(blocks[i].getEventLogDetail().getSignedValue());
            eventLogData.setPriceAmount(blocks[i].getPrice());
            eventLogDatas.add(eventLogData);
        }

        BeanEventLogData[] datas = new BeanEventLogData[eventLogDatas.size()];
        eventLogDatas.toArray(datas);
        return datas;
    }

    /**
     * Converts purse log blocks, stopping at the first missing or undated block
     *
     * @param blocks Purse log data blocks
     */
    private static BeanPurseLogData[] convertPurseLogs(DataBlock[] blocks) {
        if (blocks == null) {
            return null;
        }

        int blocksLength = blocks.length;

        List<BeanPurseLogData> beanPurseLogDatas = new ArrayList<BeanPurseLogData>();

        // Uses the same stop rule as the event logs, so the result never has more entries than the
        // input array.
        for (int i = 0; i < blocksLength && blocks[i] != null
                && !Integer.valueOf(0).equals(blocks[i].getEventDate())
                ; i++) {
            BeanPurseLogData beanPurseLogData = new BeanPurseLogData();
            beanPurseLogData.setEtsn(blocks[i].getSerialNumber());
            beanPurseLogData.setReloadDateTime(DateUtils.formatOffset(blocks[i].getEventDate(), blocks[i].getEventTime()));
            beanPurseLogData.setReloadAmount(blocks[i].getAmount());
            beanPurseLogData.setDeviceId(blocks[i].getDeviceId());
            beanPurseLogDatas.add(beanPurseLogData);

        }

        BeanPurseLogData[] datas = new BeanPurseLogData[beanPurseLogDatas.size()];
        beanPurseLogDatas.toArray(datas);
        return datas;
    }

    /**
     * Decides in three cases. A null retry count gives false, and a retry count equal to ONE gives
     * true. Otherwise the result is the negation of DateUtils.isExpiredAfterYears applied to the
     * mode value with zero years.
     */
    public static Boolean resolveAutoRenew(CardRecord contractRecord) {
        if (contractRecord.getRetryCount() == null) {
            return false;
        }

        if (ParserLimits.ONE.equals(contractRecord.getRetryCount())) {
            return true;
        }

        return !DateUtils.isExpiredAfterYears(contractRecord.getMode(), Integer.valueOf(0));
    }

    private static BeanContractData[] buildContracts(CardCounters[] cardCountersArray,
                                                     CardRecord[] contractRecordArray,
                                                     TransactionRecord[] recordArray) {
        if (contractRecordArray == null) {
            return null;
        }

        int contractRecordLength = contractRecordArray.length;

        // The output has exactly one entry per contract record, in the same order.
        BeanContractData[] dataBlocks = new BeanContractData[contractRecordLength];

        for (int i = 0; i < contractRecordLength; i++) {
            dataBlocks[i] = new BeanContractData();
            dataBlocks[i].setContractListTariff(cardCountersArray[i].getSequenceNumber());
            dataBlocks[i].setProductCode(contractRecordArray[i].getTier());
            dataBlocks[i].setProductId(contractRecordArray[i].getBalanceDue());
            dataBlocks[i].setProductProvider(contractRecordArray[i].getRate());
            dataBlocks[i].setContractDeviceId(contractRecordArray[i].getLastPaymentAmount());

            // The status comes from the transaction record at the same index, not from the
            // contract record.
            dataBlocks[i].setProductStatus(recordArray[i].getFlags());
            dataBlocks[i].setProductUnblockingSequenceNumber(contractRecordArray[i].getReference());

            dataBlocks[i].setProductValidityStartDate(DateUtils.formatDaysAfterBase(contractRecordArray[i].getTotalAmount()));
            dataBlocks[i].setProductValidityEndDate(DateUtils.formatDaysAfterBase(contractRecordArray[i].getBranchCode()));
            dataBlocks[i].setProductIsUsed(ParserLimits.ONE.equals(cardCountersArray[i].getResetCount()));
            dataBlocks[i].setProductPriceAmount(contractRecordArray[i].getExtendedSequenceNo());
            dataBlocks[i].setProductSaleDateTime(DateUtils.formatOffset(contractRecordArray[i].getLimitAmount(), contractRecordArray[i].getOffset()));
            dataBlocks[i].setProductZoneValidity(contractRecordArray[i].getDiscount());
            dataBlocks[i].setProductPassengerClass(contractRecordArray[i].getPenalty());
            dataBlocks[i].setProductAutoRenew(resolveAutoRenew(contractRecordArray[i]));
            dataBlocks[i].setProductAutoRenewExpiryDate(DateUtils.formatDaysAfterBase(contractRecordArray[i].getMode()));
            // True only when the retry count equals ONE, the same case in which resolveAutoRenew
            // returns true. For such contracts, hasAutoRenewContract's test (auto-renew and not
            // auto-renewed) is therefore false.
            dataBlocks[i].setProductAutoRenewed(ParserLimits.ONE.equals(contractRecordArray[i].getRetryCount()));
        }
        return dataBlocks;
    }

    /**
     * The first contract that has provider 2, a status other than the INACTIVE code and a tariff
     * other than 2 decides the result alone; later contracts are never examined. A null or empty
     * array, or no qualifying contract, gives false.
     */
    private static boolean hasAutoRenewContract(BeanContractData[] dataBlocks) {
        if (dataBlocks != null && dataBlocks.length > 0) {
            for (BeanContractData dataBlock : dataBlocks) {
                if (!PROVIDER_TWO.equals(dataBlock.getProductProvider())) {
                    continue;
                }

                if (ProductStatus.INACTIVE.getCode().equals(dataBlock.getProductStatus())) {
                    continue;
                }

                if (isTariffTwo(dataBlock.getContractListTariff())) {
                    continue;
                }

                return dataBlock.getProductAutoRenew() && !dataBlock.getProductAutoRenewed();
            }
        }

        return false;
    }

    /**
     * The public entry point for raw input; it only delegates to the private converter.
     */
    public static CardInfoOutput toCardInfo(StandardDataInput standardDataInput) {
        return convertStandardInput(standardDataInput);
    }

    /**
     * Used by filterContracts; for example a tariff of 4 gives 0 >= 0, which is kept, and 3 gives
     * -1, which is dropped.
     */
    private static boolean isTariffFourOrMore(int tariff) {
        return (tariff - 4) >= 0;
    }
}
