/*
 * A dual list field whose left side holds every entity of a CRUD resource except the chosen ones;
 * the field's value is the right side.
 */
package ru.elrinex.gxt.client.ui.field;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.google.gwt.cell.client.TextCell;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.widget.core.client.form.DualListField;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Chooses some of all the entities of a CRUD resource, shown by a label property; the chosen ones
 * are on the right. The choices are loaded each time the field is attached. Entities are matched
 * by key, as the chosen ones come from another load than the choices.
 */
public class EntityDualListField<X> extends DualListField<X, String> {

    private final ResourceDelegate<? extends CrudResource<X, ?>> resourceDelegate;
    /**
     * Holds every entity from the last load. It is empty until a load answers, so a value set
     * before then leaves the left side empty.
     */
    private List<X> all = new ArrayList<>();

    public EntityDualListField(ResourceDelegate<? extends CrudResource<X, ?>> resourceDelegate,
                               ImprovedPropertyAccess<X, ?> properties, ValueProvider<X, String> label) {
        super(new ListStore<>(properties.key()), new ListStore<>(properties.key()), label, new TextCell());
        this.resourceDelegate = resourceDelegate;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        resourceDelegate.withCallback(onSuccess((PagingLoadResult<X> result) -> {
            all = result.getData();
            // Sets the current value again so the left side is rebuilt from the fresh list,
            // without the chosen entities.
            setValue(getValue());
        })).list(LoadConfigBean.all());
    }

    @Override
    public List<X> getValue() {
        // Returns a copy, so the caller can change it without moving entries in the field.
        return new ArrayList<>(getToStore().getAll());
    }

    @Override
    public void setValue(List<X> value) {
        // A null value clears the chosen side.
        getToStore().replaceAll(value == null ? new ArrayList<>() : value);
        // findModel matches by store key, which is the id. Example: with entities 1, 2 and 3
        // loaded and 2 chosen, the left side shows 1 and 3, even if the chosen 2 is a different
        // object.
        getFromStore().replaceAll(all.stream().filter(item -> getToStore().findModel(item) == null)
                .collect(Collectors.toList()));
    }
}
