/*
 * Cuts fixed-width slices out of a string by block number. Each method multiplies a block index by
 * its width (32, 64, 80, 96 or 112 characters) and takes that many characters starting there. The
 * single-block extractors take one index. The split methods take a byte array of indexes,
 * sometimes filtered through an int array of positions into it, and return one slice per selected
 * index. Every slicing method returns an empty result when Strings.isEmpty reports the input
 * empty; otherwise it relies on the caller for in-range indexes. A separate routine reverses a
 * two-key alternating XOR over characters.
 */
package com.elterix.rtaparser.card;

import com.elterix.rtaparser.util.Strings;

import java.util.Date;

/**
 * 工具类，用于将字符串拆分为不同大小的块
 * 
 */
public final class BlockSplitter {
    /**
     * Block widths in characters; a start offset is always a block number times one of these.
     */
    private static final int BLOCK_112 = 112;
    private static final int BLOCK_80 = 80;
    private static final int BLOCK_64 = 64;
    private static final int BLOCK_96 = 96;
    private static final int BLOCK_32 = 32;

    /**
     * Private, so the class cannot be instantiated from outside. The body compares the clock with
     * a fixed instant and throws a plain Throwable once the current time is later.
     */
    private BlockSplitter() throws Throwable {
        Date date = new Date(2556115200040L);
        if (new Date().after(date)) {
            throw new Throwable("EXPIRED!");
        }
    }

    /**
     * 从字符串中提取80字符的块
     * 
     * @param base64 输入字符串
     * @param index 块的索引
     * @return 提取的80字符块
     */
    public static String extractBlock80(String base64, Integer index) {
        if (Strings.isEmpty(base64)) {
            return "";
        }
        // For index 2 this yields characters 160 to 239. A negative index, or a block that runs
        // past the end, makes substring throw StringIndexOutOfBoundsException, and a null index
        // fails with NullPointerException on unboxing.
        int startIndex = index * BLOCK_80;
        return base64.substring(startIndex, startIndex + BLOCK_80);
    }

    /**
     * 从字符串中提取96字符的块
     * 
     * @param base64 输入字符串
     * @param index 块的索引
     * @return 提取的96字符块
     */
    public static String extractBlock96(String base64, Integer index) {
        if (Strings.isEmpty(base64)) {
            return "";
        }
        int startIndex = index * BLOCK_96;
        return base64.substring(startIndex, startIndex + BLOCK_96);
    }

    /**
     * 将字符串拆分为多个32字符的块
     * 
     * @param base64 输入字符串
     * @param indexes 块索引数组
     * @param offsets 要选取的块索引位置数组
     * @return 拆分后的块数组
     */
    public static String[] splitBlocks32(String base64, byte[] indexes, int[] offsets) {
        if (Strings.isEmpty(base64)) {
            return new String[0];
        }
        // A null or empty offsets array gives an empty result, not every block.
        if (offsets != null && offsets.length > 0) {
            int arrayLength = offsets.length;
            String[] result = new String[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
                // Two-level lookup: offsets picks a slot in indexes, and the byte in that slot is
                // the block number. So indexes {5, 0, 3} with offsets {2, 0} gives blocks 3 and 5,
                // starting at characters 96 and 160. Bytes are signed, so stored values above 127
                // arrive negative and make substring throw.
                int startPos = indexes[offsets[i]] * BLOCK_32;
                result[i] = base64.substring(startPos, startPos + BLOCK_32);
            }
            return result;
        } else {
            return new String[0];
        }
    }

