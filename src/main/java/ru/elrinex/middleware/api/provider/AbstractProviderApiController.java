/*
 * Serves list, get, create, update and delete for one provider-owned entity type, converting
 * entities to DTOs through the injected DtoMapper. Every query starts from own(), which adds a
 * provider.id condition when the caller resolves to a provider, so list and findOwn (and through
 * findOwn get, update and delete) share one scope. Writes go through save, which maps the DTO onto
 * the entity first and only then calls the subclass's assign, so the caller's provider replaces
 * any provider sent in the body. Subclasses bind concrete type arguments, expose their own list
 * endpoint that feeds name/value filter pairs to list, and implement assign.
 */
package ru.elrinex.middleware.api.provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.http.HttpStatus;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.server.ResponseStatusException;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.provider.mapper.DtoMapper;
import ru.elrinex.middleware.api.providerapi.resource.AbstractCrudResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;
import ru.elrinex.spring.data.KeyOpValueSpecificationBuilder;
import ru.elrinex.support.utils.StringUtils;
import ru.elrinex.support.utils.TvipUtils;

/**
 * The provider API's CRUD of one entity that belongs to a provider. A provider (or an admin bound to one)
 * reaches only its own objects: others' answer 404, and what it creates or changes becomes its own. A
 * global admin reaches all. Filter and sort names are the DTO's field names; a page starts at a multiple
 * of its limit.
 */
public abstract class AbstractProviderApiController<E, D> implements AbstractCrudResource<D, Integer> {

    private final BaseRepository<E, Integer> repository;
    private final DtoMapper<E, D> mapper;
    /**
     * Resolved once from the subclass's first type argument; used to create new entities and to
     * resolve quick search and property names.
     */
    private final Class<E> entityClass;

    protected AbstractProviderApiController(BaseRepository<E, Integer> repository, DtoMapper<E, D> mapper) {
        this.repository = repository;
        this.mapper = mapper;
        // ClassUtils.getUserClass steps past a Spring CGLIB proxy subclass, whose own superclass
        // signature carries no type arguments, so a concrete subclass must bind E to a real type.
        this.entityClass = TvipUtils.getGenericClass(ClassUtils.getUserClass(getClass()), 0);
    }

    /**
     * Makes the entity the provider's, after the DTO has been mapped onto it.
     */
    protected abstract void assign(E entity, Provider provider);

    /**
     * Filters come as name/value pairs; a null value filters nothing.
     */
    protected ListResponse<D> list(Long start, Integer limit, List<String> sort, List<String> include, String quickSearch,
            Object... filters) {
        // Starts from the caller's provider scope; each filter adds its condition to this same
        // builder.
        KeyOpValueSpecificationBuilder<E> builder = own();
        // Pairs are read two at a time, so filters must have even length or filters[i + 1] runs
        // past the end; for ("enabled", true, "login", null) only the enabled condition is added.
        for (int i = 0; i < filters.length; i += 2) {
            if (filters[i + 1] != null) {
                // Names are DTO names such as device_type, turned into entity property paths by
                // property() before they reach the query.
                builder.with(property((String) filters[i]), "=", filters[i + 1]);
            }
        }
        // The quick search condition, built for entityClass by the admin CRUD code, is ANDed with
        // the scoped filters.
        Specification<E> specification = Specification.where(builder.build())
                .and(AbstractCrudController.quickSearch(entityClass, quickSearch));
        Sort order = Sort.unsorted();
        // A null sort list means unsorted; each entry is appended after the earlier ones, so the
        // first entry is the primary key.
        for (String field : sort == null ? Collections.<String>emptyList() : sort) {
            // A leading minus means descending: ["-unique_id", "account"] sorts by the unique_id
            // property descending, then by account ascending.
            boolean descending = field.startsWith("-");
            order = order.and(Sort.by(descending ? Sort.Direction.DESC : Sort.Direction.ASC,
                    property(descending ? field.substring(1) : field)));
        }
        // Include names are handed to the mapper for every entity to switch on optional nested
        // parts; null means none.
        Set<String> included = include == null ? Collections.emptySet() : new HashSet<>(include);
        // A missing, zero or negative limit returns every matching row, and the reported total is
        // just the number of rows returned.
        if (limit == null || limit <= 0) {
            List<E> all = repository.findAll(specification, order);
            return new ListResponse<>(toDtos(all, included), all.size());
        }
        // The page index is start / limit rounded down: start 45 with limit 20 gives page 2, rows
        // 40 to 59, so an offset between multiples moves back; a null start means page 0.
        Page<E> page = repository.findAll(specification, PageRequest.of((int) (start == null ? 0 : start / limit), limit, order));
        // The total is the full match count from the paged query, not the size of this page.
        return new ListResponse<>(toDtos(page.getContent(), included), page.getTotalElements());
    }

    @Override
    @GetMapping("/{id}")
    public D get(@PathVariable("id") Integer id) {
        // An id that is missing or belongs to another provider answers 404 through findOwn; the
        // DTO is built with no include names.
        return mapper.toDto(findOwn(id), Collections.emptySet());
    }

    @Override
    @PostMapping
    public D create(@Valid @RequestBody D dto) {
        // A fresh entity from entityClass's no-argument constructor, which save then fills from
        // the DTO.
        return save(BeanUtils.instantiateClass(entityClass), dto);
    }

    @Override
    @PutMapping("/{id}")
    public D update(@PathVariable("id") Integer id, @Valid @RequestBody D dto) {
        // Loading through findOwn first stops a provider from overwriting another provider's row
        // by guessing its id.
        return save(findOwn(id), dto);
    }

    @Override
    @DeleteMapping("/{id}")
    public void delete(@PathVariable("id") Integer id) {
        // The row is deleted only after findOwn found it within the caller's scope, so a foreign
        // id answers 404 and removes nothing.
        repository.delete(findOwn(id));
    }

    private D save(E entity, D dto) {
        // Mapping comes before assign, so assign sees the references the DTO set and its provider
        // replaces any provider the DTO carried.
        mapper.update(dto, entity);
        Provider provider = ProviderAuthenticationResolver.getProvider();
        // With no provider, as for a global admin, the provider mapped from the DTO stays as sent.
        if (provider != null) {
            assign(entity, provider);
        }
        // Returns the DTO of the entity that repository.save returns, without include names.
        return mapper.toDto(repository.save(entity), Collections.emptySet());
    }

    private E findOwn(Integer id) {
        KeyOpValueSpecificationBuilder<E> builder = own();
        // The id condition joins the scope condition, so another provider's row matches nothing
        // and ends in the same 404 as a missing id.
        builder.with("id", "=", id);
        return repository.findOne(builder.build()).orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    private KeyOpValueSpecificationBuilder<E> own() {
        KeyOpValueSpecificationBuilder<E> builder = new KeyOpValueSpecificationBuilder<>();
        Provider provider = ProviderAuthenticationResolver.getProvider();
        if (provider != null) {
            // Scopes by the owning provider's id; without an authenticated provider no condition
            // is added and every row matches.
            builder.with("provider.id", "=", provider.getId());
        }
        return builder;
    }

    private String property(String name) {
        // DTO field names are camel-cased before being resolved against entityClass, so filters
        // and sort keys use the same names as the JSON fields.
        return TvipUtils.getEntityAnnotatedClass(StringUtils.toCamelCase(name), entityClass);
    }

    private List<D> toDtos(List<E> entities, Set<String> include) {
        return entities.stream().map(entity -> mapper.toDto(entity, include)).collect(Collectors.toList());
    }
}
