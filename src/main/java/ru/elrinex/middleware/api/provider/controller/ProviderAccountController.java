/*
 * Exposes the provider API's account endpoints at AccountResource.PATH, keeping the inherited get,
 * create, update and delete and adding a filtered list. The list endpoint forwards its query
 * parameters to the inherited list as name/value pairs, and assign stamps the caller's provider on
 * every account it creates or changes.
 */
package ru.elrinex.middleware.api.provider.controller;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractProviderApiController;
import ru.elrinex.middleware.api.provider.mapper.AccountDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.api.providerapi.resource.AccountResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;

@RestController
@RequestMapping(AccountResource.PATH)
public class ProviderAccountController extends AbstractProviderApiController<Account, AccountDto> implements AccountResource {

    /**
     * Spring injects the account repository and the MapStruct-generated AccountDtoMapper; the
     * superclass reads Account from the type arguments.
     */
    public ProviderAccountController(AccountRepository repository, AccountDtoMapper mapper) {
        super(repository, mapper);
    }

    @Override
    @GetMapping
    public ListResponse<AccountDto> list(@RequestParam(value = "start", required = false) Long start,
                                         @RequestParam(value = "limit", required = false) Integer limit,
                                         @RequestParam(value = "sort", required = false) List<String> sort,
                                         @RequestParam(value = "provider", required = false) Integer provider,
                                         @RequestParam(value = "enabled", required = false) Boolean enabled,
                                         @RequestParam(value = LOGIN_FIELD_PARAM, required = false) String login,
                                         @RequestParam(value = REMOTE_CUSTOM_FIELD_PARAM, required = false) String remote_custom_field,
                                         @RequestParam(value = "quick_search", required = false) String quickSearch,
                                         @RequestParam(value = "include", required = false) List<String> include) {
        // Each pair name is both the query parameter name and the DTO field name resolved to an
        // entity property, so the two must stay alike; unset parameters arrive as null and add no
        // condition.
        return list(start, limit, sort, include, quickSearch, "provider", provider, "enabled", enabled,
                LOGIN_FIELD_PARAM, login, REMOTE_CUSTOM_FIELD_PARAM, remote_custom_field);
    }

    @Override
    protected void assign(Account account, Provider provider) {
        // Runs only when the caller is a provider, after the mapper has copied the DTO's provider,
        // so the caller's provider always overrides it.
        account.setProvider(provider);
    }
}
