/*
 * Builds a provider configuration DTO by loading all providers, mapping the first through
 * ConfigurationDtoMapper, then attaching an id-and-name summary of each provider made by
 * createProviderInfoDto. The service keeps no state beyond the injected mapper and repository.
 */
package ru.elrinex.middleware.services;

import java.util.List;
import java.util.stream.Collectors;

import javax.transaction.Transactional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.provider.mapper.ConfigurationDtoMapper;
import ru.elrinex.middleware.api.providerapi.dto.ConfigDto;
import ru.elrinex.middleware.api.providerapi.dto.ProviderInfoDto;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.ProviderRepository;

/**
 * Class-level javax.transaction.Transactional wraps each public method in a transaction.
 */
@Service
@Transactional
public class ImageProviderService {
    private static final Logger logger = LogManager.getLogger(ImageProviderService.class);

    private final ConfigurationDtoMapper configurationDtoMapper;
    private final ProviderRepository providerRepository;

    @Autowired
    public ImageProviderService(ConfigurationDtoMapper configurationDtoMapper, ProviderRepository providerRepository) {
        this.configurationDtoMapper = configurationDtoMapper;
        this.providerRepository = providerRepository;
    }

    /**
     * Copies only the id and provider name, so any other provider field stays out of the summary.
     */
    public ProviderInfoDto createProviderInfoDto(Provider provider) {
        ProviderInfoDto providerInfoDto = new ProviderInfoDto();
        providerInfoDto.id = provider.getId();
        providerInfoDto.name = provider.getProviderName();
        return providerInfoDto;
    }

    /**
     * Returns null when there are no providers. The first provider from findAll supplies the base
     * configuration, so the repository's ordering decides which one. Every provider is then mapped
     * into platformProviders.
     */
    public ConfigDto createConfigDto() {
        ConfigDto configDto = null;
        List<Provider> providers = providerRepository.findAll();
        // The null test covers a repository that returns null instead of an empty list, and both
        // cases leave configDto null.
        if (providers != null && providers.size() > 0) {
            configDto = configurationDtoMapper.to(providers.get(0));

            // This runs after mapping, so it replaces any list the mapper set. For example, three
            // providers give a config built from the first provider, with three summaries that
            // include that first one.
            configDto.platformProviders = providers.stream().map(this::createProviderInfoDto).collect(Collectors.toList());
        }
        return configDto;
    }


}
