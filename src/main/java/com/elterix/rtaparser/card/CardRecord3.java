/*
 * Decodes a card's hex-encoded data areas into typed records and answers profile, status and
 * counter queries over the result. fromStandardInput creates an instance and runs the parsers in a
 * fixed order. The header, the balance and the fat record come first, because fields of the fat
 * record choose which slice BlockSplitter extracts for each later area. The contract list fills
 * counters, which the contract and transaction splits then take. The special-event list must be
 * parsed before the special events, because they read its second entry. getSelectedValue,
 * resolveStatus and findResult read the parsed state, while checkCounters also rewrites counter
 * and contract fields.
 */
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

    /**
     * Subtracted from the decoded balance, so a raw value of 0x8000 (32768) means zero: a raw
     * 32868 gives 100 and a raw 32668 gives -100.
     */
    private static final int SIGN_OFFSET = 0x8000;
    /**
     * Shared zero-length array passed as the second argument to HexLookup.parseHex, so no new
     * array is made on each call.
     */
    private static final int[] EMPTY_INTS = new int[0];

    private CardRecord[] contracts;
    private CounterGroup counterGroup;
    private String fullName;
    private DataBlock specialEvent;
    private ParameterRecord parameterRecord;
    private CardRecord2 appHeader;
    /**
     * One entry per contract-list item, each holding that item's error count minus one;
     * fromStandardInput passes it to the contract and transaction splits. It stays null when the
     * contract-list input is empty.
     */
    private int[] counters;
    private DataBlock[] eventLogs;
    /**
     * Set by applyCounter to the index of a counter that is, or becomes, selected; checkCounters
     * tests it when a group has 12 or more entries.
     */
    private Integer eventIndex;
    private String appName;
    private CardDataSet cardDataSet;
    private CardRecord firstContract;
    private ExtendedRecord counter;
    /**
     * Stays null unless parseBalance gets a non-empty string.
     */
    private Integer balance;
    private TableRecord transactionTable;
    private RecordArrayHolder recordArrayHolder;
    private CardInfoRecord[] eventRecords;
    private DataBlock[] specialEvents;
    private String appNameText;
    private DataBlock purseLog;
    private DataBlock[] purseLogs;
    private TransactionRecord firstTransaction;
    private ReaderRecord readerRecord;
    private DataBlock eventLog;
    private CardStatusRecord cardStatus;
    /**
     * Decoded before the other areas in fromStandardInput; its length, header, offset, flags,
     * count, mac, response, iv and payload fields are passed to BlockSplitter to pick the slices
     * for later parsers.
     */
    private RecordPayload fat;
    private TransactionRecord[] transactions;

    public CardRecord3() {
        // Instances can no longer be created once this date has passed.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(Command.decrypt(""));
            }
        } catch (Throwable thrown) {
            // The check above throws inside the try, so this is the only exit for it; sneakyThrow
            // rethrows the same Throwable unwrapped, and the leading throw only ends the
            // statement, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null or empty input leaves balance null instead of zero, so getBalance can return null.
     */
    private void parseBalance(String value) {
        if (Strings.isEmpty(value)) {
            return;
        }
        this.balance = HexLookup.parseHex(value, EMPTY_INTS) - SIGN_OFFSET;
    }

    /**
     * The header record is replaced even for empty input, so getAppHeader is non-null after
     * fromStandardInput. The layout is a 10-bit version, a 20-bit region and a 3-bit entry count
     * (0 to 7), then 28 bits per entry, then 99 bits of fixed fields, for 132 + 28n bits in all;
     * two entries use 188 bits.
     */
    private void parseCardHeader(String hex) {
        appHeader = new CardRecord2();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.of(HexCodec.expandBits(HexCodec.hexToBytes(hex)));
        appHeader.setVersion(reader.readBits(10));
        appHeader.setRegion(reader.readBits(20));
        int arrayLen = reader.readBits(3);
        // The 3-bit count is stored with setBalance and also sizes the entry array, so it never
        // exceeds 7.
        appHeader.setBalance(arrayLen);
        ArrayItem[] list = new ArrayItem[arrayLen];
        for (int i = 0; i < arrayLen; i++) {
            list[i] = new ArrayItem();
            list[i].setKey(reader.readBits(20));
            list[i].setValue(reader.readBits(4));
            list[i].setSize(reader.readBits(4));
        }
        appHeader.setEntries(list);
        // The 32-bit timestamp is read with readLong rather than readBits, so its top bit is not
        // folded into an int.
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

    /**
     * Installs a fresh record first, so card.getFat() never returns null in fromStandardInput even
     * when this input is empty. Its fields are read in a fixed order from a plain BitReader with
     * no presence bits, so every field is always consumed.
     */
    private void parseFat(String hex) {
        fat = new RecordPayload();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.of(HexCodec.expandBits(HexCodec.hexToBytes(hex)));
        fat.setSlot(reader.readBits(8));
        fat.setStatus(reader.readBits(18));
        // This 1-bit length, like the 1-bit flags, count and offset read at the end, is later
        // passed to a BlockSplitter extract call that picks one block of its area.
        fat.setLength(reader.readBits(1));
        fat.setSerialNumber(reader.readBytes(7, 4));
        fat.setPayload(reader.readBytes(12, 4));
        fat.setIv(reader.readBytes(12, 4));
        fat.setResponse(reader.readBytes(10, 4));
        fat.setMac(reader.readBytes(12, 4));
        fat.setHeader(reader.readBytes(2, 2));
        fat.setFlags(reader.readBits(1));
        fat.setCount(reader.readBits(1));
        fat.setOffset(reader.readBits(1));
    }

    /**
     * A 4-bit count (0 to 15) is followed by 24 bits per entry (17 + 1 + 2 + 4). counterGroup is
     * replaced even for empty input, but counters is only assigned when there is data.
     */
    private void parseContractList(String hex) {
        counterGroup = new CounterGroup();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.of(HexCodec.expandBits(HexCodec.hexToBytes(hex)));
        int count = reader.readBits(4);
        // The entry count is stored as the group id, which checkCounters then uses as the number
        // of counters and contracts to walk.
        counterGroup.setGroupId(count);
        CardCounters[] list = new CardCounters[count];
        counters = new int[count];
        for (int i = 0; i < count; i++) {
            list[i] = new CardCounters();
            list[i].setSequenceNumber(reader.readBits(17));
            list[i].setResetCount(reader.readBits(1));
            list[i].setCycleCount(reader.readBits(2));
            list[i].setErrorCount(reader.readBits(4));
            // record pointers are 1-based
            counters[i] = list[i].getErrorCount().intValue() - 1;
        }
        counterGroup.setCounters(list);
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

    /**
     * Returns 0 unless Validity.of reports VALID and findValue(true) finds a supported tag that
     * has not expired, in which case that tag is returned.
     */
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
        // Joins every getter's value with label strings from the two helper calls between them;
        // array fields go through Arrays.deepToString, and the int counters through
        // Arrays.toString.
        return CoreUtils.unscramble("") + getFat() +
                Command.decrypt("") + getParameterRecord() +
                CoreUtils.unscramble("") + getCardStatus() +
                Command.decrypt("") + Arrays.deepToString(getContracts()) +
                CoreUtils.unscramble("") + getFirstContract() +
                Command.decrypt("") + getCounterGroup() +
                CoreUtils.unscramble("") + Arrays.deepToString(getTransactions()) +
                Command.decrypt("") + getCounter() +
                CoreUtils.unscramble("") + getTableRecord() +
                Command.decrypt("") + getCardDataSet() +
                CoreUtils.unscramble("") + getReaderRecord() +
                Command.decrypt("") + Arrays.deepToString(getPurseLogs()) +
                CoreUtils.unscramble("") + Arrays.deepToString(getEventLogs()) +
                Command.decrypt("") + Arrays.deepToString(getCardInfoRecords()) +
                CoreUtils.unscramble("") + Arrays.deepToString(getSpecialEvents()) +
                Command.decrypt("") + getRecordArrayHolder() +
                CoreUtils.unscramble("") + getAppHeader() +
                Command.decrypt("") + getPurseLog() +
                CoreUtils.unscramble("") + getSpecialEvent() +
                Command.decrypt("") + getEventLog() +
                CoreUtils.unscramble("") + getBalance() +
                Command.decrypt("") + getFullName() +
                CoreUtils.unscramble("") + getAppName() +
                Command.decrypt("") + getAppNameText() +
                CoreUtils.unscramble("") + getFirstTransaction() +
                Command.decrypt("") + Arrays.toString(getCounters()) +
                CoreUtils.unscramble("") + getEventIndex() +
                Command.decrypt("");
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

    public TableRecord getTableRecord() {
        return transactionTable;
    }

    public void setAppName(String value) {
        this.appName = value;
    }

    public DataBlock[] getEventLogs() {
        return eventLogs;
    }

    /**
     * The order matters: parseFat must run before every BlockSplitter call that reads getFat(),
     * parseContractList before the two calls that take getCounters(), and parseSpecialEventList
     * before parseSpecialEvents, which indexes recordArrayHolder. After an empty contract list,
     * getCounters() passes null to those splits.
     */
    public static CardRecord3 fromStandardInput(StandardDataInput input) {
        CardRecord3 card = new CardRecord3();
        card.parseCardHeader(input.getCardHeader());
        card.parseBalance(input.getBalance());
        card.parseFat(input.getFat());
        // The 1-bit length from the fat record selects which 96-bit environment block is decoded.
        card.parseCardData(BlockSplitter.extractBlock96At(input.getEnv(), card.getFat().getLength()));
        card.parsePurseLog(BlockSplitter.splitBlocks64(input.getPurseLog(), card.getFat().getHeader()));
        card.parseContext(BlockSplitter.extractBlock32(input.getContext(), card.getFat().getOffset()));
        // Runs here so that counters is filled before the contract and transaction splits below
        // read it.
        card.parseContractList(BlockSplitter.extractBlock80(input.getContractList(), card.getFat().getFlags()));
        card.parseSpecialEventList(BlockSplitter.extractBlock96(input.getSpecialEventList(), card.getFat().getCount()));
        card.parseSpecialEvents(BlockSplitter.splitBlocks96(input.getSpecialEvent(), card.getFat().getMac()));
        card.parseEventLog(BlockSplitter.splitBlocks96Copy(input.getEventLog(), card.getFat().getResponse()));
        card.parseContracts(BlockSplitter.splitBlocks112(input.getContract(), card.getFat().getIv(), card.getCounters()));
        card.parseTransactions(BlockSplitter.splitBlocks32(input.getCounter(), card.getFat().getPayload(), card.getCounters()));
        return card;
    }

    public void setPurseLogs(DataBlock[] purseLogs) {
        this.purseLogs = purseLogs;
    }

    public Integer getEventIndex() {
        return eventIndex;
    }

    /**
     * Only one entry is decoded: the one at the second holder entry's fifth value minus one, so a
     * fifth value of 2 decodes entries[1] and leaves the other slots null. The holder must have at
     * least two entries when entries is non-empty. With no entries, both specialEvent and
     * specialEvents stay null.
     */
    private void parseSpecialEvents(String[] entries) {
        if (entries.length <= 0) {
            return;
        }
        ExtendedRecord2 item = recordArrayHolder.getEntries()[1];
        int index = item.getFifthValue().intValue() - 1;
        // The second holder value is passed as the reference, which parseDataBlock compares with
        // the PRIMARY special-event code to choose how the trailing data is read.
        specialEvent = parseDataBlock(entries[index], RecordType.SPECIAL_EVENT, item.getSecondValue());
        specialEvents = new DataBlock[entries.length];
        specialEvents[index] = specialEvent;
    }

    public Integer getBalance() {
        return balance;
    }

    public DataBlock getPurseLog() {
        return purseLog;
    }

    /**
     * Each entry is decoded as an EVENT_LOG block with reference 0 and then finished with
     * completeEventLog. The first becomes eventLog. Empty input leaves a zero-length array and a
     * null eventLog.
     */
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

    /**
     * Installs four fresh records before the empty check, so their getters are non-null even
     * without data. The reader starts with a 7-bit presence set, and readOptionalInt may return
     * null, in which case dependent reads are skipped. The decode throws instead of returning
     * partial data when a reserved field is non-zero.
     */
    private void parseCardData(String hex) {
        counter = new ExtendedRecord();
        transactionTable = new TableRecord();
        cardDataSet = new CardDataSet();
        readerRecord = new ReaderRecord();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytesWithPresence(HexCodec.expandBits(HexCodec.hexToBytes(hex)), 7);
        counter.setAppId(reader.readBits(7));
        // Only the low four bits of the 7-bit id are tested: 0x10 passes, while 0x11 or 0x01
        // throws.
        if ((counter.getAppId() & 0xF) > 0) {
            throw new RuntimeException(Command.decrypt(""));
        }
        counter.setMerchant(reader.readBits(6));
        counter.setChannel(reader.readOptionalInt(24));
        counter.setTax(reader.readOptionalInt(16));
        counter.setPriority(reader.readOptionalInt(14));
        counter.setVersion(reader.readBits(2));
        counter.setTerminalId(reader.readBits(16));
        counter.setTimestamp(reader.readBits(16));
        // The 16-bit terminal id must be zero; any other value throws after the earlier fields are
        // already set on counter.
        if (counter.getTerminalId() > 0) {
            throw new RuntimeException(CoreUtils.unscramble(""));
        }
        transactionTable.setCount(reader.readBits(3));
        // The 3-bit count allows at most 7 table entries of 12 bits each.
        transactionTable.setTable(reader.readShorts(transactionTable.getCount().intValue(), 12));
        // Shares the same reader, so the record-array bits must follow the table directly.
        parseRecordArrayPart(reader);
        // The extra-data bit comes before the baud-rate bit, and the baud-rate bit is always
        // consumed; the three extra fields take 47 bits only when the bit is set.
        boolean hasExtra = reader.readBooleans(1)[0];
        readerRecord.setBaudRate(reader.readBits(1));
        if (hasExtra) {
            int protocolValue = reader.readBits(15);
            int protocolFlag = reader.readBits(1);
            // Each 15-bit value is scaled by its following flag bit through scaleValue.
            readerRecord.setKernel(scaleValue(protocolValue, protocolFlag));
            int readerValue = reader.readBits(15);
            int readerFlag = reader.readBits(1);
            readerRecord.setReaderId(scaleValue(readerValue, readerFlag));
            readerRecord.setProtocol(reader.readBits(14));
        }
    }

    /**
     * Both records are replaced even for empty input. Under a 28-bit presence set, the four
     * parameter fields (2 + 8 + 18 + 18 bits) are read before the four status fields (2 + 1 + 8 +
     * 18 bits), all as plain reads.
     */
    private void parseContext(String hex) {
        parameterRecord = new ParameterRecord();
        cardStatus = new CardStatusRecord();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.fromBytesWithPresence(HexCodec.expandBits(HexCodec.hexToBytes(hex)), 28);
        parameterRecord.setMaxValue(reader.readBits(2));
        parameterRecord.setTag(reader.readBits(8));
        parameterRecord.setDefaultValue(reader.readBits(18));
        parameterRecord.setMinValue(reader.readBits(18));
        cardStatus.setSequence(reader.readBits(2));
        cardStatus.setCounter(reader.readBits(1));
        cardStatus.setSessionId(reader.readBits(8));
        cardStatus.setResult(reader.readBits(18));
    }

    /**
     * Each entry is decoded by parseContract, and empty strings give blank records. The first
     * becomes firstContract. Empty input leaves a zero-length array and a null firstContract.
     */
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

    public CardInfoRecord[] getCardInfoRecords() {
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

    public void setTableRecord(TableRecord transactionTable) {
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

    public void setCardInfoRecords(CardInfoRecord[] eventRecords) {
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

    /**
     * Walks the entries in order and returns the first tag ProfileType supports; when requireValid
     * is set, the tag must also pass the expiry check on its size field with 0 years. Returns null
     * when there are no entries or none match.
     */
    private Integer findValue(boolean requireValid) {
        TagRecord[] profiles = cardDataSet.getEntries();
        if (profiles != null && profiles.length > 0) {
            for (TagRecord profile : profiles) {
                if (ProfileType.isSupported(profile.getTag())
                        && (!requireValid || !DateUtils.isExpiredAfterYears(profile.getSize(), 0))) {
                    return profile.getTag();
                }
            }
        }
        return null;
    }

    /**
     * Tries each step in turn. It returns the default profile when the card is not valid, and then
     * the first supported tag without an expiry check. With neither bound, it throws. With no raw
     * record data, or a date from it that falls between the bounds, it returns STANDARD, and
     * otherwise CONCESSION.
     */
    public Integer resolveStatus(Integer from, Integer to) {
        Validity validity = Validity.of(this);
        if (Validity.VALID != validity) {
            return ProfileType.defaultProfile().getCode();
        }
        Integer profile = findValue(false);
        if (profile != null) {
            return profile;
        }
        // The bounds are checked only after the profile lookup, so getStatus, which passes nulls,
        // throws only for a valid card with no supported tag.
        if (from == null || to == null) {
            throw new RuntimeException(CoreUtils.unscramble(""));
        }
        if (cardDataSet.getRawRecordData() == null) {
            return ProfileType.STANDARD.getCode();
        }
        if (DateUtils.isBetweenYears(DateUtils.toDate(cardDataSet.getRawRecordData()),
                from.intValue(), to.intValue())) {
            return ProfileType.STANDARD.getCode();
        }
        return ProfileType.CONCESSION.getCode();
    }

    /**
     * Each entry is decoded by parseTransaction. The first becomes firstTransaction. Empty input
     * leaves a zero-length array and a null firstTransaction.
     */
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

    /**
     * Same as resolveStatus with no year bounds, so a valid card without a supported tag makes it
     * throw.
     */
    public Integer getStatus() {
        return resolveStatus(null, null);
    }

    private void parseRecordArrayPart(BitReader reader) {
        // Loads a fresh 8-bit presence set for this part's optional fields before reading them.
        reader.loadPresence(8);
        cardDataSet.setServiceCode(reader.readBits(8));
        cardDataSet.setDepth(reader.readOptionalInt(8));
        if (cardDataSet.getDepth() != null) {
            // Each optional 8-bit length read sets how many 7-bit units the following readBytes
            // call takes, and the matching bytes are read only when the length is present.
            cardDataSet.setSignatureBytes(reader.readBytes(cardDataSet.getDepth().intValue(), 7));
            cardDataSet.setAppVersion(reader.readBits(8));
            cardDataSet.setFileBytes(reader.readBytes(cardDataSet.getAppVersion().intValue(), 7));
        }
        // The balance code and random bytes that follow are only read when this optional data is
        // present; resolveStatus later turns it into a date.
        cardDataSet.setRawRecordData(reader.readOptionalBytes(4, 8));
        if (cardDataSet.getRawRecordData() != null) {
            cardDataSet.setBalanceCode(reader.readBits(8));
            cardDataSet.setRandomBytes(reader.readBytes(cardDataSet.getBalanceCode().intValue(), 7));
        }
        cardDataSet.setLastStatus(reader.readOptionalInt(8));
        if (cardDataSet.getLastStatus() != null) {
            cardDataSet.setChallengeBytes(reader.readBytes(cardDataSet.getLastStatus().intValue(), 7));
        }
        cardDataSet.setStatusWord(reader.readOptionalInt(8));
        if (cardDataSet.getStatusWord() != null) {
            cardDataSet.setResponseBytes(reader.readBytes(cardDataSet.getStatusWord().intValue(), 7));
        }
        cardDataSet.setTrackBytes(reader.readOptionalBytes(3, 7));
        cardDataSet.setMaxRetries(reader.readOptionalInt(16));
        cardDataSet.setTxCounter(reader.readOptionalInt(4));
        // The 4-bit count allows up to 15 profiles. Each profile first reads its own 3 presence
        // bits, which gate its size, index and kind fields through the overload that takes an
        // explicit flag. The 3-bit tag is always read.
        if (cardDataSet.getTxCounter() != null) {
            int count = cardDataSet.getTxCounter();
            TagRecord[] profiles = new TagRecord[count];
            for (int i = 0; i < count; i++) {
                boolean[] presence = reader.readBooleans(3);
                profiles[i] = new TagRecord();
                profiles[i].setTag(reader.readBits(3));
                profiles[i].setSize(reader.readOptionalInt(24, presence[0]));
                profiles[i].setIndex(reader.readOptionalInt(6, presence[1]));
                profiles[i].setKind(reader.readOptionalInt(14, presence[2]));
            }
            cardDataSet.setEntries(profiles);
        }
        cardDataSet.setOffsetValue(reader.readOptionalInt(8));
        if (cardDataSet.getOffsetValue() != null) {
            cardDataSet.setTerminalBytes(reader.readBytes(cardDataSet.getOffsetValue().intValue(), 8));
        }
        // The 3-bit limit and the 2-bit session index are both consumed before the check, and any
        // non-zero limit aborts the whole card decode.
        cardDataSet.setLimitValue(reader.readBits(3));
        cardDataSet.setSessionIndex(reader.readBits(2));
        if (cardDataSet.getLimitValue().intValue() > 0) {
            throw new RuntimeException(Command.decrypt(""));
        }
    }

    /**
     * The holder is replaced even for empty input. A 4-bit count (0 to 15) is followed by items
     * that each load a fresh 3-bit presence set for their optional second, third and sixth values,
     * and always read 3 + 4 + 4 plain bits.
     */
    private void parseSpecialEventList(String hex) {
        recordArrayHolder = new RecordArrayHolder();
        if (Strings.isEmpty(hex)) {
            return;
        }
        BitReader reader = BitReader.of(HexCodec.expandBits(HexCodec.hexToBytes(hex)));
        int count = reader.readBits(4);
        recordArrayHolder.setHeader(count);
        ExtendedRecord2[] items = new ExtendedRecord2[count];
        for (int i = 0; i < count; i++) {
            ExtendedRecord2 item = new ExtendedRecord2();
            reader.loadPresence(3);
            item.setFirstValue(reader.readBits(3));
            item.setSecondValue(reader.readOptionalInt(24));
            item.setThirdValue(reader.readOptionalInt(16));
            item.setFourthValue(reader.readBits(4));
            // parseSpecialEvents uses this value from the second item as a one-based index into
            // the special-event entries.
            item.setFifthValue(reader.readBits(4));
            item.setSixthValue(reader.readOptionalInt(4));
            items[i] = item;
        }
        recordArrayHolder.setEntries(items);
    }

    /**
     * Empty input returns a blank block. Otherwise a 28-bit presence set gates the optional
     * fields, and a few of them act as lengths or gates for the reads that follow. The 28-bit
     * record id, 14-bit date and 11-bit time are always read. The type decides how any trailing
     * extra data is decoded, and reference matters only for SPECIAL_EVENT.
     */
    private DataBlock parseDataBlock(String hex, RecordType type, Integer reference) {
        DataBlock block = new DataBlock();
        if (Strings.isEmpty(hex)) {
            return block;
        }
        BitReader reader = BitReader.fromBytesWithPresence(HexCodec.expandBits(HexCodec.hexToBytes(hex)), 28);
        block.setRecordId(reader.readBits(28));
        block.setEventDate(reader.readBits(14));
        block.setEventTime(reader.readBits(11));
        block.setDataLength(reader.readOptionalInt(8));
        block.setEventCode(reader.readOptionalInt(24));
        block.setResultCode(reader.readOptionalInt(4));
        // The 3-bit result detail has no presence bit of its own and is read only when the result
        // code is present.
        if (block.getResultCode() != null) {
            block.setResultDetail(reader.readBits(3));
        }
        block.setServiceProvider(reader.readOptionalInt(8));
        block.setNotOkCounter(reader.readOptionalInt(16));
        block.setSerialNumber(reader.readOptionalInt(8));
        block.setDestination(reader.readOptionalInt(24));
        block.setLocationId(reader.readOptionalInt(16));
        block.setGateId(reader.readOptionalInt(16));
        block.setDeviceId(reader.readOptionalInt(8));
        block.setRouteNumber(reader.readOptionalInt(24));
        block.setRouteVariant(reader.readOptionalInt(16));
        block.setJourneyRun(reader.readOptionalInt(8));
        block.setVehicleId(reader.readOptionalInt(16));
        block.setVehicleClass(reader.readOptionalInt(16));
        block.setLocationType(reader.readOptionalInt(8));
        block.setEmployee(reader.readOptionalInt(5));
        block.setLocationRefLength(reader.readOptionalInt(8));
        if (block.getLocationRefLength() != null) {
            block.setLocationRef(reader.readBytes(block.getLocationRefLength().intValue(), 7));
        }
        block.setJourneyDataLength(reader.readOptionalInt(8));
        // The optional length only gates this part; a separate 8-bit size, read after it, sets how
        // many 8-bit units of journey data are taken.
        if (block.getJourneyDataLength() != null) {
            block.setJourneyDataSize(reader.readBits(8));
            block.setJourneyData(reader.readBytes(block.getJourneyDataSize().intValue(), 8));
        }
        block.setQuantity(reader.readOptionalInt(8));
        block.setAmount(reader.readOptionalInt(16));
        block.setPrice(reader.readOptionalInt(16));
        block.setPassengerCount(reader.readOptionalInt(16));
        block.setCompanyId(reader.readOptionalInt(16));
        block.setTransactionId(reader.readOptionalInt(16));
        block.setAuthKind(reader.readOptionalInt(4));
        block.setTicketLength(reader.readOptionalInt(8));
        if (block.getTicketLength() != null) {
            block.setTicketData(reader.readBytes(block.getTicketLength().intValue(), 8));
        }
        block.setExtraLength(reader.readOptionalInt(8));
        if (block.getExtraLength() != null) {
            block.setExtraData(reader.readBytes(block.getExtraLength().intValue(), 8));
            // the trailing data is decoded according to the kind of record
            switch (type) {
                case PURSE_LOG:
                    block.getPurseDetail().setValue(block.getExtraData());
                    break;
                case SPECIAL_EVENT:
                    // The extra bytes are expanded to bits, and the boolean passed on is true only
                    // when reference equals the PRIMARY special-event code.
                    block.getSpecialEventDetail()
                            .parse(HexCodec.expandBits(block.getExtraData()),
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

    /**
     * Each entry is decoded as a PURSE_LOG block with reference 0 and finished with
     * completePurseLog. The first becomes purseLog. Empty input leaves a zero-length array and a
     * null purseLog.
     */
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

    /**
     * A flag equal to Flags.SET multiplies by 100 and any other flag doubles the value, so 150
     * gives 15000 with the flag set and 300 without it.
     */
    private int scaleValue(int value, int flag) {
        if (Flags.SET.equals(flag)) {
            return value * 100;
        }
        return value << 1;
    }

    /**
     * The index is used for the transaction, counter and contract arrays alike, so it must be in
     * range for all three. Returns null when the transaction's flags equal the NONE status code or
     * the counter's sequence number is tariff two; otherwise the result pairs the contract with
     * the transaction flags.
     */
    private CardResult resultAt(int i) {
        if (StatusCode.NONE.code().equals(getTransactions()[i].getFlags())) {
            return null;
        }
        if (CardInfoMapper.isTariffTwo(getCounterGroup().getCounters()[i].getSequenceNumber())) {
            return null;
        }
        CardResult r = new CardResult();
        r.setRecord(getContracts()[i]);
        r.setCode(getTransactions()[i].getFlags());
        return r;
    }

    /**
     * Returns the result for the first contract whose balance due equals code; if resultAt gives
     * null for that index, the search stops there and null is returned. A null code matches
     * nothing.
     */
    public final CardResult findResult(Integer code) {
        CardRecord[] cl = getContracts();
        if (cl != null && cl.length > 0) {
            for (int i = 0; i < cl.length; ++i) {
                if (cl[i].getBalanceDue() != null && cl[i].getBalanceDue().equals(code)) {
                    return resultAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Empty input returns a blank record. Otherwise, under a 28-bit presence set, a 12-bit length
     * is always read and the remaining fields are optional reads in a fixed order.
     */
    private TransactionRecord parseTransaction(String hex) {
        TransactionRecord transaction = new TransactionRecord();
        if (Strings.isEmpty(hex)) {
            return transaction;
        }
        BitReader reader = BitReader.fromBytesWithPresence(HexCodec.expandBits(HexCodec.hexToBytes(hex)), 28);
        transaction.setLength(reader.readBits(12));
        transaction.setFlags(reader.readOptionalInt(2));
        transaction.setRecordNo(reader.readOptionalInt(14));
        transaction.setExpiry(reader.readOptionalInt(11));
        transaction.setType(reader.readOptionalInt(10));
        transaction.setBalance(reader.readOptionalInt(10));
        transaction.setOffset(reader.readOptionalInt(6));
        transaction.setMode(reader.readOptionalInt(13));
        transaction.setLimit(reader.readOptionalInt(11));
        transaction.setCode(reader.readOptionalInt(11));
        transaction.setCurrency(reader.readOptionalInt(0));
        transaction.setStatus(reader.readOptionalInt(0));
        transaction.setCount(reader.readOptionalInt(0));
        return transaction;
    }

    /**
     * Empty input returns a blank record. Otherwise the reader starts with a 20-bit presence set.
     * Some optional values are then read as bitmaps, and BitReader.intToBits splits each one into
     * flags for a nested group of fields; each group is skipped entirely when its bitmap is
     * absent.
     */
    private CardRecord parseContract(String hex) {
        CardRecord contract = new CardRecord();
        if (Strings.isEmpty(hex)) {
            return contract;
        }
        BitReader reader = BitReader.fromBytesWithPresence(HexCodec.expandBits(HexCodec.hexToBytes(hex)), 20);
        contract.setCardType(reader.readBits(20));
        contract.setPinFlag(reader.readOptionalInt(24));
        contract.setRate(reader.readOptionalInt(16));
        contract.setTier(reader.readOptionalInt(16));
        contract.setBalanceDue(reader.readOptionalInt(32));
        contract.setRuleCode(reader.readOptionalInt(40));
        Integer discountFlag = reader.readOptionalInt(2);
        contract.setCreditLimit(discountFlag);
        if (discountFlag != null) {
            // Both penalty and order number depend on the first flag of this 2-bit bitmap, and
            // only the region depends on the second.
            boolean[] presence = BitReader.intToBits(discountFlag, 2);
            contract.setPenalty(reader.readOptionalInt(2, presence[0]));
            contract.setOrderNo(reader.readOptionalInt(6, presence[0]));
            contract.setRegion(reader.readOptionalInt(8, presence[1]));
        }
        contract.setPaymentCount(reader.readOptionalInt(16));
        contract.setLevel(reader.readOptionalInt(13));
        contract.setChannelCode(reader.readOptionalInt(11));
        contract.setGrade(reader.readOptionalInt(16));
        contract.setSequenceNo(reader.readOptionalInt(16));
        contract.setOpeningBalance(reader.readOptionalInt(16));
        contract.setExtra(reader.readOptionalInt(7));
        Integer statusFlag = reader.readOptionalInt(9);
        contract.setStatusCode(statusFlag);
        if (statusFlag != null) {
            boolean[] presence = BitReader.intToBits(statusFlag, 9);
            contract.setTotalAmount(reader.readOptionalInt(14, presence[0]));
            contract.setFee(reader.readOptionalInt(11, presence[1]));
            contract.setBranchCode(reader.readOptionalInt(14, presence[2]));
            contract.setEndTime(reader.readOptionalInt(11, presence[3]));
            contract.setCursor(reader.readOptionalInt(8, presence[4]));
            contract.setRiskLevel(reader.readOptionalInt(14, presence[5]));
            contract.setBatchNumber(reader.readOptionalInt(4, presence[6]));
            // The batch number read just above gives the number of 14-bit entries, and both reads
            // share the seventh flag.
            contract.setFlagBits(reader.readOptionalShorts(contract.getBatchNumber(), 14, presence[6]));
            contract.setFlags(reader.readOptionalInt(16, presence[7]));
            contract.setCycle(reader.readOptionalInt(16, presence[8]));
        }
        Integer optionalFlag = reader.readOptionalInt(8);
        contract.setDepth(optionalFlag);
        if (optionalFlag != null) {
            boolean[] presence = BitReader.intToBits(optionalFlag, 8);
            contract.setCardStatus(reader.readOptionalInt(16, presence[0]));
            contract.setRank(reader.readOptionalInt(16, presence[1]));
            contract.setSerialNumber(reader.readOptionalInt(20, presence[2]));
            contract.setStartTime(reader.readOptionalInt(12, presence[3]));
            contract.setAuditCode(reader.readOptionalInt(16, presence[4]));
            contract.setStage(reader.readOptionalInt(16, presence[5]));
            contract.setExpiryDate(reader.readOptionalInt(16, presence[6]));
            contract.setTerminalId(reader.readOptionalInt(8, presence[7]));
        }
        Integer presenceFlag = reader.readOptionalInt(4);
        contract.setHoldFlag(presenceFlag);
        if (presenceFlag != null) {
            boolean[] presence = BitReader.intToBits(presenceFlag, 4);
            contract.setLimitAmount(reader.readOptionalInt(14, presence[0]));
            contract.setOffset(reader.readOptionalInt(11, presence[1]));
            contract.setScore(reader.readOptionalInt(16, presence[2]));
            contract.setLastPaymentAmount(reader.readOptionalInt(24, presence[3]));
        }
        contract.setWeight(reader.readOptionalInt(2));
        contract.setLineCount(reader.readOptionalInt(11));
        contract.setReference(reader.readOptionalInt(16));
        contract.setIssueCode(reader.readOptionalInt(8));
        if (contract.getIssueCode() != null) {
            contract.setRawBytes(reader.readBytes(contract.getIssueCode().intValue(), 8));
        }
        // Loads a second 8-bit presence set for the trailing fields, after which the sequence is
        // always read.
        reader.loadPresence(8);
        contract.setSequence(reader.readBits(8));
        contract.setErrorCode(reader.readOptionalInt(14));
        if (contract.getErrorCode() != null) {
            // The 5-bit part count is read only when the error code is present.
            contract.setPartCount(reader.readBits(5));
        }
        contract.setDiscount(reader.readOptionalInt(20));
        contract.setTransactionType(reader.readBits(2));
        // The 2-bit type also counts the 16-bit checksums that follow (0 to 3), and none are read
        // for type 0.
        if (contract.getTransactionType().intValue() > 0) {
            contract.setChecksums(reader.readShorts(contract.getTransactionType().intValue(), 16));
        }
        contract.setRetryCount(reader.readOptionalInt(1));
        if (contract.getRetryCount() != null) {
            // The 14-bit mode is read only when the 1-bit retry count is present; isCounterValid
            // checks it for expiry.
            contract.setMode(reader.readBits(14));
        }
        contract.setAccountNumber(reader.readBits(4));
        contract.setSignature(reader.readOptionalBytes(5, 6));
        if (contract.getAccountNumber() != null) {
            contract.setVersion(5);
        }
        contract.setBonus(reader.readOptionalInt(4));
        contract.setRawData(null);
        contract.setContext(null);
        contract.setAttachment(null);
        return contract;
    }

    /**
     * Returns true at once when there is no group or the group size is null or not positive.
     * Otherwise each counter is applied to the contract at the same index, so there must be at
     * least as many contracts as the group size. For 12 or more entries, some contract must have
     * been selected.
     */
    public boolean checkCounters(int flag) {
        CounterGroup group = getCounterGroup();
        if (group == null) {
            return true;
        }
        Integer groupSize = group.getGroupId();
        if (groupSize == null || groupSize <= 0) {
            return true;
        }

        CardCounters[] counterList = group.getCounters();
        CardRecord[] contractList = getContracts();
        for (int i = 0; i < groupSize; ++i) {
            applyCounter(contractList[i], counterList[i], i, flag);
        }
        if (groupSize >= 12) {
            // eventIndex is not cleared before the loop, so a value left by an earlier call or an
            // earlier index still passes this test.
            return eventIndex != null && eventIndex >= 0;
        }
        return true;
    }

    private void applyCounter(CardRecord contract,
                              CardCounters counter,
                              int index,
                              int flag) {
        // The sequence number serves as a marker: SELECTED plus 4 means selected on an earlier
        // pass. Such a counter only records its index, and its contract is left untouched.
        int seq = counter.getSequenceNumber();
        Integer selected = Flags.SELECTED;
        // already marked as selected in an earlier pass
        if (seq == selected.intValue() + 4) {
            eventIndex = index;
            return;
        }
        // Contracts whose branch code does not pass the expiry check with 0 years are skipped, and
        // their counter keeps its sequence number.
        if (!DateUtils.isExpiredAfterYears(contract.getBranchCode(), 0)) {
            return;
        }
        if (isCounterValid(contract, counter, flag)) {
            contract.setThreshold(selected);
            eventIndex = index;
        } else {
            contract.setThreshold(Flags.NOT_SELECTED);
        }
        // Stores the outcome as the threshold plus 4, so a later pass either sees the selected
        // marker at the check above or the not-selected value.
        counter.setSequenceNumber(contract.getThreshold().intValue() + 4);
    }

    /**
     * When the retry count is present, it decides alone: SET is valid, and otherwise the mode must
     * pass the expiry check with 0 years. Without it, a reset count of SET is valid, and otherwise
     * the branch code is checked using flag as the number of years.
     */
    private boolean isCounterValid(CardRecord contract, CardCounters counter, int flag) {
        if (contract.getRetryCount() != null) {
            if (Flags.SET.equals(contract.getRetryCount())) {
                return true;
            }
            return DateUtils.isExpiredAfterYears(contract.getMode(), 0);
        }
        if (Flags.SET.equals(counter.getResetCount())) {
            return true;
        }
        return DateUtils.isExpiredAfterYears(contract.getBranchCode(), flag);
    }

    // rethrows any throwable without declaring its checked type
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked ones included, leave a method with
        // no throws clause for it, and the RuntimeException return type lets callers write it as a
        // throw statement.
        throw (T) thrown;
    }
}
