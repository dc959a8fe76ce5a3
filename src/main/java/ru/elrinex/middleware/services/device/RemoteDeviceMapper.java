/*
 * Turns the RemoteDevice carried by an authenticated request into a Device entity. In strict mode
 * getDevice loads or creates the Device by unique ID, refreshes its reported fields and saves it.
 * It also records one DeviceStatOnline row for the current time value if none exists yet. In
 * non-strict mode it only builds an unsaved Device, copying a few links from the stored one. Both
 * paths use getDeviceType, which looks up a DeviceType by name and inserts one when missing. Every
 * write runs inside the transaction opened by getDevice.
 */
package ru.elrinex.middleware.services.device;

import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.transaction.Transactional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceStatOnline;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceStatOnlineRepository;
import ru.elrinex.middleware.repository.DeviceTypeRepository;
import ru.elrinex.middleware.repository.LanguageRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class RemoteDeviceMapper {

    private static final Logger logger = LogManager.getLogger(RemoteDeviceMapper.class);

    /**
     * Matches a device type name that starts with s or S followed by three digits, such as S410 or
     * s123abc; whether it matches is passed to each new DeviceType row.
     */
    public static final Pattern PATTERN_TVIP_DEVICE_TYPE = Pattern.compile("^([sS])(\\d{3})(.*)");

    private DeviceRepository deviceRepository;
    private DateProvider dateProvider;
    private ProviderRepository providerRepository;
    private LanguageRepository languageRepository;
    private DeviceTypeRepository deviceTypeRepository;
    private DeviceStatOnlineRepository deviceStatOnlineRepository;

    public RemoteDeviceMapper(
        DeviceRepository deviceRepository,
        DateProvider dateProvider,
        ProviderRepository providerRepository,
        LanguageRepository languageRepository,
        DeviceTypeRepository deviceTypeRepository,
        DeviceStatOnlineRepository deviceStatOnlineRepository
    ) {
        this.deviceRepository = deviceRepository;
        this.dateProvider = dateProvider;
        this.providerRepository = providerRepository;
        this.languageRepository = languageRepository;
        this.deviceTypeRepository = deviceTypeRepository;
        this.deviceStatOnlineRepository = deviceStatOnlineRepository;
    }

    /**
     * strictMode chooses between persisting and mapping only. In strict mode remoteDevice must be
     * non-null; only the non-strict branch returns null for a missing connection or unique ID.
     */
    @Transactional
    public Device getDevice(RemoteDevice remoteDevice, boolean strictMode) {
        logger.debug("Converting {} to device.", remoteDevice);
        if (strictMode) {
            String uniqueId = remoteDevice.getUniqueId();
            Integer providerId = remoteDevice.getProviderId();

            // The unique ID is the lookup key. A miss creates a new Device, and this method sets
            // firstOnline only at that creation.
            Device device = deviceRepository.findByUniqueId(uniqueId);
            if (device == null) {
                device = new Device();
                device.setUniqueId(uniqueId);

                // 0 for instant
                device.setFirstOnline(
                        dateProvider.getDatetimeNowWithInterval(0, ChronoUnit.SECONDS));

                // An unknown providerId leaves the provider null; the else-if branch below then
                // retries the lookup on each later strict call until a provider is found.
                Optional<Provider> provider = providerRepository.findById(providerId);
                if (provider.isPresent()) {
                    device.setProvider(provider.get());
                }

                logger.debug("New {} created for {}.", device, provider);
            } else if (device.getProvider() == null) {
                Optional<Provider> provider = providerRepository.findById(providerId);
                if (provider.isPresent()) {
                    device.setProvider(provider.get());
                }

                logger.debug("{} has been set to {}.", provider, device);
            }

            // Reported fields are overwritten on every strict call, for new and existing devices
            // alike, so the row carries the values from the latest request; language is resolved
            // by its code.
            device.setOperationSystem(remoteDevice.getOperationSystem());
            device.setLastFwVer(remoteDevice.getFirmwareVersion());
            device.setUdpxyAddr(remoteDevice.getUdpxyAddress());
            device.setUseNat(remoteDevice.isUseNat());
            device.setMacAddress(remoteDevice.getMacAddress());
            device.setLanguage(languageRepository.findByCode(remoteDevice.getLanguage()));

            // The same Date serves as lastOnline and as the key of the online-stat row, so
            // repeated calls that get an equal value from dateProvider share one stat row.
            Date currentDateRoundedToMinutes = dateProvider.getNowPlusMinute();

            device.setLastOnline(currentDateRoundedToMinutes);
            device.setIpaddr(remoteDevice.getRemoteAddr());
            device.setDeviceType(getDeviceType(remoteDevice));

            // The instance returned by save is used from here on, both for the stat query and as
            // the result.
            device = deviceRepository.save(device);

            logger.debug("{} updated at {}", device, currentDateRoundedToMinutes);

            // store it to stats
            DeviceStatOnline deviceStatOnline = deviceStatOnlineRepository
                    .findFirstByDeviceAndDateEquals(device, currentDateRoundedToMinutes);

            // At most one stat row is written per device and time value; an existing row is left
            // unchanged.
            if (deviceStatOnline == null) {
                deviceStatOnline = new DeviceStatOnline(device, currentDateRoundedToMinutes);
                deviceStatOnlineRepository.save(deviceStatOnline);
                logger.debug("{} created and stored at {}.", deviceStatOnline, currentDateRoundedToMinutes);
            }

            return device;
        } else {
            // Non-strict mode tolerates an absent connection or unique ID by returning null, and
            // it never saves the Device it builds.
            if (remoteDevice == null) {
                return null;
            }

            String uniqueId = remoteDevice.getUniqueId();
            Integer providerId = remoteDevice.getProviderId();

            if (uniqueId == null) {
                return null;
            }

            // A new, unsaved Device object is returned here even when a stored one exists; it
            // carries only the unique ID plus the fields set below.
            Device device = new Device();
            device.setUniqueId(uniqueId);

            Device persistedDevice = deviceRepository.findByUniqueId(uniqueId);

            // For an unknown device only firstOnline and provider are filled; the device type is
            // left unset.
            if (persistedDevice == null) {
                // 0 for instant
                device.setFirstOnline(
                        dateProvider.getDatetimeNowWithInterval(0, ChronoUnit.SECONDS));

                Optional<Provider> provider = providerRepository.findById(providerId);
                if (provider.isPresent()) {
                    device.setProvider(provider.get());
                }
            } else {
                // For a known device, account, provider and provisioning scheme come from the
                // stored row while the type comes from the request. getDeviceType may still insert
                // a new DeviceType even though the Device itself is not saved.
                DeviceType deviceType = getDeviceType(remoteDevice);

                device.setAccount(persistedDevice.getAccount());
                device.setDeviceType(deviceType);
                device.setProvider(persistedDevice.getProvider());
                device.setProvisioningScheme(persistedDevice.getProvisioningScheme());
            }

            return device;
        }
    }

    /**
     * Looks up the reported type name exactly. A name not yet stored is inserted with the pattern
     * flag, so S200 gives true and box1 gives false. The saved entity is returned, so later calls
     * find it.
     */
    private DeviceType getDeviceType(RemoteDevice remoteDevice) {
        String deviceTypeName = remoteDevice.getDeviceType();

        DeviceType deviceType = deviceTypeRepository.findByDeviceType(deviceTypeName);

        if (deviceType == null) {
            Matcher m = PATTERN_TVIP_DEVICE_TYPE.matcher(deviceTypeName);
            return deviceTypeRepository.save(new DeviceType(deviceTypeName, m.find()));
        } else {
            return deviceType;
        }
    }

}
