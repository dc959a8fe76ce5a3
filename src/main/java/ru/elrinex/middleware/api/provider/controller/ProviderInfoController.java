/*
 * Serves two read-only endpoints under /api/provider: info returns the InfoDto that
 * ProviderAuthenticationResolver builds for the current caller, and config returns the ConfigDto
 * built by ImageProviderService.
 */
package ru.elrinex.middleware.api.provider.controller;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.api.providerapi.dto.InfoDto;
import ru.elrinex.middleware.security.ProviderAuthenticationResolver;
import ru.elrinex.middleware.services.ImageProviderService;

@RestController
@RequestMapping("/api/provider")
public class ProviderInfoController {

    private final ImageProviderService imageProviderService;

    public ProviderInfoController(ImageProviderService imageProviderService) {
        this.imageProviderService = imageProviderService;
    }

    @GetMapping("/info")
    public InfoDto info() {
        return ProviderAuthenticationResolver.getUserInfo();
    }

    @GetMapping("/config")
    public ConfigDto config() {
        // Each call delegates to the service; the controller keeps no state besides the injected
        // service.
        return imageProviderService.createConfigDto();
    }
}
