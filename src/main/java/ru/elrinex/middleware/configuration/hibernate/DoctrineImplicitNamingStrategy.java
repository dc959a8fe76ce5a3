/*
 * Overrides only the foreign key and unique constraint naming of Spring's implicit strategy by
 * handing table and column names to a shared helper; every other implicit name stays as Spring
 * makes it.
 */
package ru.elrinex.middleware.configuration.hibernate;

import org.hibernate.boot.model.naming.Identifier;
import org.hibernate.boot.model.naming.ImplicitForeignKeyNameSource;
import org.hibernate.boot.model.naming.ImplicitUniqueKeyNameSource;
import org.springframework.boot.orm.jpa.hibernate.SpringImplicitNamingStrategy;

import ru.elrinex.hibernate.naming.DoctrineNamingHelper;

/**
 * Names foreign keys and unique constraints the way the existing schema does.
 */
public class DoctrineImplicitNamingStrategy extends SpringImplicitNamingStrategy {

    @Override
    public Identifier determineForeignKeyName(ImplicitForeignKeyNameSource source) {
        // Built from the prefix, the owning table, the referenced table and the columns, so the
        // name stays the same while these do.
        return toIdentifier(DoctrineNamingHelper.INSTANCE.generateHashedFkName("FK_", source.getTableName(),
                source.getReferencedTableName(), source.getColumnNames()), source.getBuildingContext());
    }

    @Override
    public Identifier determineUniqueKeyName(ImplicitUniqueKeyNameSource source) {
        // Only the owning table and the columns feed the unique name, under its own prefix.
        return toIdentifier(DoctrineNamingHelper.INSTANCE.generateHashedConstraintName("UNIQ_", source.getTableName(),
                source.getColumnNames()), source.getBuildingContext());
    }
}
