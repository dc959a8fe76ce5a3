/*
 * Device-facing info endpoints: server info for the requesting device, the providers a device may
 * choose from, and the account behind the current device. Each endpoint reads the current
 * connection or device from RemoteDeviceService and the rest from repositories and configuration.
 * It then wraps one result object in an ok envelope. Refusals are thrown as TvipApiExceptions and
 * answered by the package's exception handler.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.Date;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;
import ru.elrinex.middleware.api.tvipapi.dto.ProviderDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.resource.InfoResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.AvailableProviderListResult;
import ru.elrinex.middleware.api.tvipapi.result.ServerInfoResult;
import ru.elrinex.middleware.api.tvipapi.result.UserInfoResult;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.type.PollParameters;
import ru.elrinex.middleware.repository.CasConfigRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.spring.UrlUtils;
import ru.elrinex.support.utils.TvipUtils;

@RestController
public class InfoController implements InfoResource {

    /**
     * Sent as the first value of every server info answer.
     */
    public static final int API_VERSION = 1;

    /**
     * The STOMP endpoint devices connect to when WebSocket support is on.
     */
    public static final String WEBSOCKET_PATH = "/ws";

    /**
     * Read only to build the WebSocket URL from the request's root URL.
     */
    private final HttpServletRequest request;
    private final RemoteDeviceService remoteDeviceService;
    private final ConfigurationService configurationService;
    private final ProviderRepository providerRepository;
    private final CasConfigRepository casConfigRepository;

    public InfoController(HttpServletRequest request, RemoteDeviceService remoteDeviceService,
                          ConfigurationService configurationService, ProviderRepository providerRepository,
                          CasConfigRepository casConfigRepository) {
        this.request = request;
        this.remoteDeviceService = remoteDeviceService;
        this.configurationService = configurationService;
        this.providerRepository = providerRepository;
        this.casConfigRepository = casConfigRepository;
    }

    /**
     * Names the provider the authentication filter detected for the request. Stores the calling
     * device and its online statistics row as a side effect.
     */
    @Override
    @GetMapping({SERVER_INFO_PATH, EXTRA_SERVER_INFO_PATH})
    public TvipApiBasicResponse<ServerInfoResult> serverInfo() {
        RemoteDevice remoteDevice = remoteDeviceService.getDeviceConnection();
        // The provider comes from the id on the connection, not from the device's account.
        Provider provider = providerRepository.getOne(remoteDevice.getProviderId());
        Device device = remoteDeviceService.getCurrentDevice();
        PollParameters poll = remoteDeviceService.getPollParameters(device);
        int interval = configurationService.getDevicePollPeriodInterval();
        String websocketsUrl = configurationService.isWebSocketSupportEnabled()
                ? UrlUtils.getRootUrl(request).replaceFirst("^http", "ws") + WEBSOCKET_PATH : null;
        // One clock reading serves both the server time and the time zone offset, so the two agree
        // even at a daylight saving switch.
        long now = System.currentTimeMillis();
        // getOffset gives milliseconds including daylight saving, and dividing by 1000 gives
        // seconds: three hours east of UTC is 10800000 ms, sent as 10800. Every CAS config row is
        // listed, not only those tied to this provider.
        return new TvipApiBasicResponse<>(new ServerInfoResult(API_VERSION, provider.getProviderName(), provider.getId(),
                TvipUtils.toUnixTime(new Date(now)), remoteDeviceService.isDeviceAuthorized(), interval,
                new PollDto(poll.getInterval(), poll.getTimeSlot()), TimeZone.getDefault().getOffset(now) / 1000,
                remoteDevice.getRemoteAddr(),
                casConfigRepository.findAll().stream().map(c -> new CasConfigDto(c.getId(), c.getName())).collect(Collectors.toList()),
                websocketsUrl, true, 300));
    }

    @Override
    @GetMapping(PROVIDERS_PATH)
    public TvipApiBasicResponse<AvailableProviderListResult> getAvailableProviderList() {
        // Only providers that are both enabled and marked for the list appear; an empty list still
        // comes back ok.
        return new TvipApiBasicResponse<>(new AvailableProviderListResult(providerRepository.findAllByEnabledTrueAndDisplayInProviderListTrue()
                .stream().map(this::toProviderDto).collect(Collectors.toList())));
    }

    /**
     * Builds the device API's ProviderDto, not the provider API class of the same name, from the
     * id and provider name.
     */
    private ProviderDto toProviderDto(Provider provider) {
        ProviderDto dto = new ProviderDto();
        dto.id = provider.getId();
        dto.name = provider.getProviderName();
        return dto;
    }

    @Override
    @GetMapping(USER_INFO_PATH)
    public TvipApiBasicResponse<UserInfoResult> userInfo() {
        // The request's device must be bound to an account; an unbound device gets 404.
        Account account = remoteDeviceService.getCurrentDevice().getAccount();
        if (account == null) {
            throw new TvipApiNotFoundException("Account not found");
        }
        return new TvipApiBasicResponse<>(new UserInfoResult(account.getId(), account.getLogin(), account.getFullname(),
                account.getProvider() == null ? null : account.getProvider().getId()));
    }
}
