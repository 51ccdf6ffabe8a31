package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.util.Strings;

import java.util.Date;

public class StandardDataInput {
    private String cardHeader;
    private String fat;
    private String balance;
    private String env;
    private String contract;
    private String purseLog;
    private String counter;
    private String context;
    private String contractList;
    private String specialEventList;
    private String eventLog;
    private String specialEvent;
    private String loyalty;

    public StandardDataInput() {
        try {
            // Refuses construction once the built-in expiry date has passed
            Date expiryDate = new Date(2556115200040L);
            if (new Date().after(expiryDate)) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final StandardDataInput fromAllDataInput(AllDataInput allInput) {
        StandardDataInput standardInput = new StandardDataInput();
        standardInput.setCardHeader(allInput.getCardHeader());

        standardInput.setFat(allInput.getFat());
        standardInput.setBalance(allInput.getBalance());
        standardInput.setEnv(allInput.getEnv());
        standardInput.setContract(Strings.concat(allInput.getContract1(), allInput.getContract2(), allInput.getContract3(), allInput.getContract4()));
        standardInput.setPurseLog(allInput.getPurseLog());
        standardInput.setCounter(allInput.getCounter());
        standardInput.setContext(allInput.getContext());
        standardInput.setContractList(allInput.getContractList());

        standardInput.setSpecialEventList(allInput.getSpecialEventList());
        standardInput.setEventLog(Strings.concat(allInput.getEventLog1(), allInput.getEventLog2(), allInput.getEventLog3()));
        standardInput.setSpecialEvent(Strings.concat(allInput.getSpecialEvent1(), allInput.getSpecialEvent2(), allInput.getSpecialEvent3()));
        standardInput.setLoyalty(allInput.getLoyalty());
        return standardInput;
    }

    /**
     * Get card header
     *
     * @return String
     */
    public String getCardHeader() {
        return cardHeader;
    }

    /**
     * Gets fat.
     *
     * @return the fat
     */
    public String getFat() {
        return fat;
    }

    /**
     * Gets balance.
     *
     * @return the balance
     */
    public String getBalance() {
        return balance;
    }

    /**
     * Gets env.
     *
     * @return the env
     */
    public String getEnv() {
        return env;
    }

    /**
     * Gets contract.
     *
     * @return the contract
     */
    public String getContract() {
        return contract;
    }

    /**
     * Gets purse log.
     *
     * @return the purse log
     */
    public String getPurseLog() {
        return purseLog;
    }

    /**
     * Gets counter.
     *
     * @return the counter
     */
    public String getCounter() {
        return counter;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public String getContext() {
        return context;
    }

    /**
     * Gets contract list.
     *
     * @return the contract list
     */
    public String getContractList() {
        return contractList;
    }

    /**
     * Gets special event list.
     *
     * @return the special event list
     */
    public String getSpecialEventList() {
        return specialEventList;
    }

    /**
     * Gets event log.
     *
     * @return the event log
     */
    public String getEventLog() {
        return eventLog;
    }

    /**
     * Gets special event.
     *
     * @return the special event
     */
    public String getSpecialEvent() {
        return specialEvent;
    }

    /**
     * Gets loyalty.
     *
     * @return the loyalty
     */
    public String getLoyalty() {
        return loyalty;
    }

    /**
     * Sets card header.
     *
     * @param cardHeader the card header
     */
    public void setCardHeader(String cardHeader) {
        this.cardHeader = cardHeader;
    }

    /**
     * Sets fat.
     *
     * @param fat the fat
     */
    public void setFat(String fat) {
        this.fat = fat;
    }

    /**
     * Sets balance.
     *
     * @param balance the balance
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Sets env.
     *
     * @param env the env
     */
    public void setEnv(String env) {
        this.env = env;
    }

    /**
     * Sets contract.
     *
     * @param contract the value from the contract
     */
    public void setContract(String contract) {
        this.contract = contract;
    }

    /**
     * Sets purse log.
     *
     * @param purseLog the purse log
     */
    public void setPurseLog(String purseLog) {
        this.purseLog = purseLog;
    }

    /**
     * Sets counter.
     *
     * @param counter the counter
     */
    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * Sets context.
     *
     * @param context the context
     */
    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Sets contract list.
     *
     * @param contractList the contract list
     */
    public void setContractList(String contractList) {
        this.contractList = contractList;
    }

    /**
     * Sets special event list.
     *
     * @param specialEventList the special event list
     */
    public void setSpecialEventList(String specialEventList) {
        this.specialEventList = specialEventList;
    }

    /**
     * Sets event log.
     *
     * @param eventLog the event log
     */
    public void setEventLog(String eventLog) {
        this.eventLog = eventLog;
    }

    /**
     * Sets special event.
     *
     * @param specialEvent the special event
     */
    public void setSpecialEvent(String specialEvent) {
        this.specialEvent = specialEvent;
    }

    /**
     * Sets loyalty.
     *
     * @param loyalty the loyalty
     */
    public void setLoyalty(String loyalty) {
        this.loyalty = loyalty;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(Command.decrypt(""));
        sb.append(getCardHeader()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getFat()).append(Command.decrypt(""));
        sb.append(getBalance()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getEnv()).append(Command.decrypt(""));
        sb.append(getContract()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getPurseLog()).append(Command.decrypt(""));
        sb.append(getCounter()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getContext()).append(Command.decrypt(""));
        sb.append(getContractList()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getSpecialEventList()).append(Command.decrypt(""));
        sb.append(getEventLog()).append(ContactlessCardHeaderInfoInput.decode(""));
        sb.append(getSpecialEvent()).append(Command.decrypt(""));
        sb.append(getLoyalty()).append(ContactlessCardHeaderInfoInput.decode(""));
        return sb.toString();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
