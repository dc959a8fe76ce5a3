/*
 * Id-and-name holder with public fields and no behaviour.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class TarifTagDto {
    public Integer id;
    public String name;
}
