/*
 * Spring Data repository for Command entities, with only inherited operations.
 */
package ru.elrinex.middleware.repository;

import ru.elrinex.middleware.model.command.Command;

public interface CommandRepository extends BaseRepository<Command, Integer> {
}
