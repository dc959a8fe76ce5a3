SELECT DISTINCT account_id, account_login
FROM dwh_right_holder_account
WHERE right_holder_id = :rightHolderId
  AND created >= :firstDayOfMonth AND created < :firstDayOfMonth + INTERVAL '1 month'
ORDER BY account_login
