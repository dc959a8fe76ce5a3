SELECT dt.device_type, count(*) AS device_count
FROM device d
JOIN device_type dt ON dt.id = d.device_type_id
WHERE d.provider_id = :providerId
GROUP BY dt.id, dt.device_type
ORDER BY device_count DESC, dt.device_type
