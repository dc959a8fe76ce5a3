/*
 * The provider API's provider: its id and name, as public fields.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class ProviderDto {
    public Integer id;
    public String name;
}
