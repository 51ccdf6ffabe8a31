/*
 * A mutable holder for one decoded card record: the reader fills each field through its setter and
 * later reads a subset back through the getters. Every field stays null until it is set. The three
 * detail objects exist from construction and are filled in place through their getters.
 * completePurseLog and completeEventLog then fold a detail's value into amount or price, so they
 * belong after both the base field and the matching detail have been set.
 */
package com.elterix.rtaparser.card;

/**
 * One record of the purse log, the event log or the special events, as CardRecord3.parseDataBlock reads it.
 * Amounts and prices are 16-bit on the card; the high byte, where the record carries it, stands in its trailing data
 * (completePurseLog / completeEventLog add it).
 */
public class DataBlock {
    /**
     * Has no getter; it shows only in toString.
     */
    private Integer recordId;
    private Integer eventDate;
    private Integer eventTime;
    private Integer dataLength;
    private Integer eventCode;
    private Integer resultCode;
    private Integer resultDetail;
    private Integer serviceProvider;
    private Integer notOkCounter;
    private Integer serialNumber;
    private Integer destination;
    private Integer locationId;
    private Integer gateId;
    private Integer deviceId;
    private Integer routeNumber;
    private Integer routeVariant;
    private Integer journeyRun;
    private Integer vehicleId;
    private Integer vehicleClass;
    private Integer locationType;
    private Integer employee;
    /**
     * Each length or size field sits beside its byte array but is set separately; nothing here
     * ties an array's length to them.
     */
    private Integer locationRefLength;
    private byte[] locationRef;
    private Integer journeyDataLength;
    private Integer journeyDataSize;
    private byte[] journeyData;
    private Integer quantity;
    private Integer amount;
    private Integer price;
    private Integer passengerCount;
    private Integer companyId;
    private Integer transactionId;
    private Integer authKind;
    private Integer ticketLength;
    private byte[] ticketData;
    private Integer extraLength;
    private byte[] extraData;
    /**
     * Created with each block and never replaced, so the three detail getters never return null
     * and callers write into the returned object.
     */
    private final ByteValueRecord purseDetail = new ByteValueRecord();
    private final SignedValueRecord eventLogDetail = new SignedValueRecord();
    private final SpecialEventDetail specialEventDetail = new SpecialEventDetail();

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setEventDate(Integer eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * Null until setEventDate has been called, so unboxing it to int on a block whose date was
     * never read would throw.
     */
    public Integer getEventDate() {
        return eventDate;
    }

    public void setEventTime(Integer eventTime) {
        this.eventTime = eventTime;
    }

    public Integer getEventTime() {
        return eventTime;
    }

    public void setDataLength(Integer dataLength) {
        this.dataLength = dataLength;
    }

    public void setEventCode(Integer eventCode) {
        this.eventCode = eventCode;
    }

    public Integer getEventCode() {
        return eventCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultDetail(Integer resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setServiceProvider(Integer serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public Integer getServiceProvider() {
        return serviceProvider;
    }

    public void setNotOkCounter(Integer notOkCounter) {
        this.notOkCounter = notOkCounter;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setDestination(Integer destination) {
        this.destination = destination;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setGateId(Integer gateId) {
        this.gateId = gateId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
    }

    public void setRouteVariant(Integer routeVariant) {
        this.routeVariant = routeVariant;
    }

    public void setJourneyRun(Integer journeyRun) {
        this.journeyRun = journeyRun;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleClass(Integer vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public void setEmployee(Integer employee) {
        this.employee = employee;
    }

    public void setLocationRefLength(Integer locationRefLength) {
        this.locationRefLength = locationRefLength;
    }

    public Integer getLocationRefLength() {
        return locationRefLength;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later writes to that array show
     * through this block.
     */
    public void setLocationRef(byte[] locationRef) {
        this.locationRef = locationRef;
    }

    public void setJourneyDataLength(Integer journeyDataLength) {
        this.journeyDataLength = journeyDataLength;
    }

    public Integer getJourneyDataLength() {
        return journeyDataLength;
    }

    public void setJourneyDataSize(Integer journeyDataSize) {
        this.journeyDataSize = journeyDataSize;
    }

    public Integer getJourneyDataSize() {
        return journeyDataSize;
    }

    public void setJourneyData(byte[] journeyData) {
        this.journeyData = journeyData;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Takes the amount as first read; completePurseLog may later overwrite it with the sum.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getAmount() {
        return amount;
    }

    /**
     * Takes the price as first read; completeEventLog may later overwrite it with the sum.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPassengerCount(Integer passengerCount) {
        this.passengerCount = passengerCount;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setTransactionId(Integer transactionId) {
        this.transactionId = transactionId;
    }

    public void setAuthKind(Integer authKind) {
        this.authKind = authKind;
    }

    public void setTicketLength(Integer ticketLength) {
        this.ticketLength = ticketLength;
    }

    public Integer getTicketLength() {
        return ticketLength;
    }

    public void setTicketData(byte[] ticketData) {
        this.ticketData = ticketData;
    }

    public void setExtraLength(Integer extraLength) {
        this.extraLength = extraLength;
    }

    public Integer getExtraLength() {
        return extraLength;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it change this block.
     */
    public byte[] getExtraData() {
        return extraData;
    }

    public ByteValueRecord getPurseDetail() {
        return purseDetail;
    }

    public SignedValueRecord getEventLogDetail() {
        return eventLogDetail;
    }

    public SpecialEventDetail getSpecialEventDetail() {
        return specialEventDetail;
    }

    // A purse log's reload amount: the high byte from its trailing data above the 16-bit amount.
    public void completePurseLog() {
        // Skipped when either side is null, leaving amount as it was read. The detail's value is
        // added as it stands: amount 500 with a detail value of 65536 becomes 66036. Because
        // amount is overwritten, a second call adds the value again.
        if (amount != null && purseDetail.getValue() != null) {
            amount = purseDetail.getValue() + amount;
        }
    }

    // An event log's price: the high byte from its trailing data above the 16-bit price.
    public void completeEventLog() {
        // Skipped when either side is null, leaving price unchanged. The extra value is added as
        // it stands: price 300 with an extra value of 131072 becomes 131372. A repeated call adds
        // it again, because price is overwritten.
        if (price != null && eventLogDetail.getExtraValue() != null) {
            price = eventLogDetail.getExtraValue() + price;
        }
    }

    @Override
    public String toString() {
        // Prints only the identifying, location and money fields; the byte arrays and the three
        // detail records are left out, so the line stays short and shows no raw bytes.
        return "DataBlock(recordId=" + recordId + ", eventDate=" + eventDate + ", eventTime=" + eventTime
                + ", eventCode=" + eventCode + ", serviceProvider=" + serviceProvider + ", serialNumber=" + serialNumber
                + ", locationId=" + locationId + ", deviceId=" + deviceId + ", amount=" + amount + ", price=" + price + ")";
    }
}
