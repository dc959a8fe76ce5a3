/*
 * Sets up the admin web client: Jackson mappings for the grid load requests and results it
 * exchanges, static file serving under /adm/, and a redirect and forward that bring its bare paths
 * to the host page.
 */
package ru.elrinex.middleware.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterConfigBean;
import com.sencha.gxt.data.shared.loader.ListLoadResultBean;

import ru.elrinex.gxt.server.ListLoadResultMixIn;
import ru.elrinex.middleware.security.SinglePageApplicationResourceResolver;

@Configuration
public class WebConfiguration implements WebMvcConfigurer {

    /**
     * Lets Jackson read the GXT load configs that the admin client sends, and write the type ids of
     * polymorphic entities in the load results.
     */
    @Bean
    public Module gxtLoadConfigModule() {
        // Abstract type mappings tell Jackson which concrete bean to build for a field declared as
        // the interface; the mix-in adds annotations to a library class without changing it.
        return new SimpleModule()
                .addAbstractTypeMapping(FilterConfig.class, FilterConfigBean.class)
                .addAbstractTypeMapping(SortInfo.class, SortInfoBean.class)
                .setMixInAnnotation(ListLoadResultBean.class, ListLoadResultMixIn.class);
    }

    /**
     * The admin client: its files, and its host page for any other path under /adm/.
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Passing false turns off caching of resolved resources, so every request is resolved
        // again.
        registry.addResourceHandler("/adm/**").addResourceLocations("classpath:/static/")
                .resourceChain(false).addResolver(new SinglePageApplicationResourceResolver("adm"));
    }

    @Override
    public void addViewControllers(ViewControllerRegistry registry) {
        // The trailing slash matters: a page served at /adm would resolve its relative links
        // against the root instead of /adm/.
        registry.addRedirectViewController("/adm", "/adm/");
        // A forward keeps the browser's address at /adm/ while serving the host page.
        registry.addViewController("/adm/").setViewName("forward:/adm/index.html");
    }
}
