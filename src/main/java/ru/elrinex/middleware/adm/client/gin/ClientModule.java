/*
 * Root GIN module. It installs GWTP's default MVP bindings, the REST dispatcher with the
 * failure-notifying hooks, then the application and place modules.
 */
package ru.elrinex.middleware.adm.client.gin;

import com.gwtplatform.dispatch.rest.client.RestApplicationPath;
import com.gwtplatform.dispatch.rest.client.gin.RestDispatchAsyncModule;
import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;
import com.gwtplatform.mvp.client.gin.DefaultModule;

import ru.elrinex.middleware.adm.client.application.ApplicationModule;
import ru.elrinex.middleware.adm.client.application.place.PlaceModule;

public class ClientModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        // Using home as the default, error and unauthorized place means that a missing, unknown or
        // refused token all land on the same page.
        install(new DefaultModule.Builder().defaultPlace("home").errorPlace("home").unauthorizedPlace("home").build());
        install(new RestDispatchAsyncModule.Builder().dispatchHooks(NotifyingRestDispatchHooks.class).build());
        // The resources' paths start at the server root.
        bindConstant().annotatedWith(RestApplicationPath.class).to("");

        install(new ApplicationModule());
        install(new PlaceModule());
    }
}
