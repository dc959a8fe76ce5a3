/*
 * Keeps the data-warehouse account tables filled through ReportRepository, and asks
 * AccountAuditRepository whether work is already done. The audit is seeded once at startup,
 * recomputed at most once per day under a per-day mark, and the tariff snapshot is inserted on
 * each monthly run.
 */
package ru.elrinex.middleware.services;

import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.repository.audit.AccountAuditRepository;
import ru.elrinex.middleware.repository.jdbc.ReportRepository;

/**
 * Fills the DWH tables: the account audit, started on an empty table and computed daily, and the
 * month's account tariffs, inserted monthly. The properties dwh.account-audit.cron and
 * dwh.account-tariff.cron override the schedules.
 */
@Service
public class DwhService {

    private final ReportRepository reportRepository;
    private final AccountAuditRepository accountAuditRepository;

    public DwhService(ReportRepository reportRepository, AccountAuditRepository accountAuditRepository) {
        this.reportRepository = reportRepository;
        this.accountAuditRepository = accountAuditRepository;
    }

    @EventListener(ApplicationReadyEvent.class)
    public void initAccountAudit() {
        // Only an empty audit table is seeded, so a restart does not seed it again.
        if (accountAuditRepository.count() == 0) {
            reportRepository.initDwhAccountAudit(OffsetDateTime.now());
        }
    }

    /**
     * A run on a day that already has its COMPUTED mark does nothing; otherwise the old mark gives
     * way to today's.
     */
    @Scheduled(cron = "${dwh.account-audit.cron:0 0 1 * * *}")
    @Transactional
    public void computeAccountAudit() {
        // This is midnight of the current day in the JVM's default time zone. For example, a run
        // at 01:00 uses 00:00 of that day, so every run on the same day probes the same date.
        OffsetDateTime today = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS).toOffsetDateTime();
        if (accountAuditRepository.countComputedEvent(Date.from(today.toInstant())) == 0) {
            // Every earlier mark is removed before today's is inserted, and the check, the delete
            // and the insert run in one transaction.
            accountAuditRepository.deleteAllComputedEvent();
            reportRepository.insertAccountAuditCompute(today);
        }
    }

    /**
     * The default cron fields are second 0, minute 10, hour 0 and day 1, which means 00:10 on the
     * first of each month.
     */
    @Scheduled(cron = "${dwh.account-tariff.cron:0 10 0 1 * *}")
    public void insertAccountTariff() {
        ZonedDateTime now = ZonedDateTime.now();
        // Passes the run time and the first day of its month at midnight. For example, a run at
        // 14:30 on the 15th passes 14:30 on the 15th and 00:00 on the 1st.
        reportRepository.insertDwhAccountTariff(now.toOffsetDateTime(), now.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1).toOffsetDateTime());
    }
}
