package com.elterix.rtaparser.card;

import com.elterix.rtaparser.constant.Flags;
import com.elterix.rtaparser.constant.ProfileType;
import com.elterix.rtaparser.constant.RecordType;
import com.elterix.rtaparser.constant.SpecialEventType;
import com.elterix.rtaparser.constant.StatusCode;
import com.elterix.rtaparser.constant.Validity;
import com.elterix.rtaparser.dto.Command;
import com.elterix.rtaparser.dto.StandardDataInput;
import com.elterix.rtaparser.util.BitReader;
import com.elterix.rtaparser.util.CoreUtils;
import com.elterix.rtaparser.util.DateUtils;
import com.elterix.rtaparser.util.HexCodec;
import com.elterix.rtaparser.util.HexLookup;
import com.elterix.rtaparser.util.Strings;

import java.util.Arrays;
import java.util.Date;

public class CardRecord3 {

    private static final int SIGN_OFFSET = 0x8000;
    private static final int[] EMPTY_INTS = new int[0];

    private CardRecord[] contracts;
    private CounterGroup counterGroup;
    private String fullName;
    private DataBlock specialEvent;
    private ParameterRecord parameterRecord;
    private CardRecord2 appHeader;
    private int[] counters;
    private DataBlock[] eventLogs;
    private Integer eventIndex;
    private String appName;
    private CardDataSet cardDataSet;
    private CardRecord firstContract;
    private ExtendedRecord counter;
    private Integer balance;
    private TransactionTable transactionTable;
    private RecordArrayHolder recordArrayHolder;
    private EventRecord[] eventRecords;
    private DataBlock[] specialEvents;
    private String appNameText;
    private DataBlock purseLog;
    private DataBlock[] purseLogs;
    private TransactionRecord firstTransaction;
    private ReaderRecord readerRecord;
    private DataBlock eventLog;
    private CardStatusRecord cardStatus;
    private RecordPayload fat;
    private TransactionRecord[] transactions;

    public CardRecord3() {
        // Instances can no longer be created once this date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(Command.text(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void parseBalance(String value) {
        if (Strings.isEmpty(value)) {
            return;
        }
        this.balance = HexLookup.lookupIndex(value, EMPTY_INTS) - SIGN_OFFSET;
    }

    private void parseCardHeader(String hex) {
        appHeader = new CardRecord2();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytes(HexCodec.decode(HexCodec.decode(hex)));
        appHeader.setVersion(reader.readBits(10));
        appHeader.setRegion(reader.readBits(20));
        int arrayLen = reader.readBits(3);
        appHeader.setBalance(arrayLen);
        ArrayItem[] list = new ArrayItem[arrayLen];
        for (int i = 0; i < arrayLen; i++) {
            list[i] = new ArrayItem();
            list[i].setKey(reader.readBits(20));
            list[i].setValue(reader.readBits(4));
            list[i].setSize(reader.readBits(4));
        }
        appHeader.setEntries(list);
        appHeader.setTimestamp(reader.readLong(32));
        appHeader.setAttempts(reader.readBits(8));
        appHeader.setSequence(reader.readBits(14));
        appHeader.setLang(reader.readBits(20));
        appHeader.setCtrl(reader.readBits(20));
        appHeader.setAtc(reader.readBits(1));
        appHeader.setLimit(reader.readBits(1));
        appHeader.setMode(reader.readBits(1));
        appHeader.setThreshold(reader.readBits(1));
        appHeader.setTerminal(reader.readBits(1));
    }

    private void parseFat(String hex) {
        fat = new RecordPayload();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytes(HexCodec.decode(HexCodec.decode(hex)));
        fat.setVersion(reader.readBits(8));
        fat.setTotalSize(reader.readBits(18));
        fat.setFlag(reader.readBits(1));
        fat.setFileSizes(reader.readBytes(7, 4));
        fat.setRecordSizes(reader.readBytes(12, 4));
        fat.setRecordCounts(reader.readBytes(12, 4));
        fat.setFileIds(reader.readBytes(10, 4));
        fat.setAccessRights(reader.readBytes(12, 4));
        fat.setFileTypes(reader.readBytes(2, 2));
        fat.setSharedFlag(reader.readBits(1));
        fat.setBackupFlag(reader.readBits(1));
        fat.setLockFlag(reader.readBits(1));
    }

