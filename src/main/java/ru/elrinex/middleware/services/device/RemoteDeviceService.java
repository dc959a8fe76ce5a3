/*
 * Serves the request-scoped view of the calling device, read from the
 * RemoteDeviceAuthenticationToken held in Spring Security's context. Role checks, auth state and
 * getDeviceConnection read that token directly, while getCurrentDevice passes its RemoteDevice to
 * RemoteDeviceMapper to obtain a Device. One SecureRandom instance backs both auth key and
 * activation token generation. makeRemoteConnection caches a merged RemoteDevice in
 * EntityCacheStorage and then publishes DeviceRegistered. generateTimeSlot and getPollParameters
 * give each device a poll value that stays the same for its unique ID.
 */
package ru.elrinex.middleware.services.device;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.servlet.ServletRequest;
import javax.transaction.Transactional;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.result.DeviceAuthState;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.event.device.DeviceRegistered;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.model.type.PollParameters;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.provider.ProviderMatch;
import ru.elrinex.middleware.services.provider.ProviderResolverService;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

@Service
public class RemoteDeviceService {

    private static final Logger logger = LogManager.getLogger(RemoteDeviceService.class);

    private final SecureRandom secureRandom = new SecureRandom();

    public static final int activationTokenLength = 8;

    private final ApplicationEventPublisher eventPublisher;
    private final ProviderResolverService providerResolverService;
    private final ConfigurationService configurationService;
    private final RemoteDeviceMapper remoteDeviceMapper;
    private final EntityCacheStorage entityCacheStorage;

    @Autowired
    public RemoteDeviceService(
            ApplicationEventPublisher eventPublisher,
            ProviderResolverService providerResolverService,
            ConfigurationService configurationService,
            RemoteDeviceMapper remoteDeviceMapper,
            EntityCacheStorage entityCacheStorage
    ) {
        this.eventPublisher = eventPublisher;
        this.providerResolverService = providerResolverService;
        this.configurationService = configurationService;
        this.remoteDeviceMapper = remoteDeviceMapper;
        this.entityCacheStorage = entityCacheStorage;
        secureRandom.generateSeed(20);
    }

    /**
     * Delegates to ProviderResolverService and returns null when no provider matches the request.
     */
    public Provider lookupProvider(ServletRequest request) {
        ProviderMatch providerMatch = providerResolverService.lookupProvider(request);

        if (providerMatch == null) {
            return null;
        } else {
            return providerMatch.getProvider();
        }
    }

    /**
     * The interval comes from configuration and is the same for every device; only the time slot
     * fraction varies, derived from the unique ID.
     */
    public PollParameters getPollParameters(Device device) {
        int interval = configurationService.getDevicePollPeriodInterval();
        float timeSlot = generateTimeSlot(device.getUniqueId());
        return new PollParameters(interval, timeSlot);
    }

    /**
     * Appends 20 random bytes, decoded as UTF-8 text, to the unique ID and hashes the result with
     * MD5. This gives a 32-character lowercase hex string that differs on each call.
     */
    public String generateDeviceAuthKey(Device device) {
        byte[] bytes = new byte[20];
        secureRandom.nextBytes(bytes);
        return DigestUtils.md5Hex(
            device.getUniqueId() + StringUtils.toEncodedString(bytes, Charset.forName("UTF8"))
        );
    }

    /**
     * Builds an activationTokenLength-character token, 8 here, by drawing each character
     * independently from the 62 letters and digits.
     */
    public String generateActivationToken() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder tokenBuilder = new StringBuilder();

        for (int i = 0; i < activationTokenLength; ++i) {
            int position = secureRandom.nextInt(alphabet.length());
            tokenBuilder.append(alphabet.charAt(position));
        }

        return tokenBuilder.toString();
    }

    /**
     * Strict by default, so the caller must be authenticated with a device token.
     */
    public RemoteDevice getDeviceConnection() {
        return getDeviceConnection(true);
    }

    /**
     * The cast requires any authentication present to be a RemoteDeviceAuthenticationToken.
     * Non-strict mode also accepts no authentication and returns null, whereas strict mode
     * dereferences the token unconditionally.
     */
    public RemoteDevice getDeviceConnection(boolean strictMode) {
        RemoteDeviceAuthenticationToken token = (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();

        if (strictMode) {
            return token.getPrincipal();
        } else {
            return token == null ? null : token.getPrincipal();
        }
    }

    /**
     * Packs the token's authorities and its RemoteDevice together; like the role checks below, it
     * requires an authenticated device token.
     */
    public DeviceAuthState getDeviceAuthState() {
        RemoteDeviceAuthenticationToken token =
                (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();


        return new DeviceAuthState(token.getAuthorities(), token.getPrincipal());
    }

    /**
     * Each role check compares authorities by the Role enum constant's name, so a granted
     * authority string must equal that name exactly to count.
     */
    public boolean isDeviceAnonymous() {
        RemoteDeviceAuthenticationToken token =
                (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();

        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_DEVICE_ANONYMOUS.name()));
    }

    public boolean isDeviceBlocked() {
        RemoteDeviceAuthenticationToken token =
                (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();

        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_DEVICE_BLOCKED.name()));
    }

    public boolean isDeviceAuthorized() {
        RemoteDeviceAuthenticationToken token =
                (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();

        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_DEVICE_AUTHORIZED.name()));
    }

    public boolean isDeviceFreeChannelAccessGranted() {
        RemoteDeviceAuthenticationToken token =
                (RemoteDeviceAuthenticationToken) SecurityContextHolder.getContext().getAuthentication();

        return token.getAuthorities().contains(new SimpleGrantedAuthority(Role.ROLE_FREE_CHANNEL_TARIFF_ENABLED.name()));
    }

    /**
     * Transactional boundary for the mapper call; strict mode means the Device is created or
     * updated and saved.
     */
    @Transactional
    public Device getCurrentDevice() {
        return getDevice(true);
    }

    @Transactional
    public Device getCurrentDevice(boolean strictMode) {
        return getDevice(strictMode);
    }

    /**
     * The same flag governs both fetching the connection and mapping it, so non-strict null
     * handling covers the whole chain.
     */
    private Device getDevice(boolean strictMode) {
        RemoteDevice remoteDevice = getDeviceConnection(strictMode);
        return remoteDeviceMapper.getDevice(remoteDevice, strictMode);
    }

    // Получение слота для опроса.
    // Слот вычисляется из суммы кодов символов идентификатора устройства.
    public float generateTimeSlot(String deviceId) {
        // Starting at 1 and keeping the last two digits yields a value from 0.00 to 0.99. For
        // example, AB gives 1 + 65 + 66 = 132, hence 0.32, and an empty ID gives 0.01.
        int timeSlot = 1;

        for (char i : deviceId.toCharArray()) {
            timeSlot += i;
        }

        return ((float) (timeSlot % 100)) / 100;
    }

    /**
     * Merges the persisted Device with the incoming RemoteDevice into a new cache entry; the
     * DeviceRegistered event is published only after that entry is in the cache.
     */
    public void makeRemoteConnection(RemoteDevice remoteDevice, Device device) {
        logger.debug("Making the connection for {} by using {}.", remoteDevice, device);
        RemoteDevice newRemoteDevice = new RemoteDevice(device, remoteDevice);
        entityCacheStorage.putRemoteDevice(newRemoteDevice);
        logger.debug("Connection for {} has been prepared.", newRemoteDevice);
        eventPublisher.publishEvent(new DeviceRegistered(newRemoteDevice.getUniqueId()));
    }
}
