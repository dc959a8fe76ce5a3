/*
 * Admin CRUD for accounts, with a save that keeps device ownership in step with the edited
 * account. The whole save runs in one transaction. It hashes the PIN, points each subscription
 * back at the account, saves the account without its devices, and then detaches or attaches
 * devices against the saved instance. Every other endpoint comes unchanged from the shared CRUD
 * base.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.server.annotation.SerializationAs.SerializationMode;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.support.utils.TvipUtils;

@RestController
@RequestMapping(AccountResource.PATH)
@JsonViewCrudInfo(detailedClass = Account.FullView.class)
public class AccountController extends AbstractCrudController<Account, Integer, AccountRepository> implements AccountResource {

    private final DeviceRepository deviceRepository;

    public AccountController(AccountRepository repository, DeviceRepository deviceRepository) {
        super(repository);
        this.deviceRepository = deviceRepository;
    }

    /**
     * Stores a new PIN as its MD5. The subscriptions and devices arrive without their account: each
     * gets it here, and a device no longer listed is taken off the account.
     */
    @Override
    @PostMapping
    @SerializationAs(SerializationMode.DETAILED)
    @Transactional
    public Account save(@RequestBody Account account) {
        // A null or empty PIN leaves pinMd5 on the incoming object as it is.
        if (account.getPin() != null && !account.getPin().isEmpty()) {
            account.setPinMd5(TvipUtils.md5(account.getPin()));
            // The plain PIN is cleared so that it does not reach the repository.
            account.setPin(null);
        }
        account.getAccountSubscriptions().forEach(subscription -> subscription.setAccount(account));
        List<Device> devices = account.getDevices();
        // The account does not own its devices: they are saved on their own below
        account.setDevices(new ArrayList<>());
        // The saved instance is the one the devices are linked to below.
        Account saved = repository.save(account);
        // A new device with a null id puts null into the set, which matches none of the stored
        // devices.
        Set<Integer> listed = devices.stream().map(Device::getId).collect(Collectors.toSet());
        // These are managed entities inside the transaction, so a device given a null account is
        // written on commit without an explicit save.
        for (Device device : deviceRepository.findByAccount(saved)) {
            if (!listed.contains(device.getId())) {
                device.setAccount(null);
            }
        }
        // Example: with stored devices 1 and 2 and listed devices 2 and 3, device 1 loses the
        // account while 2 and 3 get it.
        devices.forEach(device -> device.setAccount(saved));
        // The saved devices are put back on the returned account so that the response shows the
        // current list.
        saved.setDevices(devices.stream().map(deviceRepository::save).collect(Collectors.toList()));
        return saved;
    }
}
