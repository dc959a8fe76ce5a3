-- The tariffs each account had from the first of the month up to the calculation, and for every
-- right holder whose contract ran then, the accounts whose tariffs carry one of its channels.
WITH account_tariff AS (
    INSERT INTO dwh_account_tariff (created, provider_id, account_id, account_login, tarif_id, tarif_name)
    SELECT DISTINCT :calculateDateTime, a.provider_id, a.id, a.login, t.id, t.tarif_name
    FROM account_subscription s
    JOIN account a ON a.id = s.account_id
    JOIN tarif t ON t.id = s.tarif_id
    WHERE s.start <= :calculateDateTime AND (s.stop IS NULL OR s.stop >= :firstDateTimeOfMonth)
    RETURNING account_id, account_login, tarif_id
)
INSERT INTO dwh_right_holder_account (created, right_holder_id, account_id, account_login)
SELECT DISTINCT :firstDateTimeOfMonth, rhc.right_holder_id, at.account_id, at.account_login
FROM account_tariff at
JOIN tarif_channel_tag tct ON tct.tarif_id = at.tarif_id
JOIN channel_tag_channel ctc ON ctc.channel_tag_id = tct.channel_tag_id
JOIN right_holder_contract_channel rhcc ON rhcc.channel_id = ctc.channel_id
JOIN right_holder_contract rhc ON rhc.id = rhcc.right_holder_contract_id
WHERE rhc.start <= :calculateDateTime AND (rhc.stop IS NULL OR rhc.stop >= :firstDateTimeOfMonth)
