/*
 * The id and name of one entry of ConfigDto's platformProviders list.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class ProviderInfoDto {
    public Integer id;
    public String name;
}
