/*
 * Builds a JPA Criteria predicate from one criteria. It walks the dotted key through left joins to
 * reach the property and answers null tests and contains-matches directly. Otherwise it converts
 * the value to the property's Java type before choosing a comparison. Raw Path and Comparable let
 * a single switch feed any property type to the builder's comparison methods.
 */
package ru.elrinex.spring.data;

import java.util.Date;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.From;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * Turns one KeyOpValueCriteria into a predicate. Operations: = != &lt; &gt; &lt;= &gt;= and ~ or like
 * (case-insensitive contains). A string value is converted to the type of the property; a null or
 * "null" value with = or != tests for null.
 */
public class KeyOpValueSpecification<T> implements Specification<T> {
    private final KeyOpValueCriteria criteria;

    public KeyOpValueSpecification(KeyOpValueCriteria criteria) {
        this.criteria = criteria;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        // Every part but the last is a join from the previous one, and the last is the attribute:
        // provider.id joins provider from the root and reads its id. Left joins keep rows whose
        // association is empty.
        String[] parts = criteria.getKey().split("\\.");
        From<?, ?> from = root;
        for (int i = 0; i < parts.length - 1; i++) {
            from = from.join(parts[i], JoinType.LEFT);
        }
        Path path = from.get(parts[parts.length - 1]);
        Object raw = criteria.getValue();
        String operation = criteria.getOperation();

        // Checked before any conversion, so the text null is never parsed. The != operation gives
        // is not null, and every other operation gives is null.
        if (raw == null || "null".equals(raw)) {
            if ("!=".equals(operation)) {
                return cb.isNotNull(path);
            }
            return cb.isNull(path);
        }
        if ("~".equals(operation) || "like".equalsIgnoreCase(operation) || "contains".equalsIgnoreCase(operation)) {
            // Both sides are lowercased, so name~AbC becomes lower(name) like %abc%.
            return cb.like(cb.lower(path.as(String.class)), "%" + raw.toString().toLowerCase() + "%");
        }

        // Conversion runs before the operation is checked, so an unparseable value fails with a
        // parsing exception even when the operation is unknown.
        Comparable value = convert(raw, path.getJavaType());
        switch (operation) {
            case "=":
            case "eq":
                return cb.equal(path, value);
            case "!=":
                return cb.notEqual(path, value);
            case "<":
            case "lt":
            case "before":
                return cb.lessThan(path, value);
            case ">":
            case "gt":
            case "after":
                return cb.greaterThan(path, value);
            case "<=":
                return cb.lessThanOrEqualTo(path, value);
            case ">=":
                return cb.greaterThanOrEqualTo(path, value);
            // The word forms above, such as eq or before, reach this switch only through the
            // three-argument constructor.
            default:
                throw new IllegalArgumentException("Unknown operation: " + operation);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Comparable convert(Object value, Class<?> type) {
        // Non-string values, an unknown property type and values already of that type pass through
        // unchanged, so an Integer given for an integer property is not reparsed.
        if (!(value instanceof String) || type == null || type.isInstance(value)) {
            return (Comparable) value;
        }
        String text = (String) value;
        // Bad numeric text throws NumberFormatException, which propagates out of toPredicate.
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        } else if (type == Short.class || type == short.class) {
            return Short.valueOf(text);
        } else if (type == Double.class || type == double.class) {
            return Double.valueOf(text);
        } else if (type == Float.class || type == float.class) {
            return Float.valueOf(text);
        } else if (type == Boolean.class || type == boolean.class) {
            // Any text other than true, in any letter case, gives false.
            return Boolean.valueOf(text);
        } else if (Date.class.isAssignableFrom(type)) {
            // Dates arrive as epoch milliseconds: 0 is the start of 1970 UTC.
            return new Date(Long.parseLong(text));
        } else if (type.isEnum()) {
            // Matches the constant name exactly, case included; an unknown name throws
            // IllegalArgumentException.
            return Enum.valueOf((Class<Enum>) type, text);
        }
        // String properties and every type not listed above receive the text as it came.
        return text;
    }
}
