/*
 * The provider API's configuration answer: the list of platform providers.
 */
package ru.elrinex.middleware.api.providerapi.dto;

import java.util.List;

public class ConfigDto {
    public List<ProviderInfoDto> platformProviders;
}
