package ru.elrinex.middleware.repository.elasticsearch;

/**
 * Marks a repository whose entities may be exported to the search index.
 */
public interface ExportableRepository<T> {
}
