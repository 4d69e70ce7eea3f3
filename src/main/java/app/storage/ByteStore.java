package app.storage;

/**
 * A store of byte values by key.
 */
public interface ByteStore {

    byte[] getBytes(String key);

    void setBytes(String key, byte[] bytes);

    boolean remove(String key);
}
