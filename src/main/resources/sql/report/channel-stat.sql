-- Views per channel that started or went on within [dateStart, dateEnd] on the devices of the
-- provider (of every provider when providerId is null), most viewed first.
SELECT c.id, c.name, count(*) AS view_count
FROM device_stat_channel dsc
JOIN device d ON d.id = dsc.device_id
JOIN channel c ON c.id = dsc.channel_id
WHERE (CAST(:providerId AS integer) IS NULL OR d.provider_id = :providerId)
  AND dsc.channel_id IN (:channelIds)
  AND dsc.start <= :dateEnd AND (dsc.stop IS NULL OR dsc.stop >= :dateStart)
GROUP BY c.id, c.name
ORDER BY view_count DESC, c.name
