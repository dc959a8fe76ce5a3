/*
 * Holds the subjects of one change; only code in this package, such as the factory, can build it,
 * since the constructor is package-private.
 */
package ru.elrinex.middleware.event.cas;

import java.util.Arrays;
import java.util.List;

/**
 * A change the CAS servers must learn of: the changed entity first (null when a subscription has
 * no account or device), then what the change touched.
 */
public class CasEvent {

    private final List<Object> subjects;

    CasEvent(Object... subjects) {
        // Arrays.asList wraps the given array, so the list has a fixed size.
        this.subjects = Arrays.asList(subjects);
    }

    public List<Object> getSubjects() {
        return subjects;
    }
}
