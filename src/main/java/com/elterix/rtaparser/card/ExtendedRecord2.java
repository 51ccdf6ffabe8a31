/*
 * Holds six independent Integer values that are set and read through setters and getters, with no
 * parsing or checks of its own. Each value is null until its setter runs. The constructor throws
 * once the clock passes a fixed instant.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.util.CoreUtils;

import java.util.Date;

/**
 * 扩展记录类，包含六个整数值
 */
public class ExtendedRecord2 {
    /**
     * 第一个值
     */
    private Integer firstValue;
    /**
     * 第二个值
     */
    private Integer secondValue;
    /**
     * 第三个值
     */
    private Integer thirdValue;
    /**
     * 第四个值
     */
    private Integer fourthValue;
    /**
     * 第五个值
     */
    private Integer fifthValue;
    /**
     * 第六个值
     */
    private Integer sixthValue;

    /**
     * 当前时间晚于固定日期时抛出异常
     */
    public ExtendedRecord2() {
        // Compares the clock with a fixed instant. When the current time is later, throws a
        // Throwable carrying CoreUtils.unscramble output, which sneakyThrow rethrows unchecked.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(CoreUtils.unscramble(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 设置第四个值
     * 
     * @param fourthValue 第四个值
     */
    public void setFourthValue(Integer fourthValue) {
        this.fourthValue = fourthValue;
    }

    /**
     * 设置第二个值
     * 
     * @param secondValue 第二个值
     */
    public void setSecondValue(Integer secondValue) {
        this.secondValue = secondValue;
    }

    /**
     * 获取第三个值
     * 
     * @return 第三个值
     */
    public Integer getThirdValue() {
        return thirdValue;
    }

    /**
     * 设置第六个值
     * 
     * @param sixthValue 第六个值
     */
    public void setSixthValue(Integer sixthValue) {
        this.sixthValue = sixthValue;
    }

    /**
     * 设置第三个值
     * 
     * @param thirdValue 第三个值
     */
    public void setThirdValue(Integer thirdValue) {
        this.thirdValue = thirdValue;
    }

    /**
     * 设置第五个值
     * 
     * @param fifthValue 第五个值
     */
    public void setFifthValue(Integer fifthValue) {
        this.fifthValue = fifthValue;
    }

    /**
     * 获取字符串表示
     * 
     * @return 包含所有值的字符串表示
     */
    @Override
    public String toString() {
        // Prints the values in the order first, fifth, third, sixth, second, fourth, each followed
        // or preceded by a CoreUtils.unscramble result. Anyone matching output to fields must
        // follow this order, not the numbering in the names; unset values print as null.
        return CoreUtils.unscramble("") + getFirstValue() + CoreUtils.unscramble("") + getFifthValue() + CoreUtils.unscramble("") + getThirdValue() + CoreUtils.unscramble("") + getSixthValue() + CoreUtils.unscramble("") + getSecondValue()
            + CoreUtils.unscramble("") + getFourthValue() + CoreUtils.unscramble("");
    }

    /**
     * 获取第四个值
     * 
     * @return 第四个值
     */
    public Integer getFourthValue() {
        return fourthValue;
    }

    /**
     * 获取第二个值
     * 
     * @return 第二个值
     */
    public Integer getSecondValue() {
        return secondValue;
    }

    /**
     * 设置第一个值
     * 
     * @param firstValue 第一个值
     */
    public void setFirstValue(Integer firstValue) {
        this.firstValue = firstValue;
    }

    /**
     * 获取第一个值
     * 
     * @return 第一个值
     */
    public Integer getFirstValue() {
        return firstValue;
    }

    /**
     * 获取第五个值
     * 
     * @return 第五个值
     */
    public Integer getFifthValue() {
        return fifthValue;
    }

    /**
     * 获取第六个值
     * 
     * @return 第六个值
     */
    public Integer getSixthValue() {
        return sixthValue;
    }

    /**
     * 在不声明受检异常的情况下抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the Throwable as an unchecked type, so the
        // constructor needs no throws clause.
        throw (T) thrown;
    }

}
