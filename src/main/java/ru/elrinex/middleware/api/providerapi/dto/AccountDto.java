/*
 * The provider API's account view; provider holds only the id, and provider_dto holds the full
 * object.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class AccountDto {
    public Integer id;
    public String login;
    public String remote_custom_field;
    public Boolean enabled;
    public Integer provider;
    public ProviderDto provider_dto;
}