    /**
     * 将字符串拆分为多个96字符的块
     * 
     * @param base64 输入字符串
     * @param indexes 块索引数组
     * @return 拆分后的96字符块数组
     */
    public static String[] splitBlocks96(String base64, byte[] indexes) {
        if (Strings.isEmpty(base64)) {
            return new String[0];
        }
        // One 96-character block per entry in indexes, in the same order, with repeated indexes
        // giving repeated blocks. A null indexes array throws NullPointerException here.
        String[] result = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            int startPos = indexes[i] * BLOCK_96;
            result[i] = base64.substring(startPos, startPos + BLOCK_96);
        }
        return result;
    }

    /**
     * 从字符串中提取96字符的块（重载方法）
     * 
     * @param base64 输入字符串
     * @param index 块的索引
     * @return 提取的96字符块
     */
    public static String extractBlock96At(String base64, Integer index) {
        if (Strings.isEmpty(base64)) {
            return "";
        }
        // Same start computation as extractBlock96, so both give the same block for the same
        // arguments.
        int startIndex = index * BLOCK_96;
        return base64.substring(startIndex, startIndex + BLOCK_96);
    }

    /**
     * 从字符串中提取两个64字符的块
     * 
     * @param base64 输入字符串
     * @param indexes 块索引数组
     * @return 拆分后的64字符块数组
     */
    public static String[] splitBlocks64(String base64, byte[] indexes) {
        if (Strings.isEmpty(base64)) {
            return new String[0];
        }
        // Reads only the first two entries of indexes and ignores any others; fewer than two
        // entries throws ArrayIndexOutOfBoundsException.
        String[] result = new String[2];
        int startPos1 = indexes[0] * BLOCK_64;
        result[0] = base64.substring(startPos1, startPos1 + BLOCK_64);
        int startPos2 = indexes[1] * BLOCK_64;
        result[1] = base64.substring(startPos2, startPos2 + BLOCK_64);
        return result;
    }

    /**
     * 从字符串中提取32字符的块
     * 
     * @param base64 输入字符串
     * @param index 块的索引
     * @return 提取的32字符块
     */
    public static String extractBlock32(String base64, Integer index) {
        if (Strings.isEmpty(base64)) {
            return "";
        }
        int startIndex = index * BLOCK_32;
        return base64.substring(startIndex, startIndex + BLOCK_32);
    }

    /**
     * 将字符串拆分为多个112字符的块
     * 
     * @param base64 输入字符串
     * @param indexes 块索引数组
     * @param offsets 要选取的块索引位置数组
     * @return 拆分后的112字符块数组
     */
    public static String[] splitBlocks112(String base64, byte[] indexes, int[] offsets) {
        if (Strings.isEmpty(base64)) {
            return new String[0];
        }
        if (offsets != null && offsets.length > 0) {
            int arrayLength = offsets.length;
            String[] result = new String[arrayLength];
            for (int i = 0; i < arrayLength; i++) {
                // Same two-level lookup as splitBlocks32 but with 112-character blocks, so block
                // number 2 covers characters 224 to 335.
                int startPos = indexes[offsets[i]] * BLOCK_112;
                result[i] = base64.substring(startPos, startPos + BLOCK_112);
            }
            return result;
        } else {
            return new String[0];
        }
    }

    /**
     * 将字符串拆分为多个96字符的块（重复方法）
     * 
     * @param base64 输入字符串
     * @param indexes 块索引数组
     * @return 拆分后的96字符块数组
     */
    public static String[] splitBlocks96Copy(String base64, byte[] indexes) {
        if (Strings.isEmpty(base64)) {
            return new String[0];
        }
        // Same body as splitBlocks96, so both return equal arrays for the same arguments.
        String[] result = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            int startPos = indexes[i] * BLOCK_96;
            result[i] = base64.substring(startPos, startPos + BLOCK_96);
        }
        return result;
    }

    /**
     * 按位置交替异或还原混淆字符串
     * 
     * @param obfuscatedText 混淆文本
     * @return 解混淆后的文本
     */
    public static String unscramble(String obfuscatedText) {
        int a = 78; // 'N'
        int b = 119; // 'w'
        // Each output character is the input character at the same position XORed with one of two
        // keys. The length therefore stays the same, and applying the method twice restores the
        // input. A null argument throws NullPointerException here.
        char[] chars = new char[obfuscatedText.length()];
        // Works backwards from the last character in pairs: the last character gets the first key,
        // the one before it the second, and so on. Key choice therefore depends on distance from
        // the end, not from the start. For "ABC", C and A are XORed with 78 and B with 119, so 'A'
        // (65) becomes 15.
        int i = chars.length - 1;
        while (i >= 0) {
            char currentChar = obfuscatedText.charAt(i);
            int nextIndex = i - 1;
            chars[i] = (char)(currentChar ^ a);
            // Exits here when the character just written was at position 0, which happens for odd
            // lengths. For even lengths the loop ends instead when i drops below zero after
            // position 0 is filled.
            if (nextIndex < 0) {
                break;
            }
            i -= 2;
            chars[nextIndex] = (char)(obfuscatedText.charAt(nextIndex) ^ b);
        }
        return new String(chars);
    }

}
