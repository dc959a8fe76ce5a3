/*
 * Declares GXT value providers for an AccountSubscription: the Account and Tarif it refers to and
 * its start and stop Dates. The two references yield whole objects, as their value types show.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import java.util.Date;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Tarif;

public interface AccountSubscriptionProperties extends ImprovedPropertyAccess<AccountSubscription, Integer> {

    ValueProvider<AccountSubscription, Account> account();

    ValueProvider<AccountSubscription, Tarif> tarif();

    ValueProvider<AccountSubscription, Date> start();

    ValueProvider<AccountSubscription, Date> stop();
}
