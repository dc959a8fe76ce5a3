/*
 * Runs report and data-warehouse SQL through a named-parameter JDBC template. PebTemplateService
 * reads each SQL text once after construction and stores it in a field, so every query or update
 * method depends on postConstruct having run; before that the fields are null. Read methods return
 * one map per row keyed by column name, except the two month-list queries, which return a single
 * column per row. The insert and init methods only execute their statements and ignore the update
 * count.
 */
package ru.elrinex.middleware.repository.jdbc;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

import ru.elrinex.middleware.services.search.PebTemplateService;

@Repository
public class ReportRepository {

    private final NamedParameterJdbcTemplate jdbcTemplate;
    private final PebTemplateService pebTemplateService;

    /**
     * Each field holds the text of one SQL resource; it is set only in postConstruct and not
     * changed afterwards.
     */
    private String sqlChannelStat;
    private String sqlDeviceType;
    private String sqlAccountAuditCompute;
    private String sqlAccountTariffByProvider;
    private String sqlAccountByRightHolder;
    private String sqlDwhAccountAuditInitial;
    private String sqlDwhAccountTariffInsert;

    @Autowired
    public ReportRepository(
            NamedParameterJdbcTemplate jdbcTemplate,
            PebTemplateService pebTemplateService) {
        this.jdbcTemplate = jdbcTemplate;
        this.pebTemplateService = pebTemplateService;
    }

    /**
     * Runs after dependency injection, when pebTemplateService is available, so each resource is
     * fetched once per bean instead of on every call.
     */
    @PostConstruct
    public void postConstruct() {
        sqlChannelStat = pebTemplateService.getResource("sql/report/channel-stat.sql");
        sqlDeviceType = pebTemplateService.getResource("sql/report/device-type.sql");
        sqlAccountAuditCompute = pebTemplateService.getResource("sql/report/dwh-account-audit-compute.sql");
        sqlAccountTariffByProvider = pebTemplateService.getResource("sql/report/account-tariff-by-provider.sql");
        sqlAccountByRightHolder = pebTemplateService.getResource("sql/report/account-by-right-holder.sql");
        sqlDwhAccountAuditInitial = pebTemplateService.getResource("sql/report/dwh-account-audit-initial.sql");
        sqlDwhAccountTariffInsert = pebTemplateService.getResource("sql/report/dwh-account-tariff-insert.sql");
    }

    /**
     * The channelIds set is bound as one named parameter, which the named-parameter template
     * expands into a list of placeholders, so the SQL can use it inside an IN clause.
     */
    public List<Map<String, Object>> getChannelViewStatisticsPerProvider(Integer providerId, Set<Long> channelIds, LocalDateTime dateStart, LocalDateTime dateEnd) {
        return jdbcTemplate.query(sqlChannelStat, new MapSqlParameterSource("providerId", providerId).addValue("channelIds", channelIds).addValue("dateStart", dateStart).addValue("dateEnd", dateEnd), new ColumnMapRowMapper());
    }

    public List<Map<String, Object>> getDeviceTypeStatisticsPerProvider(Integer providerId) {
        return jdbcTemplate.query(sqlDeviceType, new MapSqlParameterSource("providerId", providerId), new ColumnMapRowMapper());
    }

    /**
     * Both audit statements bind their timestamp under the same name, date, so both SQL resources
     * must refer to :date.
     */
    public void insertAccountAuditCompute(OffsetDateTime date) {
        jdbcTemplate.update(sqlAccountAuditCompute, new MapSqlParameterSource("date", date));
    }

    public void initDwhAccountAudit(OffsetDateTime offsetDateTime) {
        jdbcTemplate.update(sqlDwhAccountAuditInitial, new MapSqlParameterSource("date", offsetDateTime));
    }

    public List<Map<String, Object>> getAccountByRightHolder(long rightHolderId, OffsetDateTime firstDayOfMonth) {
        return jdbcTemplate.query(sqlAccountByRightHolder,
                new MapSqlParameterSource("rightHolderId", rightHolderId).addValue("firstDayOfMonth", firstDayOfMonth),
                new ColumnMapRowMapper());
    }

    public List<Map<String, Object>> getAccountByProvider(long providerId, OffsetDateTime firstDayOfMonth) {
        return jdbcTemplate.query(sqlAccountTariffByProvider,
                new MapSqlParameterSource("providerId", providerId).addValue("firstDayOfMonth", firstDayOfMonth),
                new ColumnMapRowMapper());
    }

    /**
     * Returns each distinct month in dwh_account_tariff, newest first. created is formatted to the
     * first day of its month and cast back, so a row created on the 17th at 14:30 yields the 1st
     * of that month at midnight. Rows with a null provider_id are included for every providerId.
     */
    public List<Timestamp> getDateAccountByProvider(long providerId) {
        return jdbcTemplate.query("SELECT DISTINCT CAST(to_char(created, 'YYYY-MM-01') AS timestamp) FROM dwh_account_tariff WHERE provider_id is null OR provider_id = :providerId ORDER BY 1 DESC",
                new MapSqlParameterSource("providerId", providerId),
                new SingleColumnRowMapper<>()
                );
    }

    /**
     * Unlike the provider variant, created is returned as stored, without truncation to the month,
     * and rows with a null right holder are not matched.
     */
    public List<Timestamp> getDateAccountByRightHolder(long rightHolderId) {
        return jdbcTemplate.query("SELECT DISTINCT created FROM dwh_right_holder_account WHERE right_holder_id = :rightHolderId ORDER BY 1 DESC",
                new MapSqlParameterSource("rightHolderId", rightHolderId),
                new SingleColumnRowMapper<>()
        );
    }

    /**
     * The calculation time and the first instant of the month are bound under separate names, and
     * the insert SQL must use both of them.
     */
    public void insertDwhAccountTariff(OffsetDateTime calculateDateTime, OffsetDateTime firstDateTimeOfMonth) {
        jdbcTemplate.update(sqlDwhAccountTariffInsert, new MapSqlParameterSource("calculateDateTime", calculateDateTime)
                .addValue("firstDateTimeOfMonth", firstDateTimeOfMonth));
    }

}
