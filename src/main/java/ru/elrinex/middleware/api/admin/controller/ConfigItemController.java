/*
 * Reads and updates configuration items for the admin client. GET turns the items that
 * ConfigurationService reports as allowed into DTOs with ConfigItemMapper. POST hands each
 * submitted name and value to the same service, then answers with a fresh GET so the client sees
 * what is now held.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.api.admin.mapper.ConfigItemMapper;
import ru.elrinex.middleware.api.admin.resource.ConfigItemResource;
import ru.elrinex.middleware.configuration.ConfigurationService;

@RequestMapping("/admin/rest/config_item")
@RestController
public class ConfigItemController implements ConfigItemResource {

    private final ConfigurationService configurationService;

    private final ConfigItemMapper configItemMapper;

    public ConfigItemController(ConfigurationService configurationService, ConfigItemMapper configItemMapper) {
        this.configurationService = configurationService;
        this.configItemMapper = configItemMapper;
    }

    @Override
    @GetMapping
    public List<ConfigItemDto> getAllowed() {
        return configItemMapper.toDtos(configurationService.getAllowedItems());
    }

    @Override
    @PostMapping
    public List<ConfigItemDto> saveAllowed(@RequestBody List<ConfigItemDto> items) {
        // Saves run one at a time in list order and use only name and value. An empty list saves
        // nothing and just returns the current items.
        for (ConfigItemDto item : items) {
            configurationService.saveAllowed(item.getName(), item.getValue());
        }
        return getAllowed();
    }
}
