/*
 * Declares GXT value providers for a Person's name and imdbId, both typed as String.
 */
package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.vod.Person;

public interface PersonProperties extends ImprovedPropertyAccess<Person, Integer> {

    ValueProvider<Person, String> name();

    ValueProvider<Person, String> imdbId();
}
