/*
 * Loads Device entities: one by its unique id, or all that belong to a given Account.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;

public interface DeviceRepository extends BaseRepository<Device, Integer> {

    Device findByUniqueId(String uniqueId);

    List<Device> findByAccount(Account account);
}
