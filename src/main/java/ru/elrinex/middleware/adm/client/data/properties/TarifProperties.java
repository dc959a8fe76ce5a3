/*
 * Declares GXT value providers for a Tarif: its tarifName, the Provider and TarifTag it refers to,
 * both yielded as objects, and its enabled flag.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;

public interface TarifProperties extends ImprovedPropertyAccess<Tarif, Integer> {

    ValueProvider<Tarif, String> tarifName();

    ValueProvider<Tarif, Provider> provider();

    ValueProvider<Tarif, Boolean> enabled();

    ValueProvider<Tarif, TarifTag> tarifTag();
}
