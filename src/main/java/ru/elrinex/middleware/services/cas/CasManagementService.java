/*
 * Supports authenticating CAS key-server calls. The caller's resolved address selects its
 * CasServer record, and that record's secret yields the expected signature for a path, which the
 * caller can compare with the request header.
 */
package ru.elrinex.middleware.services.cas;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.repository.CasServerRepository;
import ru.elrinex.middleware.services.device.RemoteAddressResolver;

/**
 * CAS key servers calling the key-server API. A call comes from the address of a CAS server (X-Forwarded-For
 * honoured as for devices) and is signed: the header {@value #X_SIGNATURE_HEADER_NAME} holds the lowercase hex
 * HMAC-SHA256 of the request's servlet path (e.g. {@code /drm/keys}, no query string), keyed with the UTF-8
 * bytes of that server's secret.
 */
@Service
public class CasManagementService {

    public static final String X_SIGNATURE_HEADER_NAME = "X-Signature";

    private final CasServerRepository casServerRepository;
    private final RemoteAddressResolver remoteAddressResolver;

    public CasManagementService(CasServerRepository casServerRepository, RemoteAddressResolver remoteAddressResolver) {
        this.casServerRepository = casServerRepository;
        this.remoteAddressResolver = remoteAddressResolver;
    }

    public CasServer findCasServerForAuthorization(HttpServletRequest request) {
        // RemoteAddressResolver supplies the address, so X-Forwarded-For takes precedence over the
        // socket address. When several servers share an address only the first is returned, and
        // Spring Data returns null when none matches.
        return casServerRepository.findFirstByAddress(remoteAddressResolver.lookupRemoteAddress(request));
    }

    public String getSignature(String path, CasServer casServer) {
        // A new HmacUtils is built per call from the server's secret. The same path and secret
        // always give the same 64-character hex string, because HMAC-SHA256 yields 32 bytes.
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, casServer.getSecret()).hmacHex(path);
    }
}
