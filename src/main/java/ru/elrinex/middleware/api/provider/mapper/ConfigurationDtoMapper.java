/*
 * MapStruct generates a Spring bean that builds a ConfigDto from a Provider; platformProviders is
 * never mapped, so it stays null.
 */
package ru.elrinex.middleware.api.provider.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.model.Provider;

@Mapper(componentModel = "spring")
public interface ConfigurationDtoMapper {

    @Mapping(target = "platformProviders", ignore = true)
    ConfigDto to(Provider provider);
}
