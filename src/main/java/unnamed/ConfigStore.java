/*
 * Keeps named settings in one record store, opened once as a singleton. Each record starts with a
 * UTF name, followed by the bytes the object writes itself. indexOf finds a record by scanning the
 * ids and reading only that name. save either appends a record or, given an old name, overwrites
 * it in place. load skips the name and hands the rest to the object.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * 设置存储：一个记录库，每条记录以名字开头，后面是对象自己写入的数据。
 */
public final class ConfigStore {
    private static ConfigStore instance;
    private final RecordStore store;

    private ConfigStore(RecordStore store) {
        this.store = store;
    }

    /**
     * Opens the store on first use; null when the record store cannot be opened.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            try {
                // The true argument creates the store when it is absent; on failure the instance
                // stays null, so the next call tries again.
                instance = new ConfigStore(RecordStore.openRecordStore("mitabex", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Record id of the record named name, or -1.
     */
    public final int indexOf(String name) throws IOException {
        try {
            // Record ids start at 1 and stay below getNextRecordID; deleted ids throw
            // InvalidRecordIDException and are skipped. If names repeat, the lowest matching id
            // wins.
            for (int id = 1; id < store.getNextRecordID(); id++) {
                byte[] data;
                try {
                    data = store.getRecord(id);
                } catch (javax.microedition.rms.InvalidRecordIDException e) {
                    continue;
                }
                if (data != null && name.equals(new DataInputStream(new ByteArrayInputStream(data)).readUTF())) {
                    return id;
                }
            }
            return -1;
        } catch (javax.microedition.rms.RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    /** Adds a new record named name. */
    public final void save(StreamPersistable obj, String name) throws IOException {
        byte[] data = toBytes(obj, name);
        try {
            // This always appends, so saving twice under one name leaves two records, and indexOf
            // then finds the older one.
            store.addRecord(data, 0, data.length);
        } catch (javax.microedition.rms.RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    /** Overwrites the record named name with obj, stored under newName. */
    public final void save(StreamPersistable obj, String name, String newName) throws IOException {
        int id = indexOf(name);
        // When no record has that name, the object is appended under newName instead.
        if (id == -1) {
            save(obj, newName);
            return;
        }
        byte[] data = toBytes(obj, newName);
        try {
            store.setRecord(id, data, 0, data.length);
        } catch (javax.microedition.rms.RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    /**
     * Reads the record named name into obj; false when absent or unreadable.
     */
    public final boolean load(StreamPersistable obj, String name) {
        try {
            int id = indexOf(name);
            if (id == -1) {
                return false;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
            // Skips the name header so obj.load reads only its own data, in the order its save
            // wrote it.
            in.readUTF();
            obj.load(in);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] toBytes(StreamPersistable obj, String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        obj.save(out);
        out.close();
        return bytes.toByteArray();
    }
}
