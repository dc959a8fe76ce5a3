/*
 * Builds and saves an editable form of named configuration items for the "config_items" page. On
 * binding it fetches the items through the REST delegate and renders one labelled field per item
 * into the view's container. Each field's change handler writes the new text back into the
 * matching entry of currentConfigItems. The save button sends every entry of that map back to the
 * server, and the list the server returns is rendered again, replacing the form and the map. So
 * currentConfigItems is the single state shared by rendering, editing and saving, and it reflects
 * the last list the server returned plus local edits.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.Field;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.ui.Defaults;
import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;

public class ConfigItemsPresenter
        extends Presenter<ConfigItemsPresenter.MyView, ConfigItemsPresenter.MyProxy>
        implements ConfigItemsUiHandlers {

    @ProxyStandard
    @NameToken("config_items")
    interface MyProxy extends ProxyPlace<ConfigItemsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<ConfigItemsUiHandlers> {
    }

    private ResourceDelegate<ConfigItemResource> configItemResourceDelegate;
    private ConfigItemsView view;
    private AdmMessages messages;

    @Inject
    ConfigItemsPresenter(EventBus eventBus,
                         MyView view,
                         MyProxy proxy,
                         AdmMessages messages,
                         ResourceDelegate<ConfigItemResource> configItemResourceDelegate) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.configItemResourceDelegate = configItemResourceDelegate;
        // The injected view must be a ConfigItemsView, or this cast throws; the cast gives access
        // to its saveButton and container fields.
        this.view = (ConfigItemsView) view;
        this.messages = messages;
        getView().setUiHandlers(this);
    }

    @Override
    public void save() {
        // Sends a copy of all current items, including unedited ones. A successful reply
        // re-renders the form, so the form then shows whatever the server sent back.
        configItemResourceDelegate.withCallback(new AsyncCallback<List<ConfigItemDto>>() {
            @Override
            public void onFailure(Throwable caught) {

            }

            @Override
            public void onSuccess(List<ConfigItemDto> configItems) {
                renderConfigItems(configItems);
            }
        }).saveAllowed(new ArrayList<>(currentConfigItems.values()));
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Loads the initial items once, at binding; the form stays empty until this reply arrives.
        configItemResourceDelegate.withCallback(new AsyncCallback<List<ConfigItemDto>>() {
                    @Override
                    public void onFailure(Throwable caught) {

                    }

                    @Override
                    public void onSuccess(List<ConfigItemDto> configItems) {
                        renderConfigItems(configItems);
                    }
                }
        ).getAllowed();

        // Registering through registerHandler ties the click handler's lifetime to this
        // presenter's binding.
        registerHandler(view.saveButton.addSelectHandler(event -> save()));
    }

    /**
     * Maps item name to item; the change handlers mutate these objects in place, and save reads
     * them.
     */
    private Map<String, ConfigItemDto> currentConfigItems = new HashMap<>();

    private void renderConfigItems(List<ConfigItemDto> configItems) {
        // A null list leaves both the form and the map untouched.
        if (configItems == null) {
            return;
        }

        view.container.clear();

        // Rebuilt from scratch, so items absent from the new list are dropped. If two items share
        // a name, the later one in the list wins.
        currentConfigItems.clear();

        for (ConfigItemDto configItemDto : configItems) {
            currentConfigItems.put(configItemDto.getName(), configItemDto);
        }

        List<ConfigItemDto> values = new ArrayList<>(currentConfigItems.values());

        // Enum comparison follows declaration order of the types. Items of the same type keep the
        // unspecified HashMap iteration order.
        values.sort(Comparator.comparing(ConfigItemDto::getValueType));

        for (ConfigItemDto configItem : values) {
            String configItemValue = configItem.getValue();
            ConfigItemDto.Type configItemValueType = configItem.getValueType();
            Field field;
            if (configItemValueType.equals(ConfigItemDto.Type.INTEGER)) {
                field = new IntegerSpinnerField();
                ((IntegerSpinnerField) field).setValue(Integer.parseInt(configItemValue));
            } else if (configItemValueType.equals(ConfigItemDto.Type.BOOLEAN)) {
                field = new CheckBox();
                ((CheckBox) field).setValue(Boolean.parseBoolean(configItemValue));
            } else if (configItemValueType.equals(ConfigItemDto.Type.STRING)) {
                field = new TextField();
                ((TextField) field).setValue(configItemValue);
            } else {
                // Items of any other type get no field but remain in the map, so save still sends
                // them unchanged.
                continue;
            }

            // the item name lets the change handler find the item to update
            field.setData("name", configItem.getName());

            // The handler goes with its field when the form is rendered again.
            field.addValueChangeHandler(event -> {
                String name = (String) ((Field) event.getSource()).getData("name");
                // The value is stored back as text, for example spinner value 42 becomes "42" and
                // a checked box becomes "true".
                currentConfigItems.get(name).setValue("" + event.getValue());
            });

            FieldLabel fieldLabel = new FieldLabel(field);
            fieldLabel.setLabelWidth(Defaults.FORM_LABEL_WIDTH);
            // The label comes from the message bundle with the item's name as argument, not the
            // raw name itself.
            fieldLabel.setText(messages.configLabel(configItem.getName()));
            view.container.add(fieldLabel);
        }
    }
}
