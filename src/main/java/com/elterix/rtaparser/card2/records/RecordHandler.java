package com.elterix.rtaparser.card2.records;

import com.elterix.rtaparser.card.CardRecord3;
import com.elterix.rtaparser.card2.Progress;

import java.util.Date;
import java.util.List;

@FunctionalInterface
public interface RecordHandler {
    boolean handle(
            Record record, CardRecord3 cardRecords, Progress progress, List<DetailedRecord> to, Date date);

    static DetailedRecord copyFields(Record from) {
        DetailedRecord detailedRecord = new DetailedRecord();
        detailedRecord.setKey(from.getKey());
        detailedRecord.setAmount(from.getAmount());
        detailedRecord.setEnabled(from.getEnabled());
        detailedRecord.setLevel(from.getLevel());
        detailedRecord.setLabel(from.getLabel());
        return detailedRecord;
    }

    static DetailedRecord copyWithRank(Record from) {
        DetailedRecord detailedRecord = copyFields(from);
        detailedRecord.setRank(from.getRank());
        return detailedRecord;
    }

    static DetailedRecord copyWithStage(Record record, Stage stage) {
        DetailedRecord detailedRecord = copyFields(record);
        detailedRecord.setRank(Handlers.FALLBACK.getRank());
        detailedRecord.setNote(stage.getCode());
        return detailedRecord;
    }
}
