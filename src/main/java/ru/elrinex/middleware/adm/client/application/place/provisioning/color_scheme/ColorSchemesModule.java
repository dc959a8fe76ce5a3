/*
 * Binds the color schemes presenter, its proxy, and its view interface to a nested PageView
 * subclass in GIN.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

import ru.elrinex.middleware.adm.client.application.place.PageView;

public class ColorSchemesModule extends AbstractPresenterModule {

    /**
     * Its constructor hands PageView the presenter's SLOT_COLOR_SCHEMES constant, and all other
     * behaviour is inherited.
     */
    static class ColorSchemesView extends PageView<ColorSchemesUiHandlers> implements ColorSchemesPresenter.MyView {
        ColorSchemesView() {
            super(ColorSchemesPresenter.SLOT_COLOR_SCHEMES);
        }
    }

    @Override
    protected void configure() {
        bindPresenter(ColorSchemesPresenter.class, ColorSchemesPresenter.MyView.class, ColorSchemesView.class,
                ColorSchemesPresenter.MyProxy.class);
    }
}
