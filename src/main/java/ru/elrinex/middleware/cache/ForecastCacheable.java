/*
 * Caches a forecast method's result under its first argument, in the cache that the put annotation
 * also writes, so a put refreshes what later reads return.
 */
package ru.elrinex.middleware.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.Cacheable;

/**
 * Caches a forecast under the weather city id, the method's first argument.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Cacheable(cacheNames = ForecastCacheable.CACHE, key = "#p0")
public @interface ForecastCacheable {

    /**
     * Shared by both forecast annotations so they name the same cache.
     */
    String CACHE = "forecast";
}
