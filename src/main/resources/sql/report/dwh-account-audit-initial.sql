INSERT INTO dwh_account_audit (account_id, event, created)
SELECT id, 'CREATED', :date FROM account
