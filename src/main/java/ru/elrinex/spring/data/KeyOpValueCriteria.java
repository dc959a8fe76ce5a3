/*
 * Holds a filter condition, either parsed from text or built directly, for
 * KeyOpValueSpecification. Parsing yields only the symbolic operations, while the three-argument
 * constructor can also carry word operations such as like or eq. A parsed value is always a
 * String.
 */
package ru.elrinex.spring.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One filter condition: a property path (dotted for joins, such as provider.id), an operation and a
 * value.
 */
public class KeyOpValueCriteria {
    /**
     * The two-character operators precede =, < and > in the alternation, so a<=5 reads as a, <=
     * and 5 rather than a, < and =5. The lazy value group before the trailing spaces trims the
     * value, which may be empty.
     */
    private static final Pattern EXPRESSION = Pattern.compile("^\\s*([\\w.]+)\\s*(!=|<=|>=|=|<|>|~)\\s*(.*?)\\s*$");

    private final String key;
    private final String operation;
    private final Object value;

    public KeyOpValueCriteria(String key, String operation, Object value) {
        this.key = key;
        this.operation = operation;
        this.value = value;
    }

    /**
     * Parses an expression such as "provider.id=7" or "name~abc".
     */
    public KeyOpValueCriteria(String expr) {
        Matcher matcher = EXPRESSION.matcher(expr);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a filter expression: " + expr);
        }
        this.key = matcher.group(1);
        this.operation = matcher.group(2);
        this.value = matcher.group(3);
    }

    public String getKey() {
        return key;
    }

    public String getOperation() {
        return operation;
    }

    public Object getValue() {
        return value;
    }
}
