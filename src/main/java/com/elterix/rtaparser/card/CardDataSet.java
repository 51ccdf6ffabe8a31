/*
 * Plain data holder for one set of card values: Integer fields for codes, counters and indexes,
 * byte arrays for raw payloads, and an array of TagRecord entries. All of them are null until
 * their setters run. Nothing here parses or validates; callers fill the fields and read them back,
 * and toString renders all twenty. As in the other card classes, the constructor refuses to build
 * an instance once the clock is past a fixed instant.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Arrays;
import java.util.Date;

/**
 * 卡片数据集
 * 
 */
public class CardDataSet {
    /**
     * 服务代码
     */
    private Integer serviceCode;
    /**
     * 深度
     */
    private Integer depth;
    /**
     * 签名字节数组
     */
    private byte[] signatureBytes;
    /**
     * 应用版本
     */
    private Integer appVersion;
    /**
     * 文件字节数组
     */
    private byte[] fileBytes;
    /**
     * 原始记录数据
     */
    private byte[] rawRecordData;
    /**
     * 余额代码
     */
    private Integer balanceCode;
    /**
     * 随机字节数组
     */
    private byte[] randomBytes;
    /**
     * 最后状态
     */
    private Integer lastStatus;
    /**
     * 挑战字节数组
     */
    private byte[] challengeBytes;
    /**
     * 状态码
     */
    private Integer statusWord;
    /**
     * 响应字节数组
     */
    private byte[] responseBytes;
    /**
     * 磁道字节数组
     */
    private byte[] trackBytes;
    /**
     * 最大重试次数
     */
    private Integer maxRetries;
    /**
     * 事务计数器
     */
    private Integer txCounter;
    /**
     * 标签记录数组
     */
    private TagRecord[] entries;
    /**
     * 偏移量
     */
    private Integer offsetValue;
    /**
     * 终端字节数组
     */
    private byte[] terminalBytes;
    /**
     * 限制值
     */
    private Integer limitValue;
    /**
     * 会话索引
     */
    private Integer sessionIndex;

