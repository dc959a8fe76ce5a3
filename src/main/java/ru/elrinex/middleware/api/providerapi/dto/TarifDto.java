/*
 * Carries one tarif record; under bean validation tarif_name, tarif_tag and enabled must be
 * non-null, while the other fields may be absent.
 */
package ru.elrinex.middleware.api.providerapi.dto;

import javax.validation.constraints.NotNull;

public class TarifDto{
    public Integer id;
    @NotNull
    public String tarif_name;
    public Integer provider;
    @NotNull
    public Integer tarif_tag;
    @NotNull
    public Boolean enabled;
    public TarifTagDto tag_dto;
    public ProviderDto provider_dto;
}
