/*
 * Authorizes devices against accounts, either by login and password or by a token flow in which
 * the device polls with a token that approveActivation later links to an account. The activation
 * cache holds two entries: a per-device active token keyed by uniqueId, and a token-keyed
 * ActivationDeviceInfo. processActivation creates and checks these entries and completes the
 * binding once an account id appears. Both paths end in the three-argument
 * registerWithCredentials, which enforces the provider change rules, moves the device to the
 * account and its provider, and refreshes the authkey. updateDeviceAuthKey is the only method here
 * that saves the device.
 */
package ru.elrinex.middleware.services.auth;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.tvipapi.exception.TvipApiAccountDisabledException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiIncorrectCredentialsException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiProviderDisabledException;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiRegistrationFailedException;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiActivationResult;
import ru.elrinex.middleware.api.tvipapi.result.RegisterResult;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.ProviderRepository;
import ru.elrinex.middleware.repository.cache.DeviceActivationCacheRepository;
import ru.elrinex.middleware.services.RegisterRequestLimitService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.util.DateProvider;
import ru.elrinex.middleware.util.cache.entity.ActivationDeviceInfo;
import ru.elrinex.support.utils.TvipUtils;

@Service
public class AuthService {
    private final Logger logger = LogManager.getLogger(AuthService.class);

    private final AccountRepository accountRepository;

    private final DeviceRepository deviceRepository;

    private final ProviderRepository providerRepository;

    private final ConfigurationService configurationService;

    private final DateProvider dateProvider;

    private final DeviceActivationCacheRepository deviceActivationCacheRepository;

    private final RegisterRequestLimitService authRequestDelayService;

    private final RemoteDeviceService remoteDeviceService;

    public AuthService(AccountRepository accountRepository,
                       DeviceRepository deviceRepository,
                       ProviderRepository providerRepository,
                       ConfigurationService configurationService,
                       DateProvider dateProvider,
                       DeviceActivationCacheRepository deviceActivationCacheRepository,
                       RegisterRequestLimitService authRequestDelayService,
                       RemoteDeviceService remoteDeviceService) {
        this.accountRepository = accountRepository;
        this.providerRepository = providerRepository;
        this.deviceRepository = deviceRepository;
        this.configurationService = configurationService;
        this.dateProvider = dateProvider;
        this.deviceActivationCacheRepository = deviceActivationCacheRepository;
        this.authRequestDelayService = authRequestDelayService;
        this.remoteDeviceService = remoteDeviceService;
    }

    /**
     * Reads the token-keyed record written by approveActivation or generateNewActivationToken.
     */
    public ActivationDeviceInfo getActivation(String activationToken) {

        return deviceActivationCacheRepository.getActivationDeviceInfo(activationToken);
    }

    /**
     * Подтверждение активации устройства на портале
     *
     * @param device          - Устройство, которое будет активировано авторизационным ключом
     * @param account         - аккаунт под которым авторизовано устройство
     * @param activationToken - токен авторизации, из ссылки в portal
     * @param tokenExpiredDate - время действия токена активации
     */

    public void approveActivation(Device device, Account account, String activationToken, Date tokenExpiredDate) {

        // Replaces the token's record with one that carries the account id. processActivation
        // treats a non-null account id as approval. The per-device token entry is left as is, so
        // the device must keep polling with this same token for the approval to be picked up.
        deviceActivationCacheRepository.addActivationDeviceInfo(activationToken, new ActivationDeviceInfo(device.getId(), tokenExpiredDate, account.getId()));
    }