    private void parseContractList(String hex) {
        counterGroup = new CounterGroup();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytes(HexCodec.decode(HexCodec.decode(hex)));
        int count = reader.readBits(4);
        counterGroup.setGroupId(count);
        CardCounters[] list = new CardCounters[count];
        counters = new int[count];
        for (int i = 0; i < count; i++) {
            list[i] = new CardCounters();
            list[i].setSequenceNumber(reader.readBits(17));
            list[i].setFlag(reader.readBits(1));
            list[i].setPriority(reader.readBits(2));
            list[i].setPointer(reader.readBits(4));
            // record pointers are 1-based
            counters[i] = list[i].getPointer().intValue() - 1;
        }
        counterGroup.setCounterList(list);
    }

    public RecordPayload getFat() {
        return fat;
    }

    public void setAppNameText(String value) {
        this.appNameText = value;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public Integer getSelectedValue() {
        Validity result = Validity.of(this);
        if (Validity.VALID != result) {
            return 0;
        }
        Integer value = findValue(true);
        return value != null ? value : 0;
    }

    public DataBlock[] getSpecialEvents() {
        return specialEvents;
    }

    public DataBlock getSpecialEvent() {
        return specialEvent;
    }

    @Override
    public String toString() {
        return CoreUtils.label("") + getFat() +
                Command.text("") + getParameterRecord() +
                CoreUtils.label("") + getCardStatus() +
                Command.text("") + Arrays.deepToString(getContracts()) +
                CoreUtils.label("") + getFirstContract() +
                Command.text("") + getCounterGroup() +
                CoreUtils.label("") + Arrays.deepToString(getTransactions()) +
                Command.text("") + getCounter() +
                CoreUtils.label("") + getTransactionTable() +
                Command.text("") + getCardDataSet() +
                CoreUtils.label("") + getReaderRecord() +
                Command.text("") + Arrays.deepToString(getPurseLogs()) +
                CoreUtils.label("") + Arrays.deepToString(getEventLogs()) +
                Command.text("") + Arrays.deepToString(getEventRecords()) +
                CoreUtils.label("") + Arrays.deepToString(getSpecialEvents()) +
                Command.text("") + getRecordArrayHolder() +
                CoreUtils.label("") + getAppHeader() +
                Command.text("") + getPurseLog() +
                CoreUtils.label("") + getSpecialEvent() +
                Command.text("") + getEventLog() +
                CoreUtils.label("") + getBalance() +
                Command.text("") + getFullName() +
                CoreUtils.label("") + getAppName() +
                Command.text("") + getAppNameText() +
                CoreUtils.label("") + getFirstTransaction() +
                Command.text("") + Arrays.toString(getCounters()) +
                CoreUtils.label("") + getEventIndex() +
                Command.text("");
    }

    public RecordArrayHolder getRecordArrayHolder() {
        return recordArrayHolder;
    }

    public String getAppName() {
        return appName;
    }

    public void setEventLog(DataBlock eventLog) {
        this.eventLog = eventLog;
    }

    public CardRecord getFirstContract() {
        return firstContract;
    }

    public void setSpecialEvent(DataBlock specialEvent) {
        this.specialEvent = specialEvent;
    }

    public void setEventLogs(DataBlock[] eventLogs) {
        this.eventLogs = eventLogs;
    }

    public TransactionRecord getFirstTransaction() {
        return firstTransaction;
    }

    public void setEventIndex(Integer eventIndex) {
        this.eventIndex = eventIndex;
    }

    public String getFullName() {
        return fullName;
    }

    public TransactionTable getTransactionTable() {
        return transactionTable;
    }

    public void setAppName(String value) {
        this.appName = value;
    }

    public DataBlock[] getEventLogs() {
        return eventLogs;
    }

    public static CardRecord3 fromStandardInput(StandardDataInput input) {
        CardRecord3 card = new CardRecord3();
        card.parseCardHeader(input.getCardHeader());
        card.parseBalance(input.getBalance());
        card.parseFat(input.getFat());
        card.parseCardData(BlockSplitter.extractBlock96At(input.getEnv(), card.getFat().getLength()));
        card.parsePurseLog(BlockSplitter.splitBlocksByHeader(input.getPurseLog(), card.getFat().getHeader()));
        card.parseContext(BlockSplitter.extractBlock32(input.getContext(), card.getFat().getOffset()));
        card.parseContractList(BlockSplitter.splitBlocksByHeader(input.getContractList(), card.getFat().getIv()));
        card.parseSpecialEventList(BlockSplitter.extractBlock96(input.getSpecialEventList(), card.getFat().getCount()));
        card.parseSpecialEvents(BlockSplitter.extractBlock32(input.getSpecialEvent(), card.getFat().getMac()));
        card.parseEventLog(BlockSplitter.extractBlock96At(input.getEventLog(), card.getFat().getResponse()));
        card.parseContracts(BlockSplitter.splitBlocks(input.getContract(), card.getFat().getSignature(), card.getCounters()));
        card.parseTransactions(BlockSplitter.splitBlocks32(input.getCounter(), card.getFat().getPayload(), card.getCounters()));
        return card;
    }

    public void setPurseLogs(DataBlock[] purseLogs) {
        this.purseLogs = purseLogs;
    }

    public Integer getEventIndex() {
        return eventIndex;
    }

    private void parseSpecialEvents(String[] entries) {
        if (entries.length <= 0) {
            return;
        }
        RecordArrayItem item = recordArrayHolder.getItems()[1];
        int index = item.getPointer().intValue() - 1;
        specialEvent = parseDataBlock(entries[index], RecordType.SPECIAL_EVENT, item.getReference());
        specialEvents = new DataBlock[entries.length];
        specialEvents[index] = specialEvent;
    }

    public Integer getBalance() {
        return balance;
    }

    public DataBlock getPurseLog() {
        return purseLog;
    }

    private void parseEventLog(String[] entries) {
        int length = entries.length;
        eventLogs = new DataBlock[length];
        if (length <= 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            eventLogs[i] = parseDataBlock(entries[i], RecordType.EVENT_LOG, 0);
            eventLogs[i].completeEventLog();
        }
        eventLog = eventLogs[0];
    }

    private void parseCardData(String hex) {
        counter = new ExtendedRecord();
        transactionTable = new TransactionTable();
        cardDataSet = new CardDataSet();
        readerRecord = new ReaderRecord();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytesWithOffset(HexCodec.decode(HexCodec.decode(hex)), 7);
        counter.setAppId(reader.readBits(7));
        if ((counter.getAppId() & 0xF) > 0) {
            throw new RuntimeException(Command.text(""));
        }
        counter.setMerchant(reader.readBits(6));
        counter.setChannel(reader.readOptional(24));
        counter.setTax(reader.readOptional(16));
        counter.setPriority(reader.readOptional(14));
        counter.setVersion(reader.readBits(2));
        counter.setTerminalCode(reader.readBits(16));
        counter.setTimestamp(reader.readBits(16));
        if (counter.getTerminalCode() > 0) {
            throw new RuntimeException(CoreUtils.label(""));
        }
        transactionTable.setCount(reader.readBits(3));
        transactionTable.setTable(reader.readCountedBytes(transactionTable.getCount().intValue(), 12));
        parseRecordArrayPart(reader);
        boolean hasExtra = reader.readFlags(1)[0];
        readerRecord.setFlag(reader.readBits(1));
        if (hasExtra) {
            int protocolValue = reader.readBits(15);
            int protocolFlag = reader.readBits(1);
            readerRecord.setKernel(scaleValue(protocolValue, protocolFlag));
            int readerValue = reader.readBits(15);
            int readerFlag = reader.readBits(1);
            readerRecord.setReaderId(scaleValue(readerValue, readerFlag));
            readerRecord.setProtocol(reader.readBits(14));
        }
    }

    private void parseContext(String hex) {
        parameterRecord = new ParameterRecord();
        cardStatus = new CardStatusRecord();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytesWithOffset(HexCodec.decode(HexCodec.decode(hex)), 28);
        parameterRecord.setProtocolValue(reader.readBits(2));
        parameterRecord.setTag(reader.readBits(8));
        parameterRecord.setDefaultValue(reader.readBits(18));
        parameterRecord.setMinValue(reader.readBits(18));
        cardStatus.setSequence(reader.readBits(2));
        cardStatus.setCounter(reader.readBits(1));
        cardStatus.setSessionId(reader.readBits(8));
        cardStatus.setResult(reader.readBits(18));
    }

    private void parseContracts(String[] entries) {
        int length = entries.length;
        contracts = new CardRecord[length];
        if (length <= 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            contracts[i] = parseContract(entries[i]);
        }
        firstContract = contracts[0];
    }

    public CounterGroup getCounterGroup() {
        return counterGroup;
    }

    public EventRecord[] getEventRecords() {
        return eventRecords;
    }

    public String getAppNameText() {
        return appNameText;
    }

    public void setFirstTransaction(TransactionRecord firstTransaction) {
        this.firstTransaction = firstTransaction;
    }

    public void setCardStatus(CardStatusRecord cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCounter(ExtendedRecord counter) {
        this.counter = counter;
    }

    public void setRecordArrayHolder(RecordArrayHolder recordArrayHolder) {
        this.recordArrayHolder = recordArrayHolder;
    }

    public void setParameterRecord(ParameterRecord parameterRecord) {
        this.parameterRecord = parameterRecord;
    }

    public void setReaderRecord(ReaderRecord readerRecord) {
        this.readerRecord = readerRecord;
    }

    public void setPurseLog(DataBlock purseLog) {
        this.purseLog = purseLog;
    }

    public void setFirstContract(CardRecord contract) {
        this.firstContract = contract;
    }

    public void setFat(RecordPayload fat) {
        this.fat = fat;
    }

    public void setTransactionTable(TransactionTable transactionTable) {
        this.transactionTable = transactionTable;
    }

    public void setAppHeader(CardRecord2 appHeader) {
        this.appHeader = appHeader;
    }

    public void setCardDataSet(CardDataSet cardDataSet) {
        this.cardDataSet = cardDataSet;
    }

    public void setCounterGroup(CounterGroup counterGroup) {
        this.counterGroup = counterGroup;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setCounters(int[] counters) {
        this.counters = counters;
    }

    public void setTransactions(TransactionRecord[] transactions) {
        this.transactions = transactions;
    }

    public void setSpecialEvents(DataBlock[] specialEvents) {
        this.specialEvents = specialEvents;
    }

    public void setContracts(CardRecord[] contracts) {
        this.contracts = contracts;
    }

    public void setEventRecords(EventRecord[] eventRecords) {
        this.eventRecords = eventRecords;
    }

    public DataBlock getEventLog() {
        return eventLog;
    }

    public ExtendedRecord getCounter() {
        return counter;
    }

    public DataBlock[] getPurseLogs() {
        return purseLogs;
    }

    public TransactionRecord[] getTransactions() {
        return transactions;
    }

    public ReaderRecord getReaderRecord() {
        return readerRecord;
    }

    public CardRecord2 getAppHeader() {
        return appHeader;
    }

    public ParameterRecord getParameterRecord() {
        return parameterRecord;
    }

    public int[] getCounters() {
        return counters;
    }

    public CardStatusRecord getCardStatus() {
        return cardStatus;
    }

    public CardDataSet getCardDataSet() {
        return cardDataSet;
    }

    public CardRecord[] getContracts() {
        return contracts;
    }

    private Integer findValue(boolean requireValid) {
        HolderProfile[] profiles = cardDataSet.getProfiles();
        if (profiles != null && profiles.length > 0) {
            for (HolderProfile profile : profiles) {
                if (ProfileType.isSupported(profile.getProfileNumber())
                        && (!requireValid || !DateUtils.isExpiredAfterYears(profile.getExpiryDate(), 0))) {
                    return profile.getProfileNumber();
                }
            }
        }
        return null;
    }

    public Integer resolveStatus(Integer from, Integer to) {
        Validity validity = Validity.of(this);
        if (Validity.VALID != validity) {
            return ProfileType.defaultProfile().getCode();
        }
        Integer profile = findValue(false);
        if (profile != null) {
            return profile;
        }
        if (from == null || to == null) {
            throw new RuntimeException(CoreUtils.label(""));
        }
        if (cardDataSet.getBirthDate() == null) {
            return ProfileType.STANDARD.getCode();
        }
        if (DateUtils.isBetweenYears(DateUtils.toDate(cardDataSet.getBirthDate()),
                from.intValue(), to.intValue())) {
            return ProfileType.STANDARD.getCode();
        }
        return ProfileType.CONCESSION.getCode();
    }

    public void parseTransactions(String[] entries) {
        int length = entries.length;
        transactions = new TransactionRecord[length];
        if (length <= 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            transactions[i] = parseTransaction(entries[i]);
        }
        firstTransaction = transactions[0];
    }

    public Integer getStatus() {
        return resolveStatus(null, null);
    }

    private void parseRecordArrayPart(BitReader reader) {
        reader.skipBits(8);
        cardDataSet.setDataFormat(reader.readBits(8));
        cardDataSet.setNameLength(reader.readOptional(8));
        if (cardDataSet.getNameLength() != null) {
            cardDataSet.setName(reader.readBytes(cardDataSet.getNameLength().intValue(), 7));
            cardDataSet.setSurnameLength(reader.readBits(8));
            cardDataSet.setSurname(reader.readBytes(cardDataSet.getSurnameLength().intValue(), 7));
        }
        cardDataSet.setBirthDate(reader.readTagged(4, 8));
        if (cardDataSet.getBirthDate() != null) {
            cardDataSet.setBirthPlaceLength(reader.readBits(8));
            cardDataSet.setBirthPlace(reader.readBytes(cardDataSet.getBirthPlaceLength().intValue(), 7));
        }
        cardDataSet.setIdNumberLength(reader.readOptional(8));
        if (cardDataSet.getIdNumberLength() != null) {
            cardDataSet.setIdNumber(reader.readBytes(cardDataSet.getIdNumberLength().intValue(), 7));
        }
        cardDataSet.setExtraLength(reader.readOptional(8));
        if (cardDataSet.getExtraLength() != null) {
            cardDataSet.setExtraText(reader.readBytes(cardDataSet.getExtraLength().intValue(), 7));
        }
        cardDataSet.setHolderInfo(reader.readTagged(3, 7));
        cardDataSet.setCompanyId(reader.readOptional(16));
        cardDataSet.setProfileCount(reader.readOptional(4));
        if (cardDataSet.getProfileCount() != null) {
            int count = cardDataSet.getProfileCount();
            HolderProfile[] profiles = new HolderProfile[count];
            for (int i = 0; i < count; i++) {
                boolean[] presence = reader.readFlags(3);
                profiles[i] = new HolderProfile();
                profiles[i].setProfileNumber(reader.readBits(3));
                profiles[i].setExpiryDate(reader.readIfPresent(24, presence[0]));
                profiles[i].setCategory(reader.readIfPresent(6, presence[1]));
                profiles[i].setAuthority(reader.readIfPresent(14, presence[2]));
            }
            cardDataSet.setProfiles(profiles);
        }
        cardDataSet.setContactLength(reader.readOptional(8));
        if (cardDataSet.getContactLength() != null) {
            cardDataSet.setContact(reader.readBytes(cardDataSet.getContactLength().intValue(), 8));
        }
        cardDataSet.setReserved(reader.readBits(3));
        cardDataSet.setStatus(reader.readBits(2));
        if (cardDataSet.getReserved().intValue() > 0) {
            throw new RuntimeException(Command.text(""));
        }
    }

    private void parseSpecialEventList(String hex) {
        recordArrayHolder = new RecordArrayHolder();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytes(HexCodec.decode(HexCodec.decode(hex)));
        int count = reader.readBits(4);
        recordArrayHolder.setCount(count);
        RecordArrayItem[] items = new RecordArrayItem[count];
        for (int i = 0; i < count; i++) {
            RecordArrayItem item = new RecordArrayItem();
            reader.skipBits(3);
            item.setType(reader.readBits(3));
            item.setReference(reader.readOptional(24));
            item.setValue(reader.readOptional(16));
            item.setFormat(reader.readBits(4));
            item.setPointer(reader.readBits(4));
            item.setFlags(reader.readOptional(4));
            items[i] = item;
        }
        recordArrayHolder.setItems(items);
    }

    private DataBlock parseDataBlock(String hex, RecordType type, Integer reference) {
        DataBlock block = new DataBlock();
        if (Strings.isEmpty(hex)) {
            return block;
        }
        BitReader reader = BitReader.fromBytesWithOffset(HexCodec.decode(HexCodec.decode(hex)), 28);
        block.setRecordId(reader.readBits(28));
        block.setEventDate(reader.readBits(14));
        block.setEventTime(reader.readBits(11));
        block.setDataLength(reader.readOptional(8));
        block.setEventCode(reader.readOptional(24));
        block.setResultCode(reader.readOptional(4));
        if (block.getResultCode() != null) {
            block.setResultDetail(reader.readBits(3));
        }
        block.setServiceProvider(reader.readOptional(8));
        block.setNotOkCounter(reader.readOptional(16));
        block.setSerialNumber(reader.readOptional(8));
        block.setDestination(reader.readOptional(24));
        block.setLocationId(reader.readOptional(16));
        block.setGateId(reader.readOptional(16));
        block.setDeviceId(reader.readOptional(8));
        block.setRouteNumber(reader.readOptional(24));
        block.setRouteVariant(reader.readOptional(16));
        block.setJourneyRun(reader.readOptional(8));
        block.setVehicleId(reader.readOptional(16));
        block.setVehicleClass(reader.readOptional(16));
        block.setLocationType(reader.readOptional(8));
        block.setEmployee(reader.readOptional(5));
        block.setLocationRefLength(reader.readOptional(8));
        if (block.getLocationRefLength() != null) {
            block.setLocationRef(reader.readBytes(block.getLocationRefLength().intValue(), 7));
        }
        block.setJourneyDataLength(reader.readOptional(8));
        if (block.getJourneyDataLength() != null) {
            block.setJourneyDataSize(reader.readBits(8));
            block.setJourneyData(reader.readBytes(block.getJourneyDataSize().intValue(), 8));
        }
        block.setQuantity(reader.readOptional(8));
        block.setAmount(reader.readOptional(16));
        block.setPrice(reader.readOptional(16));
        block.setPassengerCount(reader.readOptional(16));
        block.setCompanyId(reader.readOptional(16));
        block.setTransactionId(reader.readOptional(16));
        block.setAuthKind(reader.readOptional(4));
        block.setTicketLength(reader.readOptional(8));
        if (block.getTicketLength() != null) {
            block.setTicketData(reader.readBytes(block.getTicketLength().intValue(), 8));
        }
        block.setExtraLength(reader.readOptional(8));
        if (block.getExtraLength() != null) {
            block.setExtraData(reader.readBytes(block.getExtraLength().intValue(), 8));
            // the trailing data is decoded according to the kind of record
            switch (type) {
                case PURSE_LOG:
                    block.getPurseDetail().parse(block.getExtraData());
                    break;
                case SPECIAL_EVENT:
                    block.getSpecialEventDetail()
                            .parse(HexCodec.decode(block.getExtraData()),
                                    SpecialEventType.PRIMARY.getCode().equals(reference));
                    return block;
                case EVENT_LOG:
                    block.getEventLogDetail().parse(block.getExtraData());
                    return block;
                default:
                    break;
            }
        }
        return block;
    }

    private void parsePurseLog(String[] entries) {
        int length = entries.length;
        purseLogs = new DataBlock[length];
        if (length <= 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            purseLogs[i] = parseDataBlock(entries[i], RecordType.PURSE_LOG, 0);
            purseLogs[i].completePurseLog();
        }
        purseLog = purseLogs[0];
    }

    private int scaleValue(int value, int flag) {
        if (Flags.SET.equals(flag)) {
            return value * 100;
        }
        return value << 1;
    }

    private CardResult resultAt(int i) {
        if (StatusCode.NONE.code().equals(getTransactions()[i].getFlags())) {
            return null;
        }
        if (CardInfoMapper.isTariffTwo(getCounterGroup().getCounterList()[i].getSequenceNumber())) {
            return null;
        }
        CardResult r = new CardResult();
        r.setContract(getContracts()[i]);
        r.setFlags(getTransactions()[i].getFlags());
        return r;
    }

    public final CardResult findResult(Integer code) {
        CardRecord[] cl = getContracts();
        if (cl != null && cl.length > 0) {
            for (int i = 0; i < cl.length; ++i) {
                if (cl[i].getBalanceDue().equals(code)) {
                    return resultAt(i);
                }
            }
        }
        return null;
    }

    private TransactionRecord parseTransaction(String hex) {
        TransactionRecord transaction = new TransactionRecord();
        if (Strings.isEmpty(hex)) {
            return transaction;
        }
        BitReader reader = BitReader.fromBytesWithOffset(HexCodec.decode(HexCodec.decode(hex)), 28);
        transaction.setLength(reader.readBits(12));
        transaction.setFlags(reader.readOptional(2));
        transaction.setRecordNo(reader.readOptional(14));
        transaction.setExpiry(reader.readOptional(11));
        transaction.setType(reader.readOptional(10));
        transaction.setBalance(reader.readOptional(10));
        transaction.setOffset(reader.readOptional(6));
        transaction.setMode(reader.readOptional(13));
        transaction.setLimit(reader.readOptional(11));
        transaction.setCode(reader.readOptional(11));
        transaction.setSpare(reader.readOptional(0));
        transaction.setStatus(reader.readOptional(0));
        transaction.setCount(reader.readOptional(0));
        return transaction;
    }

    private CardRecord parseContract(String hex) {
        CardRecord contract = new CardRecord();
        if (Strings.isEmpty(hex)) {
            return contract;
        }
        BitReader reader = BitReader.fromBytesWithOffset(HexCodec.decode(HexCodec.decode(hex)), 20);
        contract.setCardType(reader.readBits(20));
        contract.setPinFlag(reader.readOptional(24));
        contract.setRate(reader.readOptional(16));
        contract.setTier2(reader.readOptional(16));
        contract.setBalanceDue(reader.readOptional(32));
        contract.setRuleCode(reader.readOptional(40));
        Integer discountFlag = reader.readOptional(2);
        contract.setCreditLimit(discountFlag);
        if (discountFlag != null) {
            boolean[] presence = BitReader.expandFlags(discountFlag, 2);
            contract.setPenalty(reader.readIfPresent(2, presence[0]));
            contract.setOrderNo(reader.readIfPresent(6, presence[0]));
            contract.setRegion(reader.readIfPresent(8, presence[1]));
        }
        contract.setPaymentCount(reader.readOptional(16));
        contract.setLevel(reader.readOptional(13));
        contract.setChannelCode(reader.readOptional(11));
        contract.setGrade(reader.readOptional(16));
        contract.setSequenceNo(reader.readOptional(16));
        contract.setOpeningBalance(reader.readOptional(16));
        contract.setExtra(reader.readOptional(7));
        Integer statusFlag = reader.readOptional(9);
        contract.setStatusCode(statusFlag);
        if (statusFlag != null) {
            boolean[] presence = BitReader.expandFlags(statusFlag, 9);
            contract.setTotalAmount(reader.readIfPresent(14, presence[0]));
            contract.setFee(reader.readIfPresent(11, presence[1]));
            contract.setBranchCode(reader.readIfPresent(14, presence[2]));
            contract.setEndTime(reader.readIfPresent(11, presence[3]));
            contract.setCursor(reader.readIfPresent(8, presence[4]));
            contract.setRiskLevel(reader.readIfPresent(14, presence[5]));
            contract.setBatchNumber(reader.readIfPresent(4, presence[6]));
            contract.setLineCount(reader.readScaledIfPresent(contract.getBatchNumber(), 14, presence[6]));
            contract.setFlags(reader.readIfPresent(16, presence[7]));
            contract.setCycle(reader.readIfPresent(16, presence[8]));
        }
        Integer optionalFlag = reader.readOptional(8);
        contract.setDepth(optionalFlag);
        if (optionalFlag != null) {
            boolean[] presence = BitReader.expandFlags(optionalFlag, 8);
            contract.setCardStatus(reader.readIfPresent(16, presence[0]));
            contract.setRank(reader.readIfPresent(16, presence[1]));
            contract.setSerialNumber(reader.readIfPresent(20, presence[2]));
            contract.setStartTime(reader.readIfPresent(12, presence[3]));
            contract.setAuditCode(reader.readIfPresent(16, presence[4]));
            contract.setStage(reader.readIfPresent(16, presence[5]));
            contract.setExpiryDate(reader.readIfPresent(16, presence[6]));
            contract.setTerminalId(reader.readIfPresent(8, presence[7]));
        }
        Integer presenceFlag = reader.readOptional(4);
        contract.setPresence(presenceFlag);
        if (presenceFlag != null) {
            boolean[] presence = BitReader.expandFlags(presenceFlag, 4);
            contract.setLimitAmount(reader.readIfPresent(14, presence[0]));
            contract.setOffset(reader.readIfPresent(11, presence[1]));
            contract.setScore(reader.readIfPresent(16, presence[2]));
            contract.setLastPaymentAmount(reader.readIfPresent(24, presence[3]));
        }
        contract.setWeight(reader.readOptional(2));
        contract.setLineCount(reader.readOptional(11));
        contract.setReference(reader.readOptional(16));
        contract.setIssueCode(reader.readOptional(8));
        if (contract.getIssueCode() != null) {
            contract.setChecksums(reader.readBytes(contract.getIssueCode().intValue(), 8));
        }
        reader.skipBits(8);
        contract.setSequence(reader.readBits(8));
        contract.setErrorCode(reader.readOptional(14));
        if (contract.getErrorCode() != null) {
            contract.setPartCount(reader.readBits(5));
        }
        contract.setDiscount(reader.readOptional(20));
        contract.setTransactionType(reader.readBits(2));
        if (contract.getTransactionType().intValue() > 0) {
            contract.setChecksums(reader.readCountedBytes(contract.getTransactionType().intValue(), 16));
        }
        contract.setRetryCount(reader.readOptional(1));
        if (contract.getRetryCount() != null) {
            contract.setTier(reader.readBits(14));
        }
        contract.setRetention(reader.readBits(4));
        contract.setSignature(reader.readTagged(5, 6));
        if (contract.getRetention() != null) {
            contract.setVersion(5);
        }
        contract.setBonus(reader.readOptional(4));
        contract.setRawData(null);
        contract.setContext(null);
        contract.setAttachment(null);
        return contract;
    }

    public boolean checkCounters(int flag) {
        CounterGroup group = getCounterGroup();
        if (group == null) {
            return true;
        }
        Integer groupSize = group.getGroupId();
        if (groupSize == null || groupSize <= 0) {
            return true;
        }

        CardCounters[] counterList = group.getCounterList();
        CardRecord[] contractList = getContracts();
        for (int i = 0; i < groupSize; ++i) {
            applyCounter(contractList[i], counterList[i], i, flag);
        }
        if (groupSize >= 12) {
            return eventIndex != null && eventIndex >= 0;
        }
        return true;
    }

    private void applyCounter(CardRecord contract,
                              CardCounters counter,
                              int index,
                              int flag) {
        int seq = counter.getSequenceNumber();
        Integer selected = Flags.SELECTED;
        // already marked as selected in an earlier pass
        if (seq == selected.intValue() + 4) {
            eventIndex = index;
            return;
        }
        if (!DateUtils.isExpiredAfterYears(contract.getBranchCode(), 0)) {
            return;
        }
        if (isCounterValid(contract, counter, flag)) {
            contract.setThreshold(selected);
            eventIndex = index;
        } else {
            contract.setThreshold(Flags.NOT_SELECTED);
        }
        counter.setSequenceNumber(contract.getRiskLevelCode().intValue() + 4);
    }

    private boolean isCounterValid(CardRecord contract, CardCounters counter, int flag) {
        if (contract.getRetryCount() != null) {
            if (Flags.SET.equals(contract.getRetryCount())) {
                return true;
            }
            return DateUtils.isExpiredAfterYears(contract.getMode(), 0);
        }
        if (Flags.SET.equals(counter.getFlag())) {
            return true;
        }
        return DateUtils.isExpiredAfterYears(contract.getBranchCode(), flag);
    }

    // rethrows any throwable without declaring its checked type
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
