package ru.elrinex.middleware.services;

/**
 * Per-key limiter for registration requests. After too many attempts a key is blocked for a time,
 * which getTimeLeft reports.
 */
public interface RegisterRequestLimitService {
    /**
     * Возвращает true, если запрос разрешён (количество запросов не превышено)
     *
     * @param key уникальный ключ запроса
     * @return результат
     */
    boolean isRequestAllowed(String key);


    /**
     * Время, оставшееся до разблокировки запроса. Если запрос не блокирован, вернёт 0.
     * @param key ключ запроса
     * @return секунды до разблокировки
     */
    long getTimeLeft(final String key);


    /**
     * Увеличить счётчик запросов для ключа
     *
     * @param key ключ запроса
     * @return счётчик запросов для ключа
     */
    long increment(String key);
}