    /**
     * Handles one activation poll. If there is no valid record for the presented token, a new
     * token and URL are issued. If the record has no account yet, the same token and URL are
     * offered again. If the record has an account, that account is validated and the device
     * registered, and a completed result is returned when an authkey results. It throws when the
     * approving account is missing, or its provider or the account is disabled, or rebinding is
     * forbidden.
     */
    public TvipApiActivationResult processActivation(Device device, String rootUrl, String activationTokenFromDevice) {

        ActivationDeviceInfo activationDeviceInfo = null;

        String uniqueId = device.getUniqueId();

        // Проверяем активен ли на данный момент токен для poll-запросов
        String existActivationToken = deviceActivationCacheRepository.getActivationToken(uniqueId);
        // A device holds at most one active token. A poll without it, or with a different one,
        // discards that token's record, so an older link can no longer be approved.
        if (existActivationToken != null) {
            // Токен активен, пока не встретит запрос с активным device_activation_token в параметрах запроса

            // Токена в запросе нет, либо он отличается от активного
            if (StringUtils.isEmpty(activationTokenFromDevice) || !existActivationToken.equals(activationTokenFromDevice)) {

                // удаляем активный токен
                deviceActivationCacheRepository.removeActivationDeviceInfo(existActivationToken);
            }
        }

        // Загрузка информации об устройстве, которое запросило активацию
        if (StringUtils.isNotEmpty(activationTokenFromDevice) && existActivationToken != null && existActivationToken.equals(activationTokenFromDevice)) {

            // The record is read only when the device presents exactly its current token. Any
            // other case leaves activationDeviceInfo null and leads to a fresh token below.
            activationDeviceInfo = deviceActivationCacheRepository.getActivationDeviceInfo(activationTokenFromDevice);
        }

        // Токен истек, генерируем новый
        if (activationDeviceInfo != null && isActivationTokenExpired(activationDeviceInfo.getTokenExpiredDate())) {
            // An expired token is dropped and treated like a missing one, so a new token is
            // generated in the next step.
            deviceActivationCacheRepository.removeActivationDeviceInfo(activationTokenFromDevice);

            activationDeviceInfo = null;
        }

        boolean isRegistrationCompleted = false;
        String newActivationToken = null;

        // Определение настроек activation-запроса
        // Новый activation-запрос
        if (activationDeviceInfo == null) {

            // Registers the new token in both cache entries with a fresh expiry date.
            newActivationToken = generateNewActivationToken(uniqueId, device.getId());
        }
        else {
            // A null account id means the token exists but nobody has approved it yet.
            Integer activatedAccountId = activationDeviceInfo.getAccountId();
            // Токен не активирован
            if (activatedAccountId == null) {

                // обновление токена не нужно
                newActivationToken = activationTokenFromDevice;
            }
            // Токен активирован
            else {

                // The approving account is checked again at poll time, in this order: it must
                // exist, its provider must be enabled, and the account must be enabled.
                Optional<Account> account = accountRepository.findById(activatedAccountId);
                if (!account.isPresent()) {
                    throw new TvipApiNotFoundException("Account not found");
                }
                if (!account.get().getProvider().getEnabled()) {
                    throw new TvipApiProviderDisabledException("Provider " + account.get().getProvider().getId() + " is disabled.");
                }
                if (!account.get().isEnabled()) {
                    throw new TvipApiAccountDisabledException("Account " + activatedAccountId + " is disabled.");
                }
                Account deviceAccount = device.getAccount();
                // A device with no account always passes. A device owned by a different account is
                // refused unless configuration allows rebinding.
                if (deviceAccount != null && !account.get().equals(deviceAccount) && !configurationService.getAllowRebindingDeviceFromOtherAccount()) {
                    throw new TvipApiIncorrectCredentialsException("Device " + device.getId() + " is already bound to account " + deviceAccount.getId() + ". Rebinding is disabled");
                }
                // Uses the two-argument overload, so forceDeviceProvider is false and a provider
                // change is governed only by the configuration flags.
                RegisterResult registerResult = registerWithCredentials(device, account.get());

                // Completion means the device ended up with an authkey. Without one, the same
                // token is offered again and the next poll retries the registration.
                isRegistrationCompleted = (registerResult.token != null);

                if (isRegistrationCompleted) {
                    // если привязка аккаунта к устройству завершена, токен активации устарел
                    deviceActivationCacheRepository.removeActivationDeviceInfo(activationTokenFromDevice);
                    // Both cache entries go, so any later poll from this device starts a new
                    // activation.
                    deviceActivationCacheRepository.removeActivationToken(uniqueId);
                }
                else {
                    newActivationToken = activationTokenFromDevice;
                }
            }
        }

        // Авторизация завершена
        if (isRegistrationCompleted) {
            return new TvipApiActivationResult(true);
        }

        String newActivationUrl = null;
        // The check keeps a null or empty token from producing a URL; in that case the result
        // holds no URL.
        if (StringUtils.isNotEmpty(newActivationToken)) {
            newActivationUrl = generateActivationUrl(rootUrl, newActivationToken);
        }

        return new TvipApiActivationResult(newActivationToken, newActivationUrl);
    }

