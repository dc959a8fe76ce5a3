/*
 * Handles the web page that activates a device for an account. form embeds the token from the
 * query string in a hidden field. approve looks up the pending activation by that token and checks
 * that its device exists and that it has not expired. It then verifies the credentials against the
 * device and records the approval through AuthService. Every outcome is a full page built by page,
 * and a failed credential check shows the form again with the same token.
 */
package ru.elrinex.middleware.api.activation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.HtmlUtils;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiException;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.auth.AuthService;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;

/**
 * The page an activation URL opens: the account holder enters login and password, and the device
 * showing the token is approved for that account on its next activation poll.
 */
@RestController
@RequestMapping(path = "/activate/", produces = "text/html;charset=UTF-8")
public class ActivationController {

    private final AuthService authService;
    private final DeviceRepository deviceRepository;

    public ActivationController(AuthService authService, DeviceRepository deviceRepository) {
        this.authService = authService;
        this.deviceRepository = deviceRepository;
    }

    @GetMapping
    public String form(@RequestParam(name = "token", defaultValue = "") String token) {
        // A missing token defaults to an empty string instead of failing the request.
        return page(formHtml(token));
    }

    private static String formHtml(String token) {
        // The token comes straight from the query string and is written inside an attribute value,
        // hence the HTML escaping.
        return "<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\"" + HtmlUtils.htmlEscape(token) + "\">"
                + "<p>Login <input name=\"login\"></p><p>Password <input name=\"password\" type=\"password\"></p>"
                + "<p><button type=\"submit\">Activate</button></p></form>";
    }

    @PostMapping
    public String approve(@RequestParam("token") String token, @RequestParam("login") String login,
                          @RequestParam("password") String password) {
        ActivationDeviceInfo info = authService.getActivation(token);
        Device device = info == null ? null : deviceRepository.findById(info.getDeviceId()).orElse(null);
        // Expiry compares epoch milliseconds, and only times strictly before now are refused. The
        // device check also covers an activation whose device has since been deleted.
        if (device == null || info.getTokenExpiredDate().getTime() < System.currentTimeMillis()) {
            return page("<p>The activation code is unknown or has expired.</p>");
        }
        try {
            // Both calls report refusal by throwing TvipApiException; its message is escaped and
            // shown above a fresh form so the user can try again.
            Account account = authService.getAccountWithCredentials(device, login, password);
            // The activation's own expiry date is passed on, not a new one.
            authService.approveActivation(device, account, token, info.getTokenExpiredDate());
        } catch (TvipApiException e) {
            return page("<p>" + HtmlUtils.htmlEscape(e.getMessage()) + "</p>" + formHtml(token));
        }
        return page("<p>The device is activated.</p>");
    }

    private static String page(String body) {
        // body is inserted raw, so callers must escape anything user-supplied before passing it
        // in.
        return "<!DOCTYPE html><html><head><title>Device activation</title></head><body><h1>Device activation</h1>" + body + "</body></html>";
    }
}
