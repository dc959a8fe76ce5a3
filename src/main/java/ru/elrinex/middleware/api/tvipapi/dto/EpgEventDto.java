/*
 * One EPG event: id, title and integer start and end values.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class EpgEventDto {
    public Integer id;
    public Integer start;
    public Integer end;
    public String title;
}
