/*
 * Checks KeyValueStorageImpl against the real repository in a rolled-back transaction. Values stay
 * separate per module name, and a stored value that cannot be read back is treated as absent.
 */
package ru.elrinex.middleware.util.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.util.KeyValueItem;
import ru.elrinex.middleware.repository.KeyValueItemRepository;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class KeyValueStorageImplTest {

    @Autowired
    private KeyValueItemRepository repository;

    @Test
    public void valuesAreKeptPerModule() {
        KeyValueStorage first = new KeyValueStorageImpl(repository, "first");
        KeyValueStorage second = new KeyValueStorageImpl(repository, "second");
        first.set("key", 1);
        second.set("key", "two");

        assertEquals(Integer.valueOf(1), first.get("key"));
        assertEquals("two", second.get("key"));

        // Setting null removes the row rather than storing an empty value, since the repository
        // then finds nothing. The other module's value under the same key survives.
        first.set("key", null);
        assertNull(first.get("key"));
        assertNull(repository.findByModuleAndKey("first", "key"));
        assertEquals("two", second.get("key"));
    }

    @Test
    public void unreadableValueIsErased() {
        KeyValueItem item = new KeyValueItem();
        item.setModule("broken");
        item.setKey("key");
        // These bytes are written straight through the repository, not in the form the storage
        // writes. Reading them gives null and also erases the row.
        item.setValue(new byte[] {1, 2, 3});
        repository.save(item);

        assertNull(new KeyValueStorageImpl(repository, "broken").get("key"));
        assertNull(repository.findByModuleAndKey("broken", "key"));
    }
}
