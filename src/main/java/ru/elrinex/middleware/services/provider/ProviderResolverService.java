/*
 * Resolves a request's provider in two stages, both querying the repositories on every call. First
 * the address from RemoteAddressResolver is compared against every stored network, then the host
 * name against stored domains; if neither matches, the result is null.
 */
package ru.elrinex.middleware.services.provider;

import javax.servlet.ServletRequest;

import org.springframework.security.web.util.matcher.IpAddressMatcher;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.repository.ProviderDomainRepository;
import ru.elrinex.middleware.repository.ProviderNetworkRepository;
import ru.elrinex.middleware.services.device.RemoteAddressResolver;

/**
 * Finds the provider a request comes to: the one whose network (an address or CIDR such as
 * 10.1.0.0/16) holds the remote address, else the one whose domain is the request's server name.
 */
@Service
public class ProviderResolverService {

    private final ProviderNetworkRepository providerNetworkRepository;
    private final ProviderDomainRepository providerDomainRepository;
    private final RemoteAddressResolver remoteAddressResolver;

    public ProviderResolverService(ProviderNetworkRepository providerNetworkRepository,
                                   ProviderDomainRepository providerDomainRepository,
                                   RemoteAddressResolver remoteAddressResolver) {
        this.providerNetworkRepository = providerNetworkRepository;
        this.providerDomainRepository = providerDomainRepository;
        this.remoteAddressResolver = remoteAddressResolver;
    }

    public ProviderMatch lookupProvider(ServletRequest request) {
        String remoteAddress = remoteAddressResolver.lookupRemoteAddress(request);
        for (ProviderNetwork network : providerNetworkRepository.findAll()) {
            // Entries without a network are skipped and surrounding spaces are trimmed. A new
            // matcher is built for each entry on each call, and an IPv4 network never matches an
            // IPv6 address.
            if (network.getNetwork() != null && new IpAddressMatcher(network.getNetwork().trim()).matches(remoteAddress)) {
                return new ProviderMatch(network.getProvider());
            }
        }
        // Reached only when no network matched. The server name is the host the client addressed,
        // compared without regard to case.
        ProviderDomain domain = providerDomainRepository.findFirstByDomainIgnoreCase(request.getServerName());
        return domain == null ? null : new ProviderMatch(domain.getProvider());
    }
}
