/*
 * Channel admin CRUD plus a report of the most popular channels. getTopPopularChannels narrows the
 * channel set to what the current admin may see. It then asks ReportRepository for view statistics
 * over the last day and maps the first rows to ChannelsViewStat.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.repository.ChannelRepository;
import ru.elrinex.middleware.repository.jdbc.ReportRepository;
import ru.elrinex.middleware.security.AdminAuthenticationResolver;

@RestController
@RequestMapping(ChannelResource.PATH)
@JsonViewCrudInfo(detailedClass = Channel.FullView.class)
public class ChannelController extends AbstractCrudController<Channel, Integer, ChannelRepository> implements ChannelResource {

    private final ReportRepository reportRepository;

    public ChannelController(ChannelRepository repository, ReportRepository reportRepository) {
        super(repository);
        this.reportRepository = reportRepository;
    }

    @Override
    @GetMapping("/top_popular")
    public List<ChannelsViewStat> getTopPopularChannels(@RequestParam("size") int size) {
        Admin admin = AdminAuthenticationResolver.getAdmin();
        // A global admin gets null, which selects every channel and is passed to the report as no
        // provider; any other admin uses the id of their own provider.
        Integer providerId = admin.isGlobal() ? null : admin.getProvider().getId();
        List<Integer> ids = providerId == null ? repository.findAllChannels() : repository.findAllAvailableForProvider(providerId);
        // An empty id set returns early, so the report query never runs with an empty set.
        if (ids.isEmpty()) {
            return Collections.emptyList();
        }
        // The ids are widened to Long and de-duplicated because the report takes a set of Long.
        Set<Long> channelIds = ids.stream().map(Long::valueOf).collect(Collectors.toSet());
        // The window is the day before now, in the server's default time zone.
        LocalDateTime now = LocalDateTime.now();
        // Keeps the first size rows in the order the report returns them, and a negative size
        // makes limit throw IllegalArgumentException. view_count is read as any Number and
        // converted to long.
        return reportRepository.getChannelViewStatisticsPerProvider(providerId, channelIds, now.minusDays(1), now).stream()
                .limit(size)
                .map(row -> new ChannelsViewStat((String) row.get("name"), ((Number) row.get("view_count")).longValue()))
                .collect(Collectors.toList());
    }
}
