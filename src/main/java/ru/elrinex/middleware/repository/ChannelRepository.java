/*
 * Spring Data repository for channels, also exposed through ExportableRepository. It combines
 * derived finders with native SQL that returns bare ids for favourite groups, provider
 * availability and the full channel list.
 */
package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.elasticsearch.ExportableRepository;

public interface ChannelRepository extends BaseRepository<Channel, Integer>, ExportableRepository<Channel> {

    List<Channel> findByEnabledIsTrue();

    /**
     * Returns null rather than zero when the channel table is empty.
     */
    @Query("select max(c.displayNumber) from Channel c")
    Integer getMaxDisplayNumber();

    /**
     * The underscore makes Spring Data resolve the path logo.id, finding the channel whose logo
     * has that id.
     */
    Channel findByLogo_Id(Integer logoId);

    Long countByEpgSourceChannel(EpgSourceChannel epgSourceChannel);

    List<Channel> findAllByEpgSourceChannel(EpgSourceChannel epgSourceChannel);

    @SuppressWarnings("SpringDataRepositoryMethodReturnTypeInspection")
    @Query(nativeQuery = true, value = "SELECT DISTINCT c.id FROM channel c "
            + "INNER JOIN favorite_group_channel fgc ON c.id = fgc.channel_id "
            + "WHERE fgc.favorite_group_id = ?1")
    List<Integer> findByFavoritesGroup(Integer favoritesGroupId);

    /**
     * DISTINCT collapses duplicate join rows, so each channel carrying the given tag appears once.
     */
    @Query(nativeQuery = true, value = "SELECT DISTINCT c.* FROM channel c "
            + "INNER JOIN channel_tag_channel ctc ON c.id = ctc.channel_id "
            + "WHERE ctc.channel_tag_id = ?1 "
            + "AND c.enabled= ?2")
    List<Channel> findByChannelTagAndEnabled(Integer channelTagId, boolean enabled);

    List<Channel> findAllByEnabled(boolean enabled);

    /**
     * A channel counts as available when one of its tags belongs to a tariff of the provider or to
     * a tariff with no provider, which applies to every provider.
     */
    @Query(nativeQuery = true, value = "SELECT DISTINCT c.id FROM channel c "
            + "        INNER JOIN channel_tag_channel ctc ON c.id = ctc.channel_id "
            + "        INNER JOIN tarif_channel_tag tct ON ctc.channel_tag_id = tct.channel_tag_id "
            + "        INNER JOIN tarif t ON tct.tarif_id = t.id "
            + "WHERE t.provider_id = ?1 OR t.provider_id IS NULL ")
    List<Integer> findAllAvailableForProvider(Integer providerId);

    @Query(value = "SELECT ch.id FROM channel ch", nativeQuery = true)
    List<Integer> findAllChannels();

    Channel findFirstByDisplayNumber(Integer displayNumber);
}
