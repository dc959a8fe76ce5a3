#!/usr/bin/env bash
# Makes sure PostgreSQL runs on 127.0.0.1:5432 and the middleware database and user exist.
set -e
if ! command -v pg_ctlcluster >/dev/null; then
    apt-get update && apt-get install -y postgresql
fi
if ! pg_isready -h 127.0.0.1 -p 5432 -q; then
    pg_ctlcluster --skip-systemctl-redirect "$(ls /etc/postgresql | head -n 1)" main start
    for _ in $(seq 30); do pg_isready -h 127.0.0.1 -p 5432 -q && break; sleep 1; done
fi
psql_su() { if [ "$(id -u)" = 0 ]; then su postgres -c "psql -v ON_ERROR_STOP=1 -qtA -c \"$1\""; else psql -h 127.0.0.1 -U postgres -v ON_ERROR_STOP=1 -qtA -c "$1"; fi; }
[ "$(psql_su "SELECT 1 FROM pg_roles WHERE rolname='middleware'")" = 1 ] || psql_su "CREATE USER middleware PASSWORD 'middleware'"
[ "$(psql_su "SELECT 1 FROM pg_database WHERE datname='middleware'")" = 1 ] || psql_su "CREATE DATABASE middleware OWNER middleware"
