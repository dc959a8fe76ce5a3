/*
 * Grid presenter for administrators, with columns for login, password, full name, the global flag
 * and the provider.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.form.PasswordField;

import ru.elrinex.gxt.client.widget.grid.EntityGridPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.data.properties.AdminProperties;
import ru.elrinex.middleware.api.admin.resource.AdminResource;
import ru.elrinex.middleware.model.Admin;

public class AdminGridPresenter extends EntityGridPresenter<Admin, AdminResource> {

    @Inject
    AdminGridPresenter(EventBus eventBus, ResourceDelegate<AdminResource> resourceDelegate, AdminProperties properties,
            AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, Admin.class, resourceDelegate, properties);
        text(messages.field_login(), properties.login());
        // The password goes through field(...) with a PasswordField, so it is edited masked
        // instead of in a plain text editor.
        field(messages.field_password(), properties.password(), new PasswordField());
        text(messages.field_fullName(), properties.adminFullname());
        // check(...) serves the boolean global flag. The provider is picked from the injected
        // ProviderComboBox through reference(...).
        check(messages.field_global(), properties.global());
        reference(messages.field_provider(), properties.provider(), providerComboBox);
    }
}
