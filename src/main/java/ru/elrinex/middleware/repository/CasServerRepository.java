/*
 * Loads CasServer entities; the address lookup returns the first match when several share it.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.CasServer;

public interface CasServerRepository extends BaseRepository<CasServer, Integer> {

    CasServer findFirstByAddress(String address);
}
