/*
 * Maps accounts to and from the provider API's AccountDto; MapStruct generates the Spring bean
 * that ProviderAccountController receives.
 */
package ru.elrinex.middleware.api.provider.mapper;

import java.util.Set;

import org.mapstruct.BeanMapping;
import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;

import ru.elrinex.middleware.api.providerapi.dto.AccountDto;
import ru.elrinex.middleware.api.providerapi.dto.ProviderDto;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;

@Mapper(componentModel = "spring", uses = EntityReferenceMapper.class)
public interface AccountDtoMapper extends DtoMapper<Account, AccountDto> {

    /**
     * provider becomes the bare id; the nested provider_dto, built by toProviderDto, is filled
     * only when include holds provider_dto, which only the list endpoint can pass.
     */
    @Override
    @Mapping(target = "remote_custom_field", source = "remoteCustomField")
    @Mapping(target = "provider", source = "provider.id")
    @Mapping(target = "provider_dto", source = "provider", conditionExpression = "java(include.contains(\"provider_dto\"))")
    AccountDto toDto(Account account, @Context Set<String> include);

    /**
     * Only login, remote custom field, enabled and provider are copied; ignoreByDefault keeps id
     * and every other field from being set by a request body.
     */
    @Override
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "login", source = "login")
    @Mapping(target = "remoteCustomField", source = "remote_custom_field")
    @Mapping(target = "enabled", source = "enabled")
    @Mapping(target = "provider", source = "provider", qualifiedByName = EntityReferenceMapper.REFERENCE)
    void update(AccountDto dto, @MappingTarget Account account);

    @Mapping(target = "name", source = "providerName")
    ProviderDto toProviderDto(Provider provider);
}
