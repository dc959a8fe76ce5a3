/*
 * The provider API's device type: its id and its device_type text.
 */
package ru.elrinex.middleware.api.providerapi.dto;

public class DeviceTypeDto {
    public Integer id;
    public String device_type;
}
