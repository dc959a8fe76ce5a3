/*
 * Converts ConfigItem entities to DTOs through a MapStruct-generated Spring bean. toDtos maps each
 * element through toDto.
 */
package ru.elrinex.middleware.api.admin.mapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.model.ConfigItem;

@Mapper(componentModel = "spring", uses = ConfigItemCustomMapper.class)
public interface ConfigItemMapper {

    /**
     * valueType is computed from the item's name by ConfigItemCustomMapper rather than copied.
     */
    @Mapping(target = "valueType", source = "name", qualifiedByName = ConfigItemCustomMapper.GET_VALUE_TYPE)
    ConfigItemDto toDto(ConfigItem configItem);

    List<ConfigItemDto> toDtos(List<ConfigItem> configItems);
}
