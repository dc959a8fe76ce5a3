package ru.elrinex.spring.data.jpa.repository;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;

public class BasicRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID> implements BasicRepository<T, ID> {
    protected final EntityManager em;

    public BasicRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
        // The same EntityManager handed to the superclass, kept to reach the persistence unit
        // utilities.
        this.em = entityManager;
    }

    @Override
    public ID getId(T entity) {
        // Unchecked cast. ID must match the entity's mapped identifier type, or the caller gets a
        // ClassCastException.
        return (ID) em.getEntityManagerFactory().getPersistenceUnitUtil().getIdentifier(entity);
    }

}