    /**
     * A null providerId means the device's own provider is used, and the fallback search across
     * all providers remains possible.
     */
    public Account getAccountWithCredentials(Device device, String accountLogin, String accountPassword) {

        return getAccountWithCredentials(device, accountLogin, accountPassword, null);
    }


    /**
     * Авторизация пользователя - получение аккаунта по заданным логину и паролю
     * Проверки по аккаунту, провайдеру и устройству
     *
     * @param device          - устройство, для которого выполняется авторизация
     * @param accountLogin    - логин
     * @param accountPassword - пароль, при поиске сравнивается его md5
     * @param providerId      - id провайдера или null, тогда используется провайдер устройства
     * @return найденный аккаунт
     */
    public Account getAccountWithCredentials(Device device, String accountLogin, String accountPassword, Integer providerId) {

        // Определяем пользовательский провайдер, по которому будет осуществляться поиск аккаунта
        Provider deviceProvider;
        // По заданному providerId
        if (providerId != null) {
            // An explicit provider must exist and be shown in the provider list. Otherwise the
            // request fails before any account lookup.
            Optional<Provider> provider = providerRepository.findById(providerId);
            if (!provider.isPresent()) {
                logger.error("Not found provider: {}.", providerId);
                throw new TvipApiNotFoundException("Not found provider: " + providerId);
            }
            // Проверка доступности провайдера
            if (!provider.get().isDisplayInProviderList()) {
                logger.error("Not available provider: {}.", providerId);
                throw new TvipApiIncorrectCredentialsException("Not available provider: " + providerId);
            }
            deviceProvider = provider.get();
        }
        // По провайдеру, выданному устройству
        else {
            // May be null; the messages below print "null" for that case.
            deviceProvider = device.getProvider();
        }
        // Поиск аккаунта по логину и md5 пароля в заданном провайдере
        Account account = accountRepository.findByProviderLoginPinMd5(deviceProvider, accountLogin, TvipUtils.md5(accountPassword));

        // Если в провайдере устройства аккаунт не найден и это разрешено настройками,
        // ищем аккаунт во всех провайдерах и берем его, если он единственный
        if (account == null && providerId == null && configurationService.getAllowAuthenticationInOtherProvider()) {
            // Runs only without an explicit providerId. It searches every provider and accepts
            // only a unique match. Zero matches, or several (for example the same login and
            // password in two providers), leave account null, which fails as incorrect
            // credentials.
            List<Account> matchedAccounts = accountRepository.findByLoginPinMd5(accountLogin, TvipUtils.md5(accountPassword));
            if (matchedAccounts.size() == 1) {
                account = matchedAccounts.get(0);
            }
        }

        // Проверка наличия и признака активности аккаунта
        if (account == null) {
            logger.error("Incorrect credentials, {}, login: {}.", deviceProvider, accountLogin);
            throw new TvipApiIncorrectCredentialsException("Incorrect credentials, device provider: " + (deviceProvider == null ? "null" : deviceProvider.getId()) + ", login: " + accountLogin);
        }
        if (!account.isEnabled()) {
            logger.error("{} is disabled, {}, login: {}.", account, deviceProvider, accountLogin);
            throw new TvipApiAccountDisabledException("Account is disabled, device provider: " + (deviceProvider == null ? "null" : deviceProvider.getId()) + ", login: " + accountLogin);
        }

        // Проверка признака активности провайдера аккаунта
        // Еще раз, так как провайдер аккаунта может отличаться от провайдера устройства
        Provider accountProvider = account.getProvider();
        // Checks the provider of the account actually found, which after the fallback search may
        // differ from the device's provider.
        if (accountProvider == null) {
            logger.error("Not found provider for login: {}.", accountLogin);
            throw new TvipApiNotFoundException("Not found provider for login: " + accountLogin);
        }
        if (!accountProvider.getEnabled()) {
            logger.error("Account {} is disabled.", accountProvider);
            throw new TvipApiProviderDisabledException("Account provider " + accountProvider.getId() + " is disabled.");
        }

        // Проверка на возможность переподключения устройства к новому аккаунту
        Account deviceAccount = device.getAccount();
        // Same rebinding rule as in processActivation. A device without an account, or already
        // bound to this account, passes.
        if (deviceAccount != null && !account.equals(deviceAccount) && !configurationService.getAllowRebindingDeviceFromOtherAccount()) {
            logger.error("{} is already bound to {}. Rebinding to {} is disabled", device, deviceAccount, account);
            throw new TvipApiIncorrectCredentialsException("Device " + device.getId() + " is already bound to account " + deviceAccount.getId() + ". Rebinding is disabled");
        }

        return account;
    }

