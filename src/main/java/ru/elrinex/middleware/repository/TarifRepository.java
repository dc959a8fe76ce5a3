/*
 * Loads Tarif entities. From subscription rows, it also finds which tarifs are active now and
 * which devices or accounts hold any subscription.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Tarif;

public interface TarifRepository extends BaseRepository<Tarif, Integer> {

    List<Tarif> findByProvider_Id(Integer providerId);

    /**
     * A subscription counts as active if it has started and either has no stop or a stop not yet
     * passed. Both ends are inclusive and judged by the database clock.
     */
    @Query("select s.tarif.id from DeviceSubscription s where s.device.id = ?1 "
            + "and s.start <= current_timestamp and (s.stop is null or s.stop >= current_timestamp)")
    List<Integer> findActiveIdsByDevice(Integer deviceId);

    @Query("select s.tarif.id from AccountSubscription s where s.account.id = ?1 "
            + "and s.start <= current_timestamp and (s.stop is null or s.stop >= current_timestamp)")
    List<Integer> findActiveIdsByAccount(Integer accountId);

    /**
     * Each device id appears once, whatever the number of its subscriptions, active or not.
     */
    @Query("select distinct s.device.id from DeviceSubscription s where s.device is not null")
    List<Integer> findSubscribedDeviceIds();

    @Query("select distinct s.account.id from AccountSubscription s where s.account is not null")
    List<Integer> findSubscribedAccountIds();
}
