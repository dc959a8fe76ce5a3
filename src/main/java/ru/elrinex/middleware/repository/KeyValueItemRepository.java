/*
 * Loads KeyValueItem entries and finds one by its module and key pair.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.util.KeyValueItem;

public interface KeyValueItemRepository extends BaseRepository<KeyValueItem, Integer> {

    KeyValueItem findByModuleAndKey(String module, String key);
}
