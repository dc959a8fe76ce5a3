/*
 * Derives a stored device's access rights from its account and provider at the moment of the call,
 * querying the repositories again on each call.
 */
package ru.elrinex.middleware.services.device;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.ProviderFreeChannelRepository;

/**
 * What a stored device may do: it is authorized while bound to an enabled account with a
 * subscription running now, and gets free channels when its provider has any.
 */
@Component
public class DeviceStatusResolver {

    private final AccountRepository accountRepository;
    private final ProviderFreeChannelRepository providerFreeChannelRepository;

    public DeviceStatusResolver(AccountRepository accountRepository, ProviderFreeChannelRepository providerFreeChannelRepository) {
        this.accountRepository = accountRepository;
        this.providerFreeChannelRepository = providerFreeChannelRepository;
    }

    public boolean isDeviceAuthorizedByState(Device device) {
        Account account = device.getAccount();
        // Short-circuits: a missing or disabled account returns false without a query. Otherwise
        // the ids of all accounts active now are loaded and searched, on every call.
        return account != null && account.isEnabled() && accountRepository.findAllActiveForNow().contains(account.getId());
    }

    public boolean isDeviceFreeChannelAccessGrantedByState(Device device) {
        // A device without a provider is refused without querying the free-channel repository.
        return device.getProvider() != null && providerFreeChannelRepository.existsByProvider(device.getProvider());
    }
}
