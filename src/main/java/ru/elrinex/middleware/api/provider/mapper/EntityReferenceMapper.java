/*
 * A Spring component that MapStruct mappers call to load related entities by id through JPA.
 */
package ru.elrinex.middleware.api.provider.mapper;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.mapstruct.Named;
import org.mapstruct.TargetType;
import org.springframework.stereotype.Component;

/**
 * Turns a DTO's id of a related entity into that entity; an unknown id gives null.
 */
@Component
public class EntityReferenceMapper {

    /**
     * The name that mappers give in qualifiedByName to select reference.
     */
    public static final String REFERENCE = "reference";

    @PersistenceContext
    private EntityManager entityManager;

    @Named(REFERENCE)
    public <T> T reference(Integer id, @TargetType Class<T> type) {
        // A null id skips the lookup; EntityManager.find returns null for an id with no row.
        return id == null ? null : entityManager.find(type, id);
    }
}
