-- Tables that only native SQL uses; run after Hibernate has made the entity tables.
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
