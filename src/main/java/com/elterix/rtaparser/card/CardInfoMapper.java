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
    
    private static final Integer minusTwo = -2;
    private static final Integer PROVIDER_TWO = 2;

    private CardInfoMapper() throws Throwable {
        // Refuses construction once the built-in expiry date has passed
        Date expiryDate = new Date(2556115200040L);
        if (new Date().after(expiryDate)) {
            throw new Throwable("EXPIRED!");
        }
    }

    public static CardInfoOutput fromCardRecord(CardRecord cardRecord) {
        CardInfoOutput cardInfo = new CardInfoOutput();

        cardInfo.setCardNumber(cardRecord.getCardHeader().getCardNumber());
        cardInfo.setCardType(CardTypeResolver.resolve(cardRecord).getType());

        cardInfo.setProfileNumberForClientConcessionType(cardRecord.getProfileNumber());
        cardInfo.setCardExpiryDate(DateUtils.formatDateTime(cardRecord.getCardInfo().getExpiryDate()));
        cardInfo.setCardStatus(cardRecord.getCardData().getStatus());
        cardInfo.setCardUnblockingSequenceNumber(cardRecord.getCardData().getUnblockingSequenceNumber());
        cardInfo.setCardClassType(cardRecord.getCardClass().getClassType());
        cardInfo.setPurseBalance(cardRecord.getBalance());
        cardInfo.setPurseStatus(cardRecord.getPurse().getStatus());
        cardInfo.setPurseUnblockingSequenceNumber(cardRecord.getPurse().getUnblockingSequenceNumber());
        cardInfo.setAutoReloadActive(ParserLimits.ONE.equals(cardRecord.getPurse().getAutoReloadFlag()));
        cardInfo.setAutoReloadAmount(cardRecord.getAutoReload().getAmount());
        cardInfo.setAutoReloadExpiryDate(DateUtils.formatDateTime(cardRecord.getAutoReload().getExpiryDate()));

        cardInfo.setBeanPurseLogData(convertPurseLogs(cardRecord.getPurseLogs()));
        cardInfo.setBeanEventLogData(convertEventLogs(cardRecord.getContractDataBlocks()));

        cardInfo.setBeanContractData(buildContracts(cardRecord.getCounterBlock().getTariffs(),
                cardRecord.getContractRecords(),
                cardRecord.getContractStatuses()));

        // Initializes the ctsn
        cardInfo.setCtsn(cardRecord.getCardData().getCtsn());

        cardInfo.setEtsn(cardRecord.getPurse().getEtsn());

        // Last transaction date and device id, if there is a last transaction
        cardInfo.setLastTransactionEventDate(DateUtils.formatDateTime(cardRecord.getLastTransaction() == null ? null
                : cardRecord.getLastTransaction().getDate()));
        cardInfo.setLastTransactionDeviceId(cardRecord.getLastTransaction() != null ? cardRecord.getLastTransaction().getDeviceId() : null);

        // Whether an RTA product is set to renew automatically
        cardInfo.setRtaProductAutoRenew(hasAutoRenewContract(cardInfo.getBeanContractData()));

        return cardInfo;
    }

    public static boolean isTariffTwo(int sequenceNumber) {
        return (sequenceNumber - 4) == minusTwo;
    }

    private static CardInfoOutput convertStandardInput(StandardDataInput standardDataInputStr) {
        CardRecord cardRecord = CardRecord.fromStandardInput(standardDataInputStr);

        return CardInfoMapper.fromCardRecord(cardRecord);
    }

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

        for (int i = 0; i < blocksLength && blocks[i] != null && !Integer.valueOf(0).equals(blocks[i].getDate()); i++) {
            BeanEventLogData eventLogData = new BeanEventLogData();
            eventLogData.setCtsn(blocks[i].getCardSerial());
            eventLogData.setEventDateTime(DateUtils.parseDayTime(blocks[i].getDate(), blocks[i].getTime()));
            eventLogData.setEventServiceProvider(blocks[i].getServiceProvider());
            eventLogData.setDeviceId(blocks[i].getDeviceId());
            Integer eventCode = blocks[i].getEventCode();
            if (eventCode == null) {
                eventCode = ParserLimits.MINUS_ONE;
            }
            eventLogData.setEventCode(eventCode);
            eventLogData.setEventLocationId(blocks[i].getLocationId());
            eventLogData.setEventPurseVariationOnTravel(blocks[i].getPurseVariation().getValue());
            eventLogData.setPriceAmount(blocks[i].getPriceAmount());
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

        for (int i = 0; i < blocksLength && blocks[i] != null
                && !Integer.valueOf(0).equals(blocks[i].getDate())
                ; i++) {
            BeanPurseLogData beanPurseLogData = new BeanPurseLogData();
            beanPurseLogData.setEtsn(blocks[i].getCardSerial());
            beanPurseLogData.setReloadDateTime(DateUtils.parseDayTime(blocks[i].getDate(), blocks[i].getTime()));
            beanPurseLogData.setReloadAmount(blocks[i].getReloadAmount());
            beanPurseLogData.setDeviceId(blocks[i].getDeviceId());
            beanPurseLogDatas.add(beanPurseLogData);

        }

        BeanPurseLogData[] datas = new BeanPurseLogData[beanPurseLogDatas.size()];
        beanPurseLogDatas.toArray(datas);
        return datas;
    }

    public static Boolean resolveAutoRenew(ContractRecord contractRecord) {
        if (contractRecord.getRetryCount() == null) {
            return false;
        }

        if (ParserLimits.ONE.equals(contractRecord.getRetryCount())) {
            return true;
        }

        return !DateUtils.isExpiredAfterYears(contractRecord.getMode(), Integer.valueOf(0));
    }

    private static BeanContractData[] buildContracts(CardCounters[] cardCountersArray,
                                                     ContractRecord[] contractRecordArray,
                                                     TransactionRecord[] recordArray) {
        if (contractRecordArray == null) {
            return null;
        }

        int contractRecordLength = contractRecordArray.length;

        BeanContractData[] dataBlocks = new BeanContractData[contractRecordLength];

        for (int i = 0; i < contractRecordLength; i++) {
            dataBlocks[i] = new BeanContractData();
            dataBlocks[i].setContractListTariff(cardCountersArray[i].getSequenceNumber());
            dataBlocks[i].setProductCode(contractRecordArray[i].getTier());
            dataBlocks[i].setProductId(contractRecordArray[i].getBalanceDue());
            dataBlocks[i].setProductProvider(contractRecordArray[i].getRate());
            dataBlocks[i].setContractDeviceId(contractRecordArray[i].getLastPaymentAmount());

            dataBlocks[i].setProductStatus(recordArray[i].getFlags());
            dataBlocks[i].setProductUnblockingSequenceNumber(contractRecordArray[i].getReference());

            dataBlocks[i].setProductValidityStartDate(DateUtils.formatDateTime(contractRecordArray[i].getTotalAmount()));
            dataBlocks[i].setProductValidityEndDate(DateUtils.formatDateTime(contractRecordArray[i].getBranchCode()));
            dataBlocks[i].setProductIsUsed(ParserLimits.ONE.equals(cardCountersArray[i].getUsedFlag()));
            dataBlocks[i].setProductPriceAmount(contractRecordArray[i].getExtendedSequenceNo());
            dataBlocks[i].setProductSaleDateTime(DateUtils.parseDayTime(contractRecordArray[i].getLimitAmount(), contractRecordArray[i].getOffset()));
            dataBlocks[i].setProductZoneValidity(contractRecordArray[i].getDiscount());
            dataBlocks[i].setProductPassengerClass(contractRecordArray[i].getPenalty());
            dataBlocks[i].setProductAutoRenew(resolveAutoRenew(contractRecordArray[i]));
            dataBlocks[i].setProductAutoRenewExpiryDate(DateUtils.formatDateTime(contractRecordArray[i].getMode()));
            dataBlocks[i].setProductAutoRenewed(ParserLimits.ONE.equals(contractRecordArray[i].getRetryCount()));
        }
        return dataBlocks;
    }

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

    public static CardInfoOutput toCardInfo(StandardDataInput standardDataInput) {
        return convertStandardInput(standardDataInput);
    }

    private static boolean isTariffFourOrMore(int tariff) {
        return (tariff - 4) >= 0;
    }
}
