/*
 * MapStruct generates a Spring bean that turns a Device into a DeviceDto and writes a DeviceDto
 * onto an existing Device. On the way it renames camelCase properties to the DTO's snake_case
 * fields. Related device type, provider and account travel as plain ids. On update those ids go
 * back to entities through EntityReferenceMapper, and on read the nested DTOs are built only when
 * the include set asks for them.
 */
package ru.elrinex.middleware.api.provider.mapper;

import java.util.Set;

import org.mapstruct.BeanMapping;
import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;

import ru.elrinex.middleware.api.providerapi.dto.DeviceDto;
import ru.elrinex.middleware.api.providerapi.dto.DeviceTypeDto;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;

/**
 * Online times are dates written as text (ISO 8601 with the server's offset), as DeviceDto keeps them in
 * strings. What the device reports itself (address, firmware, system, online times) is read-only.
 */
@Mapper(componentModel = "spring", uses = {EntityReferenceMapper.class, AccountDtoMapper.class})
public interface DeviceDtoMapper extends DtoMapper<Device, DeviceDto> {

    // Both online-time mappings share this pattern, so changing it changes the text of both
    // fields; XXX prints the offset as +03:00, or Z at zero offset.
    String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    // Each ..._dto condition tests the include set passed as context. For example, include
    // {"account_dto"} fills account_dto while device_type_dto and provider_dto stay null. The
    // plain id fields are mapped whatever include holds, and each is null when its relation is
    // null.
    @Override
    @Mapping(target = "mac", source = "macAddress")
    @Mapping(target = "unique_id", source = "uniqueId")
    @Mapping(target = "remote_custom_field", source = "remoteCustomField")
    @Mapping(target = "last_online", source = "lastOnline", dateFormat = DATE_FORMAT)
    @Mapping(target = "last_fw_ver", source = "lastFwVer")
    @Mapping(target = "first_online", source = "firstOnline", dateFormat = DATE_FORMAT)
    @Mapping(target = "use_nat", source = "useNat")
    @Mapping(target = "operation_system", source = "operationSystem")
    @Mapping(target = "udpxy_addr", source = "udpxyAddr")
    @Mapping(target = "device_type", source = "deviceType.id")
    @Mapping(target = "device_type_dto", source = "deviceType", conditionExpression = "java(include.contains(\"device_type_dto\"))")
    @Mapping(target = "provider", source = "provider.id")
    @Mapping(target = "provider_dto", source = "provider", conditionExpression = "java(include.contains(\"provider_dto\"))")
    @Mapping(target = "account", source = "account.id")
    @Mapping(target = "account_dto", source = "account", conditionExpression = "java(include.contains(\"account_dto\"))")
    DeviceDto toDto(Device device, @Context Set<String> include);

    // Because of ignoreByDefault, only the eight targets below are written, and id, firmware,
    // system and online times are left as they are. Relation ids go through
    // EntityReferenceMapper.reference, so an id with no row gives a null relation.
    @Override
    @BeanMapping(ignoreByDefault = true)
    @Mapping(target = "macAddress", source = "mac")
    @Mapping(target = "uniqueId", source = "unique_id")
    @Mapping(target = "remoteCustomField", source = "remote_custom_field")
    @Mapping(target = "useNat", source = "use_nat")
    @Mapping(target = "udpxyAddr", source = "udpxy_addr")
    @Mapping(target = "deviceType", source = "device_type", qualifiedByName = EntityReferenceMapper.REFERENCE)
    @Mapping(target = "provider", source = "provider", qualifiedByName = EntityReferenceMapper.REFERENCE)
    @Mapping(target = "account", source = "account", qualifiedByName = EntityReferenceMapper.REFERENCE)
    void update(DeviceDto dto, @MappingTarget Device device);

    // MapStruct picks this for device_type_dto in toDto; the id is matched by name and
    // DeviceType's deviceType property fills device_type.
    @Mapping(target = "device_type", source = "deviceType")
    DeviceTypeDto toDeviceTypeDto(DeviceType deviceType);
}
