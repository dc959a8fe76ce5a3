/*
 * A combo box fed by a CRUD resource's list call, keyed by the entities' ids, that shows each
 * entity by its label.
 */
package ru.elrinex.gxt.client.ui.field;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell.TriggerAction;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.widget.core.client.form.ComboBox;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.shared.CrudResource;

/**
 * Chooses one of all the entities of a CRUD resource, shown by a label property. The choices are
 * loaded again each time the field is attached, i.e. each time its editor window opens.
 */
public class EntityComboBox<X> extends ComboBox<X> {

    /**
     * Public field; both the combo's text and its drop-down list come from this provider.
     */
    public final ValueProvider<X, String> label;
    private final ResourceDelegate<? extends CrudResource<X, ?>> resourceDelegate;

    public EntityComboBox(ResourceDelegate<? extends CrudResource<X, ?>> resourceDelegate,
                          ImprovedPropertyAccess<X, ?> properties, ValueProvider<X, String> label) {
        // The store is keyed by id, so entities with the same id share one store entry.
        super(new ListStore<>(properties.key()), label::getValue);
        this.label = label;
        this.resourceDelegate = resourceDelegate;
        // ALL makes the trigger list every choice, not only those matching the typed text.
        setTriggerAction(TriggerAction.ALL);
        // Only a value from the list is accepted; typed text that matches no choice is not kept.
        setForceSelection(true);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Each attach sends one list call with a limit of 0. A failed call leaves the previous
        // choices, and replaceAll drops choices that are no longer on the server.
        resourceDelegate.withCallback(onSuccess((PagingLoadResult<X> result) -> getStore().replaceAll(result.getData())))
                .list(LoadConfigBean.all());
    }
}
