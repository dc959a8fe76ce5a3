/*
 * Lists accounts in a grid and edits them through AccountEditorPresenter, with the PIN handled
 * outside the bound fields. The base presenter hands over its editor through
 * decorateEditorPresenter. save later reads the new PIN from that editor's view before running the
 * normal save.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.widget.editor.account.AccountEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;

public class AccountGridPresenter extends AbstractGridPresenter<Account, Integer, AccountResource, AccountEditorPresenter> {

    /**
     * Columns are added in this order: id, login, full name, the provider's name and the enabled
     * flag.
     */
    static class View extends AbstractGridView<Account, Integer, ImprovedGrid<Account>> {
        @Inject
        View(AccountProperties properties, ProviderProperties providerProperties, AdmMessages messages) {
            super(new ImprovedGrid<>(properties.key()));
            ImprovedGrid<Account>.Builder builder = grid.new Builder(grid);
            builder.addIdColumn(properties.id());
            builder.addColumn(messages.field_login(), 150, properties.login());
            builder.addColumn(messages.field_fullName(), 200, properties.fullname());
            // Chains the account's provider property to that provider's name, so the column shows
            // a name instead of the provider entity.
            builder.addColumn(messages.field_provider(), 150,
                    new NullSafeValueProvider<Account, String>(properties.provider(), providerProperties.providerName()));
            builder.addColumn(messages.field_enabled(), 80, properties.enabled());
            builder.apply(grid);
        }
    }

    /**
     * Set by decorateEditorPresenter. save dereferences it, so that call must come before any
     * save.
     */
    private AccountEditorPresenter editor;

    @Inject
    AccountGridPresenter(EventBus eventBus, View view, ResourceDelegate<AccountResource> resourceDelegate,
                         AccountProperties properties) {
        super(eventBus, view, Account.class, resourceDelegate, properties);
    }

    @Override
    public void decorateEditorPresenter(AccountEditorPresenter editorPresenter) {
        editor = editorPresenter;
    }

    /**
     * Sends the new PIN with the account.
     */
    @Override
    protected void save(Account account, boolean close) {
        // The PIN field is cleared before the save request goes out. It is therefore empty
        // afterwards whether or not the save succeeds.
        account.setPin(editor.getView().getNewPin());
        editor.getView().clearPinField();
        super.save(account, close);
    }
}