    /**
     * 当前时间晚于固定日期时抛出异常
     */
    public CardDataSet() {
        // Expiry guard: past the fixed instant it throws a Throwable whose message comes from
        // CardBaseDetailInput.decode.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(CardBaseDetailInput.decode(""));
            }
        } catch (Throwable thrown) {
            // Catches the Throwable thrown just above and hands it to sneakyThrow. The throw
            // keyword tells the compiler the constructor cannot complete normally on this path.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取事务计数器
     * 
     * @return 事务计数器值
     */
    public Integer getTxCounter() {
        // Returns null until setTxCounter is called; the same holds for every Integer getter here.
        return txCounter;
    }

    /**
     * 设置最大重试次数
     * 
     * @param maxRetries 最大重试次数
     */
    public void setMaxRetries(Integer maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * 设置最后状态
     * 
     * @param lastStatus 最后状态码
     */
    public void setLastStatus(Integer lastStatus) {
        this.lastStatus = lastStatus;
    }

    /**
     * 设置限制值
     * 
     * @param limitValue 限制值
     */
    public void setLimitValue(Integer limitValue) {
        this.limitValue = limitValue;
    }

    /**
     * 设置状态码
     * 
     * @param statusWord 状态码
     */
    public void setStatusWord(Integer statusWord) {
        this.statusWord = statusWord;
    }

    /**
     * 设置会话索引
     * 
     * @param sessionIndex 会话索引
     */
    public void setSessionIndex(Integer sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    /**
     * 设置应用版本
     * 
     * @param appVersion 应用版本号
     */
    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * 设置深度
     * 
     * @param depth 深度
     */
    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    /**
     * 设置服务代码
     * 
     * @param serviceCode 服务代码
     */
    public void setServiceCode(Integer serviceCode) {
        this.serviceCode = serviceCode;
    }

    /**
     * 设置事务计数器
     * 
     * @param txCounter 事务计数器值
     */
    public void setTxCounter(Integer txCounter) {
        this.txCounter = txCounter;
    }

    /**
     * 设置余额代码
     * 
     * @param balanceCode 余额代码
     */
    public void setBalanceCode(Integer balanceCode) {
        this.balanceCode = balanceCode;
    }

    /**
     * 生成卡片数据集字符串表示
     * 
     * @return 包含卡片各项数据的字符串
     */
    @Override
    public String toString() {
        // Interleaves the results of alternating ContactlessCardHeaderInfoInput.decode and
        // CardBaseDetailInput.decode calls with the fields, starting with depth, serviceCode,
        // signatureBytes and appVersion, an order that differs from declaration order. Byte arrays
        // go through Arrays.toString, so they print as signed decimal lists such as [-1, 16], and
        // a null array prints as null. entries uses Arrays.deepToString, which calls toString on
        // each TagRecord.
        return ContactlessCardHeaderInfoInput.decode("") + getDepth() + CardBaseDetailInput.decode("") + getServiceCode() + ContactlessCardHeaderInfoInput.decode("") + Arrays.toString(getSignatureBytes()) + CardBaseDetailInput.decode("") + getAppVersion() + ContactlessCardHeaderInfoInput.decode("")
            + Arrays.toString(getFileBytes()) + CardBaseDetailInput.decode("") + Arrays.toString(getRawRecordData()) + ContactlessCardHeaderInfoInput.decode("") + getBalanceCode() + CardBaseDetailInput.decode("") + Arrays.toString(getRandomBytes())
            + ContactlessCardHeaderInfoInput.decode("") + getLastStatus() + CardBaseDetailInput.decode("") + Arrays.toString(getChallengeBytes()) + ContactlessCardHeaderInfoInput.decode("") + getStatusWord() + CardBaseDetailInput.decode("")
            + Arrays.toString(getResponseBytes()) + ContactlessCardHeaderInfoInput.decode("") + Arrays.toString(getTrackBytes()) + CardBaseDetailInput.decode("") + getMaxRetries() + ContactlessCardHeaderInfoInput.decode("") + getTxCounter()
            + CardBaseDetailInput.decode("") + Arrays.deepToString(getEntries()) + ContactlessCardHeaderInfoInput.decode("") + getOffsetValue() + CardBaseDetailInput.decode("") + Arrays.toString(getTerminalBytes()) + ContactlessCardHeaderInfoInput.decode("")
            + getLimitValue() + CardBaseDetailInput.decode("") + getSessionIndex() + ContactlessCardHeaderInfoInput.decode("");
    }

    /**
     * 设置偏移量值
     * 
     * @param offsetValue 偏移量值
     */
    public void setOffsetValue(Integer offsetValue) {
        this.offsetValue = offsetValue;
    }

    /**
     * 设置响应字节数组
     * 
     * @param responseBytes 响应数据字节数组
     */
    public void setResponseBytes(byte[] responseBytes) {
        // Keeps the caller's array itself, not a copy, so later writes to that array show up in
        // this object and in toString. The same holds for the other byte-array setters and for
        // setEntries.
        this.responseBytes = responseBytes;
    }

    /**
     * 设置随机字节数组
     * 
     * @param randomBytes 随机数字节数组
     */
    public void setRandomBytes(byte[] randomBytes) {
        this.randomBytes = randomBytes;
    }

    /**
     * 获取限制值
     * 
     * @return 限制值
     */
    public Integer getLimitValue() {
        return limitValue;
    }

    /**
     * 获取应用版本
     * 
     * @return 应用版本号
     */
    public Integer getAppVersion() {
        return appVersion;
    }

    /**
     * 设置磁道字节数组
     * 
     * @param trackBytes 磁道数据字节数组
     */
    public void setTrackBytes(byte[] trackBytes) {
        this.trackBytes = trackBytes;
    }

    /**
     * 设置文件字节数组
     * 
     * @param fileBytes 文件数据字节数组
     */
    public void setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }

    /**
     * 设置挑战字节数组
     * 
     * @param challengeBytes 挑战数据字节数组
     */
    public void setChallengeBytes(byte[] challengeBytes) {
        this.challengeBytes = challengeBytes;
    }

    /**
     * 设置终端字节数组
     * 
     * @param terminalBytes 终端数据字节数组
     */
    public void setTerminalBytes(byte[] terminalBytes) {
        this.terminalBytes = terminalBytes;
    }

    /**
     * 设置签名字节数组
     * 
     * @param signatureBytes 签名数据字节数组
     */
    public void setSignatureBytes(byte[] signatureBytes) {
        this.signatureBytes = signatureBytes;
    }

    /**
     * 设置原始记录数据
     * 
     * @param rawRecordData 原始记录数据字节数组
     */
    public void setRawRecordData(byte[] rawRecordData) {
        this.rawRecordData = rawRecordData;
    }

    /**
     * 设置条目数组
     * 
     * @param entries 标签记录数组
     */
    public void setEntries(TagRecord[] entries) {
        // A null array is accepted and later prints as null in toString.
        this.entries = entries;
    }

    /**
     * 获取磁道字节数组
     * 
     * @return 磁道数据字节数组
     */
    public byte[] getTrackBytes() {
        // Hands out the stored array itself, so a caller that modifies it changes this object's
        // state; the other byte-array getters behave the same way.
        return trackBytes;
    }

    /**
     * 获取终端字节数组
     * 
     * @return 终端数据字节数组
     */
    public byte[] getTerminalBytes() {
        return terminalBytes;
    }

    /**
     * 获取原始记录数据
     * 
     * @return 原始记录数据字节数组
     */
    public byte[] getRawRecordData() {
        return rawRecordData;
    }

    /**
     * 获取挑战字节数组
     * 
     * @return 挑战数据字节数组
     */
    public byte[] getChallengeBytes() {
        return challengeBytes;
    }

    /**
     * 获取最大重试次数
     * 
     * @return 最大重试次数
     */
    public Integer getMaxRetries() {
        return maxRetries;
    }

    /**
     * 获取响应字节数组
     * 
     * @return 响应数据字节数组
     */
    public byte[] getResponseBytes() {
        return responseBytes;
    }

    /**
     * 获取文件字节数组
     * 
     * @return 文件数据字节数组
     */
    public byte[] getFileBytes() {
        return fileBytes;
    }

    /**
     * 获取会话索引
     * 
     * @return 会话索引
     */
    public Integer getSessionIndex() {
        return sessionIndex;
    }

    /**
     * 获取最后状态
     * 
     * @return 最后状态码
     */
    public Integer getLastStatus() {
        return lastStatus;
    }

    /**
     * 获取状态码
     * 
     * @return 状态码
     */
    public Integer getStatusWord() {
        return statusWord;
    }

    /**
     * 获取服务代码
     * 
     * @return 服务代码
     */
    public Integer getServiceCode() {
        return serviceCode;
    }

    /**
     * 获取深度
     * 
     * @return 深度
     */
    public Integer getDepth() {
        return depth;
    }

    /**
     * 获取签名字节数组
     * 
     * @return 签名数据字节数组
     */
    public byte[] getSignatureBytes() {
        return signatureBytes;
    }

    /**
     * 获取余额代码
     * 
     * @return 余额代码
     */
    public Integer getBalanceCode() {
        return balanceCode;
    }

    /**
     * 获取偏移量值
     * 
     * @return 偏移量值
     */
    public Integer getOffsetValue() {
        return offsetValue;
    }

    /**
     * 获取条目数组
     * 
     * @return 标签记录数组
     */
    public TagRecord[] getEntries() {
        // Returns the array reference passed to setEntries, or null if none was set.
        return entries;
    }

    /**
     * 获取随机字节数组
     * 
     * @return 随机数字节数组
     */
    public byte[] getRandomBytes() {
        return randomBytes;
    }

    /**
     * 在不声明受检异常的情况下抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets the checked Throwable from the constructor escape undeclared, since T is inferred
        // as an unchecked type where it is called.
        throw (T) thrown;
    }

}
