/*
 * Edits an Account through a GWT Editor driver over a UiBinder form with grids for devices and
 * subscriptions. The constructor assigns the injected widgets, hides all device columns except six
 * and several subscription columns, and sets up inline row editing for subscriptions. It then
 * binds the UI, initializes the driver and binds the command slot. On attach it adds field
 * validators and disables the provider combo, which only decorateAddEntryView re-enables. Editing
 * an account with a provider narrows the tariff and provisioning-scheme choices to that provider.
 * Device-edit, device-add and PIN-generation actions go through the UiHandlers.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.event.RowDoubleClickEvent;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;
import com.sencha.gxt.widget.core.client.form.validator.MinNumberValidator;
import com.sencha.gxt.widget.core.client.form.validator.RegExValidator;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AccountTagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ProvisioningSchemeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.AccountSubscriptionGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceGrid;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.AccountSubscriptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Tarif;

public class AccountEditorView extends AbstractEditorViewWithUiHandlers<Account, Integer, AccountEditorUiHandlers>
        implements AccountEditorPresenter.MyView {

	/**
	 * Lowest device limit an account accepts, used by both the spinner bound and its validator.
	 */
	private static final Integer MIN_DEVICE_COUNT = 1;
	interface Binder extends UiBinder<Widget, AccountEditorView> {}
	interface Driver extends SimpleBeanEditorDriver<Account, AccountEditorView> {}

    /**
     * Fields marked provided=true are assigned from injected objects in the constructor before
     * createAndBindUi, so UiBinder uses those instances.
     */
    @UiField(provided = true) ProviderComboBox provider;
    @UiField TextField login;
    @UiField TextField fullname;
    @UiField IntegerSpinnerField deviceCountLimit;
    @UiField CheckBox enabled;
    @UiField CheckBox m3uAllowed;
    @UiField TextField contractInfo;
    @UiField TextField mainAddress;
    @UiField TextArea accountDesc;
    @UiField(provided = true) DeviceGrid devices;
    @UiField(provided = true) AccountSubscriptionGrid accountSubscriptions;
    @UiField(provided = true) AccountTagDualListField accountTags;
    @UiField(provided = true) ProvisioningSchemeComboBox provisioningScheme;

    /**
     * Kept out of the driver's binding; the presenter reads the PIN through getNewPin and resets
     * it with clearPinField.
     */
    @SuppressWarnings("GwtInconsistentSerializableClass")
    @Editor.Ignore
    @UiField TextField newPin;

    @SuppressWarnings({"GwtInconsistentSerializableClass", "GwtTransientFieldNotInitialized"})
    @Editor.Ignore
    @UiField TextButton addDeviceButton;

    @SuppressWarnings({"GwtInconsistentSerializableClass", "GwtTransientFieldNotInitialized"})
    @Editor.Ignore
    @UiField TextButton deleteDeviceButton;
	protected AdmMessages messages;
	private TarifComboBox tarifComboBox;
	private Provider<DateTimeField> dateTimeFieldProvider;

    @SuppressWarnings("GwtTransientFieldNotInitialized")
    @Editor.Ignore
    @UiField SimpleContainer commandContainer;

    @Inject
    AccountEditorView(
            Binder binder, EventBus eventBus, Driver driver, ProviderComboBox providerComboBox,
            AdmMessages messages, DeviceGrid deviceGrid,
            DeviceProperties deviceProperties, DeviceTypeProperties deviceTypeProperties,
            AccountSubscriptionGrid accountSubscriptionGrid,
            ProvisioningSchemeComboBox provisioningScheme, TarifComboBox tarifComboBox, Provider<DateTimeField> dateTimeFieldProvider, AccountProperties accountProperties, AccountSubscriptionProperties accountSubscriptionProperties, AccountTagDualListField accountTagDualListField) {

        super(eventBus, driver);
        this.devices = deviceGrid;
	    this.provider = providerComboBox;
        this.accountSubscriptions = accountSubscriptionGrid;
	    this.accountTags = accountTagDualListField;
	    this.provisioningScheme = provisioningScheme;
	    this.dateTimeFieldProvider = dateTimeFieldProvider;
	    this.tarifComboBox = tarifComboBox;
	    this.messages = messages;

	    // Убираем ненужные столбцы таблицы
        final Set<String> visibleFields = new HashSet<>(Arrays.asList(
                deviceProperties.uniqueId().getPath(),
                new NullSafeValueProvider<Device,
                        String>(
                        deviceProperties.deviceType(),
                        deviceTypeProperties.deviceType()
                ).getPath(),
                deviceProperties.ipaddr().getPath(),
                deviceProperties.firstOnline().getPath(),
                deviceProperties.lastOnline().getPath(),
                deviceProperties.wsConnected().getPath()
        ));
	    // Columns are matched by value-provider path string. Any device column whose path is not
	    // one of the six in visibleFields is hidden, and the device-type path comes from the
	    // NullSafeValueProvider over the two properties.
	    devices.getColumnModel().getColumns().forEach(deviceColumnConfig -> {
            if (!visibleFields.contains(deviceColumnConfig.getValueProvider().getPath())) {
                deviceColumnConfig.setHidden(true);
            }
        });

	    // The id, tariff-name and account-name columns start hidden. The last two are also marked
	    // not hideable, so the column menu cannot show them again.
	    accountSubscriptions.getIdColumnConfig().setHidden(true);
        accountSubscriptions.getTarifNameColumnConfig().setHidden(true);
        accountSubscriptions.getTarifNameColumnConfig().setHideable(false);
        accountSubscriptions.getAccountFullnameColumnConfig().setHidden(true);
        accountSubscriptions.getAccountFullnameColumnConfig().setHideable(false);

	    initSubscriptionGridEditing();

        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after binding, because the @UiField editors must exist before
        // it can read them.
        driver.initialize(this);

	    bindSlot(AccountEditorPresenter.SLOT_COMMAND, commandContainer);
    }

	/**
	 * Sets up inline editing of subscription rows with editors for start date, tariff and stop
	 * date. Start date and tariff may not be blank; stop date may be.
	 */
	private void initSubscriptionGridEditing() {
		final DateTimeField startDateField = dateTimeFieldProvider.get();
		final DateTimeField stopDateField = dateTimeFieldProvider.get();
		startDateField.setAllowBlank(false);
		tarifComboBox.setAllowBlank(false);
		RowEditingImprovedGrid<AccountSubscription> accountSubscriptionGridEditing = new RowEditingImprovedGrid<AccountSubscription>(accountSubscriptions) {

			@Override
			public boolean validate(AccountSubscription entity) {
				// Проверяем на null тариф и дату начала подписки
				EmptyValidator<Tarif> tarifEmptyValidator = new EmptyValidator<>();
				EmptyValidator<Date> dateEmptyValidator = new EmptyValidator<>();
				tarifComboBox.addValidator(tarifEmptyValidator);
				startDateField.addValidator(dateEmptyValidator);

                // Both validate() calls run while Stream.of gets its arguments, so each field
                // marks its own error even when the other fails. The result is true only when both
                // pass.
                return Stream.of(
                        tarifComboBox.validate(),
                        startDateField.validate()
                ).collect(Collectors.toList()).stream().allMatch(result -> result);
			}

			@Override
			public AccountSubscription createEntity() {
				// A new row is linked to the account flushed from the driver and starts now, so
				// its start date is already filled in.
				final Account accountEntity = driverFlushEntity();
				AccountSubscription subscription = new AccountSubscription();
				subscription.setAccount(accountEntity);
				subscription.setStart(new Date());
				return subscription;
			}
		};
		// Each editor is bound to its column, so row editing shows that field in that column's
		// cell.
		accountSubscriptionGridEditing.addEditor(accountSubscriptions.getStartDateColumnConfig(), startDateField);
		accountSubscriptionGridEditing.addEditor(accountSubscriptions.getTarifColumnConfig(), tarifComboBox);
		accountSubscriptionGridEditing.addEditor(accountSubscriptions.getStopDateColumnConfig(), stopDateField);
	}

	@Override
	public String getWindowHeading(final Account entity) {
		// A null id means the account has not been saved yet, so the heading asks for a new
		// subscriber.
		if (entity.getId() == null) {
			return messages.newSubscriber();
		} else {
            // The heading is the subscriber label, a colon and a space, then the account's full
            // name.
            return messages.subscriber() + ": " + entity.getFullname();
		}
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Validators are added on each attach, and the provider combo is disabled so the provider
		// stays fixed for an existing account.
		addValidators();
		provider.disable();
	}

	@Override
	public void edit(final Account entity) {
		super.edit(entity);
		final ru.elrinex.middleware.model.Provider accountProvider = entity.getProvider();
		// When the account has no provider, both combos keep their previous filtering.
		if (accountProvider != null) {
			tarifComboBox.filterForProvider(accountProvider);
			provisioningScheme.filterForProvider(accountProvider);
		}
	}

	private void addValidators() {
		// The spinner's lower bound and the validator both use MIN_DEVICE_COUNT, and negative
		// input is refused.
		deviceCountLimit.addValidator(new MinNumberValidator(MIN_DEVICE_COUNT));
        deviceCountLimit.setMinValue(MIN_DEVICE_COUNT);
        deviceCountLimit.setAllowNegative(false);
		// The PIN must be only digits and at least four of them. "1234" passes, while "123" and
		// "12a4" fail.
		newPin.addValidator(new RegExValidator("^[0-9]{4,}$", messages.pin_code_validate_failed()));
	}

	@Override
	public void decorateAddEntryView() {
		super.decorateAddEntryView();
		// Only the add-entry view lets the user choose a provider.
		provider.enable();
	}

    @UiHandler("devices")
	void onDeviceEdit(RowDoubleClickEvent event) {
		// The double-clicked row index is used to get the Device from the grid's store, which is
		// then passed to the UiHandlers.
		Device entity = devices.getStore().get(event.getRowIndex());
		getUiHandlers().onEditDevice(entity);
	}

    @UiHandler("addDeviceButton")
    void onDeviceAdd(SelectEvent event) {
        getUiHandlers().onAddDevice();
    }

    @UiHandler("deleteDeviceButton")
    void onDeviceDelete(SelectEvent event) {
		// Only the grid's local store changes here; no UiHandlers method is called for the
		// deletion.
		devices.getSelectionModel().getSelectedItems().forEach(device ->
				devices.getStore().remove(device)
		);
	}

	@UiHandler("generatePin")
	void onGeneratePin(SelectEvent event) {
		// The generated password is put into the PIN field and validated at once, so a PIN the
		// regex rejects is marked immediately.
		String pin = getUiHandlers().generatePassword();
		newPin.setValue(pin);
		newPin.validate();
	}

	@Override
    public void setDeviceCountPerAccountLimit(final String deviceCountPerAccountLimit) {
        // The limit is shown as placeholder text, not set as the field's value.
        deviceCountLimit.setEmptyText(deviceCountPerAccountLimit);
    }

	@Override
	public Integer getAccountId() {
		// Reads the id by flushing the driver, which also copies any pending form edits into the
		// entity.
		return driverFlushEntity().getId();
	}

	@Override
	public String getNewPin() {
		// Returns the raw text, even when it fails the PIN validator.
		return newPin.getText();
	}

	@Override
	public void clearPinField() {
		newPin.clear();
	}

	String getSavingMaskMessage() {
		// Text for the mask shown while the account is being saved.
		return messages.savingMaskText();
	}

	String getLoadingMaskMessage() {
		return messages.loadingMaskText();
	}

}
