package peldeVex;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 
 * This class reads stored values of the game.
 * 
 */
public final class ScoreStore {
    /**
     * The name of the record store.
     */
	private static String storeName = "counter";

    /**
     * The RecordStore that holds the values.
     * @see javax.microedition.rms.RecordStore
     */
	private static RecordStore store;

    /**
     * There should never be a public constructor in this class.
     */
	private ScoreStore() {	}

    /**
     * Reads the value associated with a specified key from the RecordStore.
     * 
     * @param key 
     *            the String object which represents the key of the record, which
     *            value is returned
     * @return the String object which represents the value associated with the
     *         given key, an empty String if none is found, or null on a
     *         record store error
     */
	public static String readValue(String key) {
		String value = "";
		try {
			// Open the named RecordStore. If it does not exist, then
			// it is created.
			store = RecordStore.openRecordStore(storeName, true);
			// Go through all the records, in order; the last one holding
			// the key wins.
			for (int i = 1; i <= store.getNumRecords(); i++) {
				String key1 = "#" + key + "#";
				byte[] data = store.getRecord(i);
				String res = new String(data);
				if (res.indexOf(key1) >= 0) {
					// The value is everything after "#key#" up to the end of the record. A key
					// that is a substring of another marker could still match.
					value = res.substring(res.indexOf(key1) + key1.length());
				}
			}
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException rse) {
		} 
		// Store errors return null, which callers must tell apart from "" meaning not found. The
		// store is left open on this path.
		return null;
	}
}
