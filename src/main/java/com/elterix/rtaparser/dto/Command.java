/*
 * Describes one command step with an index, a command string, a checker string and a result
 * string, all mutable after creation. The four constructors and the buildAnyChecker factory differ
 * only in which fields they fill; fields not passed start from literal defaults. Every path runs
 * the same clock check against a fixed timestamp and throws once it has passed. toString joins
 * labels from BlockSplitter.unscramble and ContactlessCardHeaderInfoInput.decode with the four
 * values.
 */
package com.elterix.rtaparser.dto;

import com.elterix.rtaparser.card.BlockSplitter;

import java.util.Date;

public class Command {
    public static final String EMPTY_PREFIX = "";
    public static final String EMPTY_VALUE = "";
    public static final String EMPTY_SUFFIX = "";
    public static final String EMPTY_TAG = "";

    private String checker;
    private String command;

    private int index;

    private String result;

    /**
     * This constructor and the two- and three-argument ones declare throws Throwable, so every
     * caller, including buildAnyChecker, must handle or redeclare it.
     */
    public Command() throws Throwable {
        this.checker = "";
        this.result = "";
        // refuses to construct once the built-in expiry date has passed
        if (new Date().after(new Date(2556115200040L))) {
            throw new Throwable(BlockSplitter.unscramble(""));
        }
    }

    /**
     * Builds through the no-argument constructor, then overwrites the checker with the same
     * literal that constructor already assigned; result keeps its default.
     */
    public static Command buildAnyChecker(int index, String command) throws Throwable {
        Command cmd = new Command();
        cmd.setIndex(index);
        cmd.setCommand(command);
        cmd.setChecker("");
        return cmd;
    }

    public String getChecker() {
        return this.checker;
    }

    public String getCommand() {
        return this.command;
    }

    public int getIndex() {
        return this.index;
    }

    public String getResult() {
        return this.result;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return new StringBuilder().insert(0, BlockSplitter.unscramble("")).append(getIndex()).append(ContactlessCardHeaderInfoInput.decode("")).append(getCommand()).append(BlockSplitter.unscramble("")).append(getChecker()).append(ContactlessCardHeaderInfoInput.decode("")).append(getResult()).append(BlockSplitter.unscramble("")).toString();
    }

    public Command(int i, String str, String str2) throws Throwable {
        this.result = "";
        this.index = i;
        this.command = str;
        this.checker = str2;
        if (new Date().after(new Date(2556115200040L))) {
            throw new Throwable(BlockSplitter.unscramble(""));
        }
    }

    public Command(int i, String str) throws Throwable {
        this.checker = "";
        this.result = "";
        this.index = i;
        this.command = str;
        if (new Date().after(new Date(2556115200040L))) {
            throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
        }
    }

    /**
     * The only constructor with no throws clause. It wraps the check in try/catch and rethrows
     * through sneakyThrow, so callers need not handle Throwable yet may still receive one.
     */
    public Command(int i, String str, String str2, String str3) {
        try {
            this.index = i;
            this.command = str;
            this.checker = str2;
            this.result = str3;
            if (new Date().after(new Date(2556115200040L))) {
                throw new Throwable(ContactlessCardHeaderInfoInput.decode(""));
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same alternating XOR walk as CardInfoOutput.decrypt, but with key 'm' for the last character
     * and 15 for the one before it, alternating toward the start.
     */
    public static String decrypt(String str) {
        char[] cArr = new char[str.length()];
        int length = str.length() - 1;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ 'm');
            if (i < 0) {
                break;
            }
            length = i - 1;
            cArr[i] = (char) (str.charAt(i) ^ 15);
        }
        return new String(cArr);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught Throwable leaves unchanged and this method
        // never returns normally.
        throw (T) thrown;
    }
}
