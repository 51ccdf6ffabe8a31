/*
 * Decodes a byte array into a 16-bit signed value and an optional third-byte value. Both are
 * stored for later reading through the getters or the static extraValueOf. Both stay null until
 * parse or a setter has run. Construction fails once the clock passes a fixed instant.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.dto.Command;

import java.util.Date;

/**
 * 有符号值记录类，用于解析包含有符号值的字节数据
 * 
 */
public class SignedValueRecord {
    /**
     * 额外值
     */
    private Integer extraValue;
    /**
     * 有符号值
     */
    private Integer signedValue;

    /**
     * 当前时间晚于固定日期时抛出异常
     */
    public SignedValueRecord() {
        // Expiry guard whose Throwable message comes from CardBaseDetailInput.decode; sneakyThrow
        // rethrows it unchecked.
        try {
            Date date = new Date(2556115200040L);
            if (new Date().after(date)) {
                throw new Throwable(CardBaseDetailInput.decode(""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 设置额外值
     * 
     * @param extraValue 额外值
     */
    public void setExtraValue(Integer extraValue) {
        this.extraValue = extraValue;
    }

    /**
     * 设置有符号值
     * 
     * @param signedValue 有符号值
     */
    public void setSignedValue(Integer signedValue) {
        this.signedValue = signedValue;
    }

    /**
     * 转换为字符串表示形式
     * 
     * @return 包含有符号值和额外值的字符串
     */
    @Override
    public String toString() {
        // Prints signedValue before extraValue; either prints as null if it was never set.
        return Command.decrypt("") + getSignedValue() + CardBaseDetailInput.decode("") + getExtraValue() + Command.decrypt("");
    }

    /**
     * 解析字节数组，提取有符号值和额外数据
     * 
     * @param data 输入的字节数组
     */
    public void parse(byte[] data) {
        // Reads the first two bytes as an unsigned big-endian number from 0 to 65535 and subtracts
        // 32768, giving -32768 to 32767. Bytes 0x80 0x00 give 0, 0x00 0x01 give -32767, and 0xFF
        // 0xFF give 32767. Fewer than two bytes throws ArrayIndexOutOfBoundsException, and a null
        // array throws NullPointerException.
        this.signedValue = ((data[0] & 0xFF) << 8) + (data[1] & 0xFF) - 32768;
        // With only two bytes extraValue is left as it was, so a reused instance keeps the value
        // from an earlier parse.
        if (data.length > 2) {
            // Places the third byte in bits 16 to 23, so 0x01 becomes 65536; bytes after the third
            // are ignored.
            this.extraValue = (data[2] & 0xFF) << 16;
        }
    }

    /**
     * 获取有符号值
     * 
     * @return 有符号值
     */
    public Integer getSignedValue() {
        return signedValue;
    }

    /**
     * 获取指定记录的额外值
     * 
     * @param record SignedValueRecord实例
     * @return 额外值
     */
    public static Integer extraValueOf(SignedValueRecord record) {
        // Reads the private field directly; a null record throws NullPointerException.
        return record.extraValue;
    }

    /**
     * 获取额外值
     * 
     * @return 额外值
     */
    public Integer getExtraValue() {
        return extraValue;
    }

    /**
     * 在不声明受检异常的情况下抛出异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
