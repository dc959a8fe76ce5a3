/*
 * Holder with public fields for a user name, a provider name and two flags.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class InfoDto {
    public String userName;
    public boolean isLocal;
    public String providerName;
    public boolean isAllowDeviceSubscription;
}
