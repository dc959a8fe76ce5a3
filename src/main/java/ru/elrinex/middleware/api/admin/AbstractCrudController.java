/*
 * Gives each admin entity controller the list, get, save and delete endpoints of CrudResource over
 * a BaseRepository, so a subclass supplies only its path, its repository and any overrides. The
 * entity type is read from the subclass's first generic argument at construction. list turns a GXT
 * load config into a JPA Specification, a Sort and a page request before querying. The paged
 * result carries the client's own offset back.
 */
package ru.elrinex.middleware.api.admin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import javax.persistence.Transient;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadResultBean;

import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.server.annotation.SerializationAs.SerializationMode;
import ru.elrinex.gxt.shared.CrudResource;
import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.spring.data.KeyOpValueSpecificationBuilder;
import ru.elrinex.support.utils.TvipUtils;

/**
 * The admin CRUD of one entity. A list page is filtered by the load config's filters (joined with
 * AND) and by its quick search text, matched against every stored text field of the entity (joined
 * with OR), then sorted and paged. The offset is taken as a multiple of the limit, as the paging
 * tool bar sends it.
 */
public abstract class AbstractCrudController<T, ID extends Serializable, R extends BaseRepository<T, ID>>
        implements CrudResource<T, ID> {

    /**
     * The subclass's repository, used for every read and write.
     */
    protected final R repository;

    /**
     * The concrete entity class, used to map client field names and to collect the fields that
     * quick search covers.
     */
    protected final Class<T> entityClass;

    protected AbstractCrudController(R repository) {
        this.repository = repository;
        // ClassUtils.getUserClass strips a CGLIB proxy subclass, such as one made for
        // @Transactional, so the generic argument is read from the real controller.
        this.entityClass = TvipUtils.getGenericClass(ClassUtils.getUserClass(getClass()), 0);
    }

    @Override
    @PostMapping("/list")
    @SerializationAs(SerializationMode.LIST)
    public PagingLoadResultBean<T> list(@RequestBody LoadConfigBean loadConfig) {
        // The filters and the search disjunction are combined with AND, so a row must pass every
        // filter and also match the query in at least one text field.
        Specification<T> specification = Specifications.where(filter(loadConfig)).and(quickSearch(entityClass, loadConfig.getQuery()));
        Sort sort = Sort.unsorted();
        for (SortInfo sortInfo : loadConfig.getSortInfo()) {
            // Each sort field is passed through getEntityAnnotatedClass with the entity class
            // before use, and the sorts chain in the order received, with the first as the primary
            // sort.
            String property = TvipUtils.getEntityAnnotatedClass(sortInfo.getSortField(), entityClass);
            sort = sort.and(Sort.by(sortInfo.getSortDir() == SortDir.DESC ? Sort.Direction.DESC : Sort.Direction.ASC, property));
        }
        int limit = loadConfig.getLimit();
        // A limit of zero or less turns paging off: every matching row comes back, the total is
        // the list size, and the offset is 0.
        if (limit <= 0) {
            List<T> all = repository.findAll(specification, sort);
            return new PagingLoadResultBean<>(all, all.size(), 0);
        }
        // Integer division: offset 50 with limit 25 gives page 2, while offset 30 with limit 25
        // gives page 1 (rows 25 to 49) and still reports offset 30.
        Pageable pageable = PageRequest.of(loadConfig.getOffset() / limit, limit, sort);
        Page<T> page = repository.findAll(specification, pageable);
        // getTotalElements returns a long, which is narrowed to int here.
        return new PagingLoadResultBean<>(page.getContent(), (int) page.getTotalElements(), loadConfig.getOffset());
    }

    private Specification<T> filter(LoadConfigBean loadConfig) {
        KeyOpValueSpecificationBuilder<T> builder = new KeyOpValueSpecificationBuilder<>();
        for (FilterConfig filter : loadConfig.getFilters()) {
            String comparison = filter.getComparison();
            // A null comparison or "on" becomes equality; any other value is handed to the builder
            // as the operator.
            builder.with(TvipUtils.getEntityAnnotatedClass(filter.getField(), entityClass),
                    comparison == null || "on".equals(comparison) ? "=" : comparison, filter.getValue());
        }
        return builder.build();
    }

    /**
     * Public and static so that other code can build the same search for any entity class; a null
     * or blank query adds no conditions.
     */
    public static <T> Specification<T> quickSearch(Class<T> entityClass, String query) {
        KeyOpValueSpecificationBuilder<T> builder = new KeyOpValueSpecificationBuilder<>(KeyOpValueSpecificationBuilder.Strategy.OR);
        if (query != null && !query.trim().isEmpty()) {
            // Walks up the superclass chain so that String fields declared on base classes are
            // searched too, stopping before Object.
            for (Class<?> type = entityClass; type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
                            && !field.isAnnotationPresent(Transient.class)) {
                        // The query is trimmed before use, so "  news " is searched as "news",
                        // with the "~" operator against the field name.
                        builder.with(field.getName(), "~", query.trim());
                    }
                }
            }
        }
        return builder.build();
    }

    @Override
    @GetMapping("/{id}")
    @SerializationAs(SerializationMode.DETAILED)
    public T get(@PathVariable("id") ID id) {
        // A missing id returns null, not 404.
        return repository.findById(id).orElse(null);
    }

    @Override
    @PostMapping
    @SerializationAs(SerializationMode.DETAILED)
    public T save(@RequestBody T entity) {
        // Saves the body as received; subclasses override this to adjust fields first.
        return repository.save(entity);
    }

    @Override
    @DeleteMapping("/{id}")
    public void delete(@PathVariable("id") ID id) {
        repository.deleteById(id);
    }

    @Override
    @DeleteMapping
    public void delete(@RequestBody List<ID> ids) {
        // Each id goes through delete(ID), so an override of the single delete also applies to
        // bulk deletes.
        for (ID id : ids) {
            delete(id);
        }
    }
}
