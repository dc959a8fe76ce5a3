/*
 * Extends the base server info with the time zone offset, client address, WebSocket URL, provider
 * id, CAS configs and EPG settings.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;
import ru.elrinex.middleware.api.tvipapi.dto.ServerInfoDto;

public class ServerInfoResult extends ServerInfoDto {
    public int tz_offset;
    public String remote_addr;
    public String websockets_url;
    public int provider_id;

    public List<CasConfigDto> cas_configs = new ArrayList<>();
    /**
     * The defaults true and 300 apply only to the no-arg constructor. The full constructor always
     * overwrites both.
     */
    public boolean brief_epg_support = true;
    public int short_epg_update_interval = 300;

    public ServerInfoResult() {

    }

    /**
     * provider_id comes third in the parameter list but is not passed to super. Only the first six
     * base fields go up to ServerInfoDto.
     */
    public ServerInfoResult(int apiVersion, String detectedProviderName, int provider_id, int serverTime, boolean auth, int channelListUpdateInterval, PollDto poll, int tz_offset, String remote_addr, List<CasConfigDto> cas_configs, String websocketsUrl, boolean supportsBriefEpg, int shortEpgUpdateInterval) {
        super(apiVersion, detectedProviderName, serverTime, auth, channelListUpdateInterval, poll);
        this.tz_offset = tz_offset;
        this.remote_addr = remote_addr;
        // Stores the caller's list in place of the default one, so passing null leaves cas_configs
        // null.
        this.cas_configs = cas_configs;
        this.websockets_url = websocketsUrl;
        this.brief_epg_support = supportsBriefEpg;
        this.provider_id = provider_id;
        this.short_epg_update_interval = shortEpgUpdateInterval;
    }
}
