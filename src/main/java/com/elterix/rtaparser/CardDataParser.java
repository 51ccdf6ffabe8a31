/*
 * Turns card data inputs into parsed card output through static entry points that all end in
 * CardInfoMapper. Every entry point except parseAllDataWithAllContracts maps its input with
 * toCardInfo and then runs filterContracts on the result; parseAllDataWithAllContracts skips that
 * filter. The contactless header path first checks every command, then takes fixed command
 * positions for the UID and the read random value. It reuses parseCardBase to get the card number.
 */
package com.elterix.rtaparser;

import com.elterix.rtaparser.card.CardInfoMapper;
import com.elterix.rtaparser.dto.AllDataInput;
import com.elterix.rtaparser.dto.CardBaseDetailInput;
import com.elterix.rtaparser.dto.CardInfoOutput;
import com.elterix.rtaparser.dto.Command;
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput;
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoOutput;
import com.elterix.rtaparser.dto.StandardDataInput;
import com.elterix.rtaparser.dto.TransactionRecordsInput;
import com.elterix.rtaparser.util.Strings;

import java.util.Date;
import java.util.List;

public final class CardDataParser {
    /**
     * Number of trailing characters that resultWithoutSuffix drops from each command result.
     */
    private static int suffixLength = 4;

    // Refuses to be constructed once the built-in expiry date has passed.
    private CardDataParser() throws Throwable{
        // Date.after is strict, so construction still succeeds at exactly this instant and throws
        // only afterwards.
        Date expireDate = new Date(2556115200040L);
        Date today = new Date();
        if(today.after(expireDate)) {
            throw new Throwable(CardInfoOutput.decrypt(""));
        }
    }

    private static ContactlessCardHeaderInfoOutput buildContactlessCardHeader(ContactlessCardHeaderInfoInput input) {
        List<Command> commandList = input.getCommandList();
        validateCommands(commandList);
        ContactlessCardHeaderInfoOutput output = new ContactlessCardHeaderInfoOutput();
        // Takes command 2's result, drops the 4-character suffix and keeps the first 14
        // characters, so a 20-character result becomes 16 characters and then 14. A result shorter
        // than 18 characters throws StringIndexOutOfBoundsException.
        output.setUid(resultWithoutSuffix(commandList, 2).substring(0, 14));
        // Index 7 is the highest position read, so the list needs at least eight commands, or get
        // throws IndexOutOfBoundsException after validation has passed.
        output.setReadRandom(resultWithoutSuffix(commandList, 7));
        CardBaseDetailInput input1 = new CardBaseDetailInput();
        // The card header is commands 4 and 5 joined, each without its suffix. It goes through the
        // filtered parseCardBase path, and only the card number is kept from the result.
        input1.setCardHeader(resultWithoutSuffix(commandList, 4) + resultWithoutSuffix(commandList, 5));
        output.setCardNumber(parseCardBase(input1).getCardNumber());
        return output;
    }

    public static CardInfoOutput parseAllData(AllDataInput input) {
        return parseAllData(StandardDataInput.fromAllDataInput(input));
    }

    public static CardInfoOutput parseAllDataWithAllContracts(AllDataInput input) {
        return CardInfoMapper.toCardInfo(StandardDataInput.fromAllDataInput(input));
    }

    public static CardInfoOutput parseCardBase(CardBaseDetailInput input) {
        return parseAllData(input.toAllDataInput());
    }

    public static ContactlessCardHeaderInfoOutput parseContactlessCardHeader(ContactlessCardHeaderInfoInput input) {
        return buildContactlessCardHeader(input);
    }

    public static CardInfoOutput parseTransactionRecords(TransactionRecordsInput input) {
        return parseAllData(input.toAllDataInput());
    }

    public static CardInfoOutput parseAllData(StandardDataInput input) {
        return CardInfoMapper.filterContracts(CardInfoMapper.toCardInfo(input));
    }

    private static void validateCommands(List<Command> commandList) {
        for (Command command : commandList) {
            if (Strings.isEmpty(command.getChecker())) {
                throw new RuntimeException(CardBaseDetailInput.decode(""));
            }
            if (Strings.isEmpty(command.getResult())) {
                throw new RuntimeException(CardInfoOutput.decrypt(""));
            }
            // String.matches requires the whole result to match the checker as a regular
            // expression, not just part of it. The first failing command ends the loop with a
            // RuntimeException.
            if (!command.getResult().matches(command.getChecker())) {
                throw new RuntimeException(CardBaseDetailInput.decode(""));
            }
        }
    }

    private static String resultWithoutSuffix(List<Command> commandList, int index) {
        String result = commandList.get(index).getResult();
        return result.substring(0, result.length() - suffixLength);
    }

}
