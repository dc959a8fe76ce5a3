package ru.elrinex.middleware.services;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.util.DateProvider;

/**
 * Records and semaphores are indexed by the MD5 hex of the key, never by the raw key. recordsIndex
 * is a plain HashMap, and every method that reads or changes it is synchronized.
 */
@Service
public class RegisterRequestLimitServiceImpl implements RegisterRequestLimitService {
    private static final Logger logger = LogManager.getLogger(RegisterRequestLimitServiceImpl.class);

    private final DateProvider dateProvider;

    class RegisterRequestInfo {
        int attemptsNumber;
        Long timeOfSettingLimit = null;

        public RegisterRequestInfo(long timeOfSettingLimit, int attemptsNumber) {
            this.attemptsNumber = attemptsNumber;
            this.timeOfSettingLimit = timeOfSettingLimit;
        }
    }

    /**
     * After MAX_NUMBER_OF_ATTEMPTS attempts, a key is refused for DELAY seconds.
     */
    private final long DELAY = 120; // в секундах
    private final int MAX_NUMBER_OF_ATTEMPTS = 5;

    private final Map<String, RegisterRequestInfo> recordsIndex = new HashMap<>();
    private final Map<String, Semaphore> semaphoreIndex = new ConcurrentHashMap<>();

    @Autowired
    public RegisterRequestLimitServiceImpl(DateProvider dateProvider) {
        this.dateProvider = dateProvider;
    }

    @Override
    public boolean isRequestAllowed(String key) {
        String hash = DigestUtils.md5Hex(key);
        // One semaphore per key hash, created on first use and never removed. A concurrent request
        // for the same key that cannot acquire it is refused at once rather than waiting.
        Semaphore semaphore = semaphoreIndex.computeIfAbsent(hash, s -> new Semaphore(1));
        if (semaphore.tryAcquire()) {
            // The hash is passed, since records are indexed by hash. Attempts 1 to 5 pass and the
            // sixth is refused. isRequestAllowed counts the attempt itself.
            boolean result = increment(hash) <= MAX_NUMBER_OF_ATTEMPTS;
            semaphore.release();
            return result;
        }
        return false;
    }

    @Override
    public synchronized long getTimeLeft(String key) {
        // проверить, есть ли ключ в базе, если есть - проверка назначена ли временная блокировка
        // вычислить оставшееся время из разницы текущей и зафиксированной секунды, если проверка заблокирована
        String hash = DigestUtils.md5Hex(key);
        RegisterRequestInfo existingRecord = recordsIndex.get(hash);
        long currentSecond = dateProvider.getNowSeconds();
        // A key is blocked from its fifth attempt on; before that the stored second is only the
        // start of its window.
        if (existingRecord != null && existingRecord.attemptsNumber >= MAX_NUMBER_OF_ATTEMPTS && existingRecord.timeOfSettingLimit != null) {
            // Example: first attempt at t=0 and fifth at t=30 give 50 seconds left at t=100, and 0
            // from t=150.
            long timeLeft = DELAY - (currentSecond - existingRecord.timeOfSettingLimit);
            if (timeLeft > 0) {
                return timeLeft;
            }
        }
        return 0;
    }

    @Override
    public synchronized long increment(String hash) {
        long currentSecond = dateProvider.getNowSeconds();
        RegisterRequestInfo existingRecord = recordsIndex.get(hash);
        // A record whose stored second is DELAY or more in the past is replaced, which resets the
        // count to 1.
        if (existingRecord != null && (existingRecord.timeOfSettingLimit == null || currentSecond - existingRecord.timeOfSettingLimit < DELAY)) {
            existingRecord.attemptsNumber++;
            // Equality means the time is reset exactly once, at the fifth attempt. Later refused
            // attempts raise the count but do not extend the block.
            if (existingRecord.attemptsNumber == MAX_NUMBER_OF_ATTEMPTS) {
                existingRecord.timeOfSettingLimit = currentSecond;
            }
            return existingRecord.attemptsNumber;
        }
        // A new record stores the current second, so the window runs from the first attempt until
        // the fifth resets it.
        recordsIndex.put(hash, new RegisterRequestInfo(currentSecond, 1));
        return 1;
    }

    /**
     * Hashes the raw key as isRequestAllowed does. This clears the count, but the key's semaphore
     * stays.
     */
    public synchronized void remove(String key) {
        recordsIndex.remove(DigestUtils.md5Hex(key));
    }
}
