/*
 * Serves read-only report queries to the admin client. Each handler passes its request parameters
 * straight to ReportRepository and returns its rows or timestamps unchanged. The two monthly
 * account reports first move the given date to the start of its month through firstDayOf, so every
 * date within one month gives the same query. The device type report and both dates lists take
 * only an id.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.repository.jdbc.ReportRepository;

/**
 * The read reports. A month is given as any date in it (yyyy-MM-dd); the dates lists give the
 * months that have computed rows.
 */
@RestController
@RequestMapping("/admin/rest/report")
public class ReportController {

    private final ReportRepository reportRepository;

    public ReportController(ReportRepository reportRepository) {
        this.reportRepository = reportRepository;
    }

    /**
     * provider_id binds to an Integer here but to a long in the account handlers. A missing
     * parameter is rejected before the repository is called, since RequestParam is required by
     * default.
     */
    @GetMapping("/device_type")
    public List<Map<String, Object>> getDeviceTypes(@RequestParam("provider_id") Integer providerId) {
        return reportRepository.getDeviceTypeStatisticsPerProvider(providerId);
    }

    @GetMapping("/account_tariff")
    public List<Map<String, Object>> getAccountTariffs(@RequestParam("provider_id") long providerId,
            @RequestParam("month") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate month) {
        return reportRepository.getAccountByProvider(providerId, firstDayOf(month));
    }

    @GetMapping("/account_tariff/dates")
    public List<Timestamp> getAccountTariffDates(@RequestParam("provider_id") long providerId) {
        return reportRepository.getDateAccountByProvider(providerId);
    }

    @GetMapping("/right_holder_account")
    public List<Map<String, Object>> getRightHolderAccounts(@RequestParam("right_holder_id") long rightHolderId,
            @RequestParam("month") @DateTimeFormat(iso = DateTimeFormat.ISO.DATE) LocalDate month) {
        return reportRepository.getAccountByRightHolder(rightHolderId, firstDayOf(month));
    }

    @GetMapping("/right_holder_account/dates")
    public List<Timestamp> getRightHolderAccountDates(@RequestParam("right_holder_id") long rightHolderId) {
        return reportRepository.getDateAccountByRightHolder(rightHolderId);
    }

    /**
     * Uses the server's default zone: the 17th of a month becomes midnight on the 1st of that
     * month, carrying that zone's offset for that day.
     */
    private static OffsetDateTime firstDayOf(LocalDate month) {
        return month.withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime();
    }
}