    /**
     * Авторизация устройства
     * Проверки по аккаунту, провайдеру и устройству
     *
     * @param device          - авторизуемое устройство
     * @param accountLogin    - логин
     * @param accountPassword - пароль
     * @param providerId      - id провайдера, из которого пришла заявка на подключение
     * @return RegisterResult
     */
    public RegisterResult registerWithCredentials(Device device, String accountLogin, String accountPassword, Integer providerId) {

        // Получение аккаунта
        Account account = getAccountWithCredentials(device, accountLogin, accountPassword, providerId);
        // An explicit providerId sets forceDeviceProvider. This lets an already bound device move
        // to that provider when changing the device provider is allowed.
        return registerWithCredentials(device, account, providerId != null);
    }

    /**
     * Регистрация устройства на аккаунте без принудительной смены провайдера устройства
     */
    private RegisterResult registerWithCredentials(Device device, Account account) {
        // Used by the activation flow, where no provider is chosen explicitly.
        return registerWithCredentials(device, account, false);
    }

    /**
     * forceDeviceProvider - если true, то в случае попытки перерегистрации в другом провайдере
     * уже привязанного устройства результат зависит от признака ALLOW_CHANGE_DEVICE_PROVIDER:
     * - если признак включен, то разрешаем перерегистрацию
     * - если признак выключен, то запрещаем перерегистрацию, если не разрешена принудительная смена провайдера
     *
     * @param device              - регистрируемое устройство
     * @param account             - аккаунт для регистрации
     * @param forceDeviceProvider - признак смены провайдера устройства
     * @return authkey для регистрации
     * @throws TvipApiRegistrationFailedException если смена провайдера устройства запрещена
     */
    private RegisterResult registerWithCredentials(Device device, Account account, boolean forceDeviceProvider) {

        Provider deviceProvider = device.getProvider();
        Account deviceAccount = device.getAccount();
        Provider accountProvider = account.getProvider();

        // Если провайдер устройства не задан, устройство можно привязывать к любому аккаунту
        // Если провайдер не отличается, ничего не проверяем
        // Если провайдер изменился, переподключение разрешено только тогда, когда разрешена смена провайдера устройства

        if (deviceProvider != null && !deviceProvider.equals(accountProvider)) {
            // Refused when (the device is bound and not forced, or provider change is off) and
            // forced change is also off. Example: bound device, force false, change on, forced off
            // gives refused; the same with force true gives allowed. When forced change is on, the
            // move is always allowed. Devices with no provider, or already on the account's
            // provider, skip this check.
            if (((deviceAccount != null && !forceDeviceProvider) || !configurationService.getAllowChangeDeviceProvider()) && !configurationService.getAllowChangeDeviceProviderForced()) {
                logger.error("{} can not be attached to {}. Rebinding from {} to {} not allowed. Config: allow change - {}, allow change forced - {}", device, account, deviceProvider, accountProvider, configurationService.getAllowChangeDeviceProvider(), configurationService.getAllowChangeDeviceProviderForced());
                throw new TvipApiRegistrationFailedException("Device " + device.getId() + " can not be attached to account " + account.getId() + ".");
            }
        }

        // изменение провайдера и привязки в устройстве
        device.setProvider(accountProvider);
        // Provider and account are set before updateDeviceAuthKey, which generates the key from
        // this device and saves it.
        device.setAccount(account);

        updateDeviceAuthKey(device);

        // Returns the current authkey, newly generated or kept.
        return new RegisterResult(device.getAuthkey());
    }

    /**
     * Метод отвечает за обновление device.AUTHKEY, однако тип устройства может запретить генерацию нового authkey
     *
     * @param device     - устройство, для которого подсчитывает авторизационный ключ
     * @return boolean - признак подтверждения
     */
    public boolean updateDeviceAuthKey(Device device) {
        // Если у устройства задан authkey и тип устройства запрещает его смену, то пропускаем
       if (device.getAuthkey() != null && !isAuthKeyChangeEnabledByDeviceType(device)) {
            // Reached only for a device that already has a key and whose type forbids changing it.
            // A device with no key always gets one generated.
            logger.warn("Auth key has not been updated for {}.", device);
            return  false;
        }
        // Генерируем новый ключ и сохраняем
        device.setAuthkey(remoteDeviceService.generateDeviceAuthKey(device));
        // Saves the device together with any provider and account changes made by the caller.
        deviceRepository.save(device);
        logger.warn("Auth key updated for {}.", device);
        return true;
    }

