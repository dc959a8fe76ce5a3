package ru.elrinex.spring.data;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;

/**
 * All criteria are joined with one strategy, left to right, so three criteria under OR give ((a OR
 * b) OR c).
 */
public class KeyOpValueSpecificationBuilder<T> {

    public enum Strategy {
        AND, OR
    };

    private Strategy strategy;

    private List<KeyOpValueCriteria> params;

    public KeyOpValueSpecificationBuilder() {
        params = new ArrayList<KeyOpValueCriteria>();
        this.strategy = Strategy.AND;
    }

    public KeyOpValueSpecificationBuilder(Strategy strategy) {
        params = new ArrayList<KeyOpValueCriteria>();
        this.strategy = strategy;
    }

    public KeyOpValueSpecificationBuilder with(String key, String operation, Object value) {
        params.add(new KeyOpValueCriteria(key, operation, value));
        return this;
    }

    public KeyOpValueSpecificationBuilder with(String expr) {
        params.add(new KeyOpValueCriteria(expr));
        return this;
    }

    public KeyOpValueSpecificationBuilder with(KeyOpValueCriteria criteria) {
        params.add(criteria);
        return this;
    }

    public Specification<T> build() {
        if (params.size() == 0) {
            // No criteria gives null rather than an empty specification, so callers must accept
            // null.
            return null;
        }

        List<Specification<T>> specs = new ArrayList<Specification<T>>();
        for (KeyOpValueCriteria param : params) {
            specs.add(new KeyOpValueSpecification(param));
        }

        Specification<T> result = specs.get(0);

        // Starts at 1 because the first specification seeds the result, and each later one wraps
        // the running result.
        for (int i = 1; i < specs.size(); i++) {
            switch (strategy) {
                case AND:
                    result = Specifications.where(result).and(specs.get(i));
                    break;
                case OR:
                    result = Specifications.where(result).or(specs.get(i));
                    break;
                default:
                    break;
            }
        }

        return result;
    }
}
