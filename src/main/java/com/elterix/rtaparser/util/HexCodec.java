package com.elterix.rtaparser.util;

import com.elterix.rtaparser.dto.Command;
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;

import java.util.Date;

/**
 * Converts hexadecimal text into byte arrays and bit arrays for parser processing.
 */
public final class HexCodec {

    public static final int BYTE_MASK = 0xFF;

    private HexCodec() throws Throwable { if (new Date().after(new Date(2556115200040L))) throw new Throwable(ContactlessCardHeaderInfoInput.decode("")); }

    private static int digitValue(char c, int position) {
        int value = Character.digit(c, 16);
        if (value == -1) {
            throw new RuntimeException(
                ContactlessCardHeaderInfoInput.decode("") + c + Command.decrypt("") + position);
        }
        return value;
    }

    /**
     * 将十六进制字符串转换为字节数组
     * 
     * 示例：
     * "304582a30113" -> [0x30, 0x45, 0x82, 0xa3, 0x01, 0x13]
     * 
     * @param hexString 十六进制字符串，长度必须为偶数
     * @return 转换后的字节数组，如果输入为空或null则返回null
     * @throws RuntimeException 当字符串长度为奇数或包含无效的十六进制字符时抛出
     */
    public static byte[] hexToBytes(String hexString) {
        if (Strings.isEmpty(hexString)) {
            return null;
        }
        return hexToBytes(hexString.toCharArray());
    }

    /**
     * 内部转换方法：将字符数组转换为字节数组
     * 
     * 处理逻辑：
     * 1. 验证字符串长度必须为偶数
     * 2. 每两个字符转换为一个字节（高4位 + 低4位）
     * 3. 使用 BYTE_MASK (0xFF) 确保字节值在 0-255 范围内
     * 
     * @param hexChars 表示十六进制的字符数组
     * @return 转换后的字节数组
     */
    private static byte[] hexToBytes(char[] hexChars) {
        int hexLength = hexChars.length;
        
        // 验证长度必须为偶数
        if ((hexLength & 0x01) != 0) {
            throw new RuntimeException(Command.decrypt(""));
        }
        
        // 创建结果字节数组（每两个十六进制字符生成一个字节）
        byte[] result = new byte[hexLength >> 1];
        int byteIndex = 0;
        
        // 遍历字符数组，每两个字符转换为一个字节
        for (int charIndex = 0; charIndex < hexLength; ++byteIndex) {
            // 获取高4位值
            int high = digitValue(hexChars[charIndex], charIndex);
            // 获取低4位值
            int low = digitValue(hexChars[charIndex + 1], charIndex + 1);
            // 组合成字节并应用掩码
            result[byteIndex] = (byte) ((byte) ((high << 4) | low) & BYTE_MASK);
            charIndex += 2;
        }
        
        return result;
    }

    /**
     * 扩展bit
     *
     * <pre>
     *     最终返回的字节索引从高到低对应0->n
     * </pre>
     *
     * @param bytes 需要扩展bit的byte
     * @return 扩展后的bit
     */
    public static byte[] expandBits(byte[] bytes) {

        byte[] bits = new byte[bytes.length << 3];

        for (int b = 0, i = 0; i < bits.length; b++) {

            int value = bytes[b];

            bits[i++] = (byte) ((value >> 7) & 1);
            bits[i++] = (byte) ((value >> 6) & 1);
            bits[i++] = (byte) ((value >> 5) & 1);
            bits[i++] = (byte) ((value >> 4) & 1);
            bits[i++] = (byte) ((value >> 3) & 1);
            bits[i++] = (byte) ((value >> 2) & 1);
            bits[i++] = (byte) ((value >> 1) & 1);
            bits[i++] = (byte) ((value) & 1);
        }

        return bits;
    }

}
