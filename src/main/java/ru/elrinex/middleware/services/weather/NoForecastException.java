/*
 * Checked exception raised when a weather forecast or the default city it depends on cannot be
 * obtained.
 */
package ru.elrinex.middleware.services.weather;

public class NoForecastException extends Exception {

    public NoForecastException(){
        super("No forecast received.");
    }

    public NoForecastException(String message) {
        super(message);
    }

    public NoForecastException(Throwable cause) {
        super(cause);
    }

}
