/*
 * Exposes the provider API's device endpoints, keeping the inherited get, create, update and
 * delete scoped to the caller's provider. Its list forwards account, device type, unique id,
 * remote custom field and provider query parameters as filter pairs. On create and update, assign
 * rejects a device whose account lies outside the caller's provider before stamping that provider
 * on the device.
 */
package ru.elrinex.middleware.api.provider.controller;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

import ru.elrinex.middleware.api.provider.AbstractProviderApiController;
import ru.elrinex.middleware.api.provider.mapper.DeviceDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.api.providerapi.resource.DeviceResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.DeviceRepository;

@RestController
@RequestMapping(DeviceResource.PATH)
public class ProviderDeviceController extends AbstractProviderApiController<Device, DeviceDto> implements DeviceResource {

    public ProviderDeviceController(DeviceRepository repository, DeviceDtoMapper mapper) {
        super(repository, mapper);
    }

    @Override
    @GetMapping
    public ListResponse<DeviceDto> list(@RequestParam(value = "start", required = false) Long start,
                                        @RequestParam(value = "limit", required = false) Integer limit,
                                        @RequestParam(value = "sort", required = false) List<String> sort,
                                        @RequestParam(value = "account", required = false) Integer account,
                                        @RequestParam(value = "device_type", required = false) Integer device_type,
                                        @RequestParam(value = "unique_id", required = false) String unique_id,
                                        @RequestParam(value = REMOTE_CUSTOM_FIELD_PARAM, required = false) String remote_custom_field,
                                        @RequestParam(value = "provider", required = false) Integer provider,
                                        @RequestParam(value = "include", required = false) List<String> include,
                                        @RequestParam(value = "quick_search", required = false) String quickSearch) {
        // Pair order does not matter; each non-null value adds one equality condition, so
        // account=7 adds an equality on the account property within the caller's scope.
        return list(start, limit, sort, include, quickSearch, "account", account, "device_type", device_type,
                "unique_id", unique_id, REMOTE_CUSTOM_FIELD_PARAM, remote_custom_field, "provider", provider);
    }

    /**
     * A device may be bound only to an account of its own provider.
     */
    @Override
    protected void assign(Device device, Provider provider) {
        // The account was set from the DTO by the mapper, which runs before assign; a device with
        // no account passes, and a global admin never reaches this check, since assign needs a
        // provider. The comparison uses Provider.equals.
        if (device.getAccount() != null && !provider.equals(device.getAccount().getProvider())) {
            // Answers 404 as for an unknown account, matching the status findOwn gives for another
            // provider's rows; the throw comes before repository.save, so nothing is stored.
            throw new ResponseStatusException(HttpStatus.NOT_FOUND, "No account " + device.getAccount().getId());
        }
        device.setProvider(provider);
    }
}
