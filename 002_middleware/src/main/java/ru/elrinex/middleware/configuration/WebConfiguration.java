package ru.elrinex.middleware.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterConfigBean;

@Configuration
public class WebConfiguration {

    /**
     * Lets Jackson read the GXT load configs that the admin client sends.
     */
    @Bean
    public Module gxtLoadConfigModule() {
        return new SimpleModule()
                .addAbstractTypeMapping(FilterConfig.class, FilterConfigBean.class)
                .addAbstractTypeMapping(SortInfo.class, SortInfoBean.class);
    }
}