    public boolean quickBindProcedureAllowed(Device device) {

        return quickBindProcedureAllowed(device, device.getProvider());
    }

    public boolean quickBindProcedureAllowed(Device device, Provider provider) {

        // All conditions must hold. Both the provider and the device type must allow quick
        // binding, and the device must already have an account. A device with no account, type or
        // provider gets false.
        return provider != null && device != null && provider.isAllowQuickDeviceBind() && device.getDeviceType() != null
                && device.getDeviceType().getAllowQuickDeviceBind() && device.getAccount() != null;
    }

    /**
     * Проверка разрешения смены device.AUTHKEY по типу устройства:
     * для типов из списка запрещенных смена ключа не разрешена
     *
     * @param device - проверяемое устройство
     * @return boolean - признак разрешения на изменение авторизационного ключа
     */
    public boolean isAuthKeyChangeEnabledByDeviceType(Device device) {
        DeviceType deviceType = device.getDeviceType();
        // Returns false, meaning the key may not change, for a null type, a null type name, or a
        // name matching the hard-coded list. Names are lowercased before comparison, so matching
        // ignores case.
        List<String> disabledDeviceTypeNames = new ArrayList<>();
        disabledDeviceTypeNames.add("browser");
        disabledDeviceTypeNames.add("android");
        disabledDeviceTypeNames.add("samsung");
        disabledDeviceTypeNames.add("tizen");
        disabledDeviceTypeNames.add("webos");
        disabledDeviceTypeNames.add("weebos");
        disabledDeviceTypeNames.add("lg");
        return deviceType != null && deviceType.getDeviceType() != null && !disabledDeviceTypeNames.contains(deviceType.getDeviceType().toLowerCase());
    }


    /**
     * Проверка на ограничение частоты входящих запросов по ключу
     */
    public boolean isRequestAllowed(String key) {
        // Delegates to RegisterRequestLimitService, which applies the rate limit per key.
        return this.authRequestDelayService.isRequestAllowed(key);
    }

    /**
     * Оставшееся время ограничения запросов по ключу
     */
    public long getTimeLeft(String key) {
        return this.authRequestDelayService.getTimeLeft(key);
    }

    /**
     * Генерация токена авторизации (activation), который можно использовать для авторизации устройства
     */
    private String generateNewActivationToken(String uniqueId, Integer deviceId) {

        // Создаем новый activation-запрос
        // Генерируем новый токен. Если токен уже существует, генерируем новый
        String newActivationToken;
        // Regenerates until the token has no record in the cache, so an existing activation is
        // never overwritten. The loop ends only when the generator returns an unused value.
        do {
            newActivationToken = remoteDeviceService.generateActivationToken();
        } while(deviceActivationCacheRepository.getActivationDeviceInfo(newActivationToken) != null);

        // добавляем токен авторизации для устройства
        deviceActivationCacheRepository.addActivationDeviceInfo(newActivationToken, new ActivationDeviceInfo(deviceId, getTokenExpiredDate()));

        // добавляем токен авторизации для устройства (проверяем через poll-запросы, какое устройство имеет активный токен авторизации)
        deviceActivationCacheRepository.addActivationToken(uniqueId, newActivationToken);

        return newActivationToken;
    }

    private Date getTokenExpiredDate() {

        // The expiry is now plus the configured activation token lifetime, in minutes.
        return dateProvider.getDatetimeNowWithInterval(configurationService.getActivationTokenLifetime(), ChronoUnit.MINUTES);
    }

    /**
     * Получение ссылки для перехода и авторизации
     */
    private String generateActivationUrl(String rootUrl, String activationToken) {

        // Plain concatenation: rootUrl "R" and token "T" give "R/activate/?token=T". The token is
        // not URL-encoded here.
        return String.join("", rootUrl, "/activate/?token=", activationToken);
    }

    /**
     * Проверка времени истечения срока действия токена авторизации
     */
    private boolean isActivationTokenExpired(Date expiredDate) {

        Date now = dateProvider.getNow();
        // Uses a strict comparison, so a token still counts as valid at the exact expiry instant.
        return now.after(expiredDate);
    }
}
