/*
 * Mutable holder for four Integer counters, each null until its setter runs. toString joins them
 * with text returned by BlockSplitter and StringDecryptor calls. Construction fails once the clock
 * passes a fixed instant.
 */
package com.elterix.rtaparser.card;

import java.util.Date;

/**
 * 卡片计数器类
 */
public class CardCounters {
    /**
     * 序列号
     */
    private Integer sequenceNumber;
    /**
     * 重置计数
     */
    private Integer resetCount;
    /**
     * 周期计数
     */
    private Integer cycleCount;
    /**
     * 错误计数
     */
    private Integer errorCount;

    /**
     * 当前时间晚于固定日期时抛出异常
     */
    public CardCounters() {
        // Compares the current time with a fixed instant. Once it is later, throws a Throwable
        // whose message comes from BlockSplitter.unscramble, and sneakyThrow rethrows it without a
        // throws clause.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(BlockSplitter.unscramble(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 设置重置计数
     * 
     * @param resetCount 重置计数值
     */
    public void setResetCount(Integer resetCount) {
        this.resetCount = resetCount;
    }

    /**
     * 设置周期计数
     * 
     * @param cycleCount 周期计数值
     */
    public void setCycleCount(Integer cycleCount) {
        this.cycleCount = cycleCount;
    }

    /**
     * 设置错误计数
     * 
     * @param errorCount 错误计数值
     */
    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    /**
     * 设置序列号
     * 
     * @param sequenceNumber 序列号值
     */
    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * 获取对象的字符串表示
     * 
     * @return 包含序列号、重置计数、错误计数和周期计数的字符串
     */
    @Override
    public String toString() {
        // Values appear in the order sequence, reset, error, cycle, not in declaration order; a
        // counter that was never set prints as null.
        return StringDecryptor.decrypt("") + getSequenceNumber() + BlockSplitter.unscramble("") + getResetCount() + StringDecryptor.decrypt("") + getErrorCount() + BlockSplitter.unscramble("") + getCycleCount()
            + StringDecryptor.decrypt("");
    }

    /**
     * 获取重置计数
     * 
     * @return 重置计数值
     */
    public Integer getResetCount() {
        return resetCount;
    }

    /**
     * 获取周期计数
     * 
     * @return 周期计数值
     */
    public Integer getCycleCount() {
        return cycleCount;
    }

    /**
     * 获取错误计数
     * 
     * @return 错误计数值
     */
    public Integer getErrorCount() {
        return errorCount;
    }

    /**
     * 获取序列号
     * 
     * @return 序列号值
     */
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * 在不声明受检异常的情况下抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as an unchecked type at the call site, so a
        // checked Throwable can leave a constructor that declares nothing. The RuntimeException
        // return type only lets callers write throw and end that path.
        throw (T) thrown;
    }

}
