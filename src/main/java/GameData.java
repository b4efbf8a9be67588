/*
 * Keeps strings in a MIDP record store. openStore opens the store by name, creating it if absent,
 * and must be called before the other instance methods. writeRecord appends one string as bytes.
 * readRecords returns every remaining record in record-id order. closeStore releases the store and
 * the static deleteStore removes it.
 */
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameData {

    private RecordStore store;

    public void openStore(String name) throws RecordStoreException {
        store = RecordStore.openRecordStore(name, true);
    }

    public Vector readRecords() throws RecordStoreException {
        Vector records = new Vector();
        // Record ids start at 1, and getNextRecordID is the id the next added record would get, so
        // this covers every id handed out so far.
        for (int id = 1; id < store.getNextRecordID(); id++) {
            try {
                byte[] data = store.getRecord(id);
                records.addElement(data == null ? "" : new String(data));
            } catch (InvalidRecordIDException e) {
                // a deleted record
            }
        }
        return records;
    }

    public void writeRecord(String record) throws RecordStoreException {
        byte[] bytes = record.getBytes();
        store.addRecord(bytes, 0, bytes.length);
    }

    public void closeStore() throws RecordStoreException {
        store.closeRecordStore();
    }

    public static void deleteStore(String name) throws RecordStoreException {
        RecordStore.deleteRecordStore(name);
    }
}
