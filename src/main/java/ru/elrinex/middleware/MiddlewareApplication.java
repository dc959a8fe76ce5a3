/*
 * Starts the Spring Boot application. Component scanning covers every package under ru.elrinex,
 * not only this class's own package. JPA repositories get BasicRepositoryImpl as their base
 * implementation. Async methods, caching, scheduled tasks and annotation-driven transactions are
 * all switched on.
 */
package ru.elrinex.middleware;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import ru.elrinex.spring.data.jpa.repository.BasicRepositoryImpl;

@SpringBootApplication(scanBasePackages = "ru.elrinex")
@EnableJpaRepositories(repositoryBaseClass = BasicRepositoryImpl.class)
@EnableAsync
@EnableCaching
@EnableScheduling
@EnableTransactionManagement
public class MiddlewareApplication {

    public static void main(String[] args) {
        SpringApplication.run(MiddlewareApplication.class, args);
    }
}
