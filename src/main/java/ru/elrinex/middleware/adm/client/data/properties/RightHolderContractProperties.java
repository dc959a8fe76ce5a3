/*
 * Declares GXT value providers for a RightHolderContract: the RightHolder it refers to, yielded as
 * an object, its name, and its start and stop Dates.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.RightHolder;
import ru.elrinex.middleware.model.RightHolderContract;

public interface RightHolderContractProperties extends ImprovedPropertyAccess<RightHolderContract, Integer> {

    ValueProvider<RightHolderContract, RightHolder> rightHolder();

    ValueProvider<RightHolderContract, String> name();

    ValueProvider<RightHolderContract, Date> start();

    ValueProvider<RightHolderContract, Date> stop();
}
