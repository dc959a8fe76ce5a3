SELECT DISTINCT account_id, account_login, tarif_id, tarif_name
FROM dwh_account_tariff
WHERE (provider_id IS NULL OR provider_id = :providerId)
  AND created >= :firstDayOfMonth AND created < :firstDayOfMonth + INTERVAL '1 month'
ORDER BY account_login, tarif_name
