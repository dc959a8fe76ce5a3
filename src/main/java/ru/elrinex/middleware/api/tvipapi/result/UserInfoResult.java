/*
 * Account details a device reads about itself; InfoController sets provider_id to null when the
 * account has no provider.
 */
package ru.elrinex.middleware.api.tvipapi.result;

public class UserInfoResult {
    public Integer account_id;
    public String login;
    public String fullname;
    public Integer provider_id;

    public UserInfoResult() {
    }

    public UserInfoResult(Integer accountId, String login, String fullname, Integer providerId) {
        this.account_id = accountId;
        this.login = login;
        this.fullname = fullname;
        this.provider_id = providerId;
    }
}
