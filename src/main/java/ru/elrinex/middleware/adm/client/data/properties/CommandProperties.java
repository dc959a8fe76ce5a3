/*
 * Declares GXT value providers for a Command's creation Date and for its device and account ids,
 * which are exposed as plain Integers rather than as objects.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import java.util.Date;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.command.Command;

public interface CommandProperties extends ImprovedPropertyAccess<Command, Integer> {

    ValueProvider<Command, Date> created();

    ValueProvider<Command, Integer> deviceId();

    ValueProvider<Command, Integer> accountId();
}
