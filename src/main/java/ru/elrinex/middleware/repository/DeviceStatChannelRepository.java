/*
 * Spring Data repository for DeviceStatChannel entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.DeviceStatChannel;

public interface DeviceStatChannelRepository extends BaseRepository<DeviceStatChannel, Integer> {
}
