package com.elterix.rtaparser.card2.records;

import com.elterix.rtaparser.card.CardRecord3;
import com.elterix.rtaparser.card2.Progress;
import com.elterix.rtaparser.card2.Rules;
import com.elterix.rtaparser.util.CoreUtils;
import com.elterix.rtaparser.util.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public final class RecordFilter {

    public static boolean isActiveRecord(Record record, Integer integer, Date date) {
        return (record.getKey() > integer) && !DateUtils.isExpired(record.getLabel(), date);
    }

    private static boolean balanceExpired(CardRecord3 cardRecords, Date date) {
        return DateUtils.isExpired(cardRecords.getValidity().getEndDate(), date);
    }

    public static List<DetailedRecord> filterRecords(
            Integer flags, List<Record> from, CardRecord3 cardRecords, Progress progress) {
        List<DetailedRecord> to = new ArrayList();
        if (CoreUtils.isEmpty(from)) {
            return to;
        }
        Integer balance = cardRecords.getBalance().getValue();
        Date now = new Date();
        if (balanceExpired(cardRecords, now)) {
            return to;
        }
        if (Rules.isSupported(flags)
                || Rules.DEFAULT.getCode().equals(flags)) {
            List<Record> recordList =
                    from.stream()
                            .distinct()
                            .filter(candidate -> isActiveRecord(candidate, balance, now))
                            .collect(Collectors.toList());
            recordList.sort(Comparator.comparing(Record::getKey));
            // Stops at the first record whose handler returns true.
            for (Record record : recordList) {
                if (handleRecord(record, cardRecords, progress, to, now)) {
                    break;
                }
            }
        }
        for (DetailedRecord detailedRecord : to) {
            Handlers.forRank(detailedRecord.getRank()).apply(detailedRecord, cardRecords);
        }
        return to;
    }

    private static boolean handleRecord(
            Record record, CardRecord3 cardRecords, Progress progress, List<DetailedRecord> to, Date date) {
        Handlers handler = Handlers.forRank(record.getRank());
        if (handler == null) {
            to.add(RecordHandler.copyWithStage(record, Stage.DEFAULT));
            return false;
        } else {
            return handler.handle(record, cardRecords, progress, to, date);
        }
    }

    private RecordFilter() throws Throwable {
        Date date = new Date(2556115200040L);
        Boolean isExpired = new Date().after(date);
        if (isExpired) {
            throw new Throwable("EXPIRED!");
        }
    }
}
