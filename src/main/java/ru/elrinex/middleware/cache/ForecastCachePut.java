package ru.elrinex.middleware.cache;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cache.annotation.CachePut;

/**
 * Puts a fresh forecast into the {@link ForecastCacheable} cache under the weather city id of the
 * WeatherProviderCity that is the method's first argument.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@CachePut(cacheNames = ForecastCacheable.CACHE, key = "#p0.weatherCity.id")
public @interface ForecastCachePut {
}
