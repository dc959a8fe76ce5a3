package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.Device;

public interface DeviceRepository extends BaseRepository<Device, Integer> {

    Device findByUniqueId(String uniqueId);
}
