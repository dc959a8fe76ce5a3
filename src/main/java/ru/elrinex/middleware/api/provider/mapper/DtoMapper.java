/*
 * Generic contract of the provider API mappers, with the nested DTOs chosen per call and updates
 * applied in place.
 */
package ru.elrinex.middleware.api.provider.mapper;

import java.util.Set;

import org.mapstruct.Context;
import org.mapstruct.MappingTarget;

/**
 * Maps an entity of the provider API to its DTO and back. toDto fills a DTO's {@code ..._dto} fields only
 * when include names them; update never takes the id from the DTO.
 */
public interface DtoMapper<E, D> {

    D toDto(E entity, @Context Set<String> include);

    void update(D dto, @MappingTarget E entity);
}
