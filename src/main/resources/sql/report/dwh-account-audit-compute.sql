-- Accounts made since the last computation, accounts gone since, and the COMPUTED mark of :date.
INSERT INTO dwh_account_audit (account_id, event, created)
SELECT a.id, 'CREATED', :date FROM account a
WHERE NOT EXISTS (SELECT 1 FROM dwh_account_audit au WHERE au.account_id = a.id AND au.event = 'CREATED')
UNION ALL
SELECT au.account_id, 'DELETED', :date FROM dwh_account_audit au
WHERE au.event = 'CREATED'
  AND NOT EXISTS (SELECT 1 FROM account a WHERE a.id = au.account_id)
  AND NOT EXISTS (SELECT 1 FROM dwh_account_audit gone WHERE gone.account_id = au.account_id AND gone.event = 'DELETED')
UNION ALL
SELECT NULL, 'COMPUTED', :date
