-- Tables that only native SQL uses and the delete actions of some keys; run after Hibernate has made the
-- entity tables.
CREATE TABLE IF NOT EXISTS dwh_account_tariff (
    id bigserial PRIMARY KEY,
    created timestamp NOT NULL,
    provider_id integer,
    account_id integer NOT NULL,
    account_login varchar(255),
    tarif_id integer NOT NULL,
    tarif_name varchar(255)
);

CREATE TABLE IF NOT EXISTS dwh_right_holder_account (
    id bigserial PRIMARY KEY,
    created timestamp NOT NULL,
    right_holder_id integer NOT NULL,
    account_id integer NOT NULL,
    account_login varchar(255)
);

-- Deletes through the admin API: the rows that belong only to a deleted device, channel or channel tag go
-- with it, and the devices of a deleted account stay, taken off it. Hibernate names these keys and makes them
-- without a delete action, so each is made again here.
ALTER TABLE device_stat_online DROP CONSTRAINT IF EXISTS fk_180a78a094a4c7d4,
    ADD CONSTRAINT fk_180a78a094a4c7d4 FOREIGN KEY (device_id) REFERENCES device(id) ON DELETE CASCADE;
ALTER TABLE device_stat_channel DROP CONSTRAINT IF EXISTS fk_34761e0f94a4c7d4,
    ADD CONSTRAINT fk_34761e0f94a4c7d4 FOREIGN KEY (device_id) REFERENCES device(id) ON DELETE CASCADE;
ALTER TABLE device_subscription DROP CONSTRAINT IF EXISTS fk_d1b3830294a4c7d4,
    ADD CONSTRAINT fk_d1b3830294a4c7d4 FOREIGN KEY (device_id) REFERENCES device(id) ON DELETE CASCADE;
ALTER TABLE vnc_session_history DROP CONSTRAINT IF EXISTS fk_4581ebb194a4c7d4,
    ADD CONSTRAINT fk_4581ebb194a4c7d4 FOREIGN KEY (device_id) REFERENCES device(id) ON DELETE CASCADE;
ALTER TABLE device DROP CONSTRAINT IF EXISTS fk_92fb68e9b6b5fba,
    ADD CONSTRAINT fk_92fb68e9b6b5fba FOREIGN KEY (account_id) REFERENCES account(id) ON DELETE SET NULL;
ALTER TABLE epg_event DROP CONSTRAINT IF EXISTS fk_12e8742672f5a1aa,
    ADD CONSTRAINT fk_12e8742672f5a1aa FOREIGN KEY (channel_id) REFERENCES channel(id) ON DELETE CASCADE;
ALTER TABLE favorite_group_channel DROP CONSTRAINT IF EXISTS fk_f91bb08072f5a1aa,
    ADD CONSTRAINT fk_f91bb08072f5a1aa FOREIGN KEY (channel_id) REFERENCES channel(id) ON DELETE CASCADE;
ALTER TABLE tarif_channel_tag DROP CONSTRAINT IF EXISTS fk_10790e1644b1596f,
    ADD CONSTRAINT fk_10790e1644b1596f FOREIGN KEY (channel_tag_id) REFERENCES channel_tag(id) ON DELETE CASCADE;
