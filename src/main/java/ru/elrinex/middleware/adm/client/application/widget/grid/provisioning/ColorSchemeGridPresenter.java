/*
 * Lists colour schemes in a grid backed by ColorSchemeResource, with one name column. Loading and
 * editing are inherited from EntityGridPresenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.provisioning;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ColorSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.ColorSchemeResource;
import ru.elrinex.middleware.model.ColorScheme;

public class ColorSchemeGridPresenter extends EntityGridPresenter<ColorScheme, ColorSchemeResource> {

    @Inject
    ColorSchemeGridPresenter(EventBus eventBus, ResourceDelegate<ColorSchemeResource> resourceDelegate,
            ColorSchemeProperties properties, AdmMessages messages) {
        // Entity class and delegate must match the generic parameters above.
        super(eventBus, ColorScheme.class, resourceDelegate, properties);
        text(messages.field_name(), properties.name());
    }
}
