/*
 * Id and name of one CAS config row, as InfoController lists them in the server info answer.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class CasConfigDto {
    public Integer id;
    public String name;

    public CasConfigDto() {
    }

    public CasConfigDto(Integer id, String name) {
        this.id = id;
        this.name = name;
    }
}
