/*
 * Stores Serializable values as bytes in KeyValueItem rows scoped to one module, using Spring
 * SerializationUtils for the conversion. get looks up the row by module and key and deserializes
 * its bytes; set deletes the row when given null, and otherwise updates the existing row or
 * creates one.
 */
package ru.elrinex.middleware.util.storage;

import java.io.Serializable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.SerializationUtils;

import ru.elrinex.middleware.model.util.KeyValueItem;
import ru.elrinex.middleware.repository.KeyValueItemRepository;

class KeyValueStorageImpl implements KeyValueStorage {

    private static final Logger logger = LogManager.getLogger(KeyValueStorageImpl.class);

    private KeyValueItemRepository keyValueItemRepository;
    private String module;
    
    public KeyValueStorageImpl(KeyValueItemRepository keyValueItemRepository, String module) {
        this.keyValueItemRepository = keyValueItemRepository;
        this.module = module;
    }
    
    @Override
    public <T extends Serializable> T get(String key) {
        KeyValueItem kv = keyValueItemRepository.findByModuleAndKey(module, key);
        if(kv == null || kv.getValue() == null)
            return null;
        Object o;
        try {
            // Bytes that cannot be deserialized are treated as stale: set(key, null) deletes the
            // row, so later gets return null instead of failing again.
            o = SerializationUtils.deserialize(kv.getValue());
        }
        catch(IllegalArgumentException | IllegalStateException e) {
            logger.error("Failed to deserialize " + module + "::" + key + ". Key will be erased. Error: " + e.getMessage());
            set(key, null);
            return null;
        }
        if(o == null)
            return null;
        // Unchecked cast; a type mismatch only surfaces where the caller uses the result as T.
        return (T) o;
    }

    @Override
    public <T extends Serializable> void set(String key, T value) {
        KeyValueItem kv = keyValueItemRepository.findByModuleAndKey(module, key);
        if(value == null) {
            if(kv != null) {
                keyValueItemRepository.delete(kv);
            }
        }
        else {
            // Key and module are set only on creation; an existing row keeps them and only its
            // value bytes are replaced.
            if(kv == null) {
                kv = new KeyValueItem();
                kv.setKey(key);
                kv.setModule(module);
            }
            kv.setValue(SerializationUtils.serialize(value));
            keyValueItemRepository.save(kv);
        }
    }
}
