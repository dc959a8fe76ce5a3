/*
 * Plain data pair of a provider's numeric id and its name.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class ProviderDto {
    public Integer id;
    public String name;
}
