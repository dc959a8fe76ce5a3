package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.EpgEvent;

public interface EpgEventRepository extends BaseRepository<EpgEvent, Integer> {
}
