/*
 * Runs a classpath SQL script against the data source only after the JPA entity manager factory
 * exists, so the script can refer to the tables Hibernate has just made.
 */
package ru.elrinex.middleware.configuration;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

@Configuration
public class SchemaConfiguration {

    /**
     * Makes the tables that only native SQL uses and sets the delete actions of some keys. Boot's own
     * schema initialisation would run before Hibernate makes the entity tables, so this waits for the
     * entity manager factory instead.
     */
    @Bean
    @DependsOn("entityManagerFactory")
    public DataSourceInitializer nativeSchemaInitializer(DataSource dataSource) {
        // The initializer runs its populator when the bean is initialised; by default a failing
        // statement aborts startup.
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(dataSource);
        initializer.setDatabasePopulator(new ResourceDatabasePopulator(new ClassPathResource("sql/schema.sql")));
        return initializer;
    }
}
