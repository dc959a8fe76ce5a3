package ru.elrinex.hibernate.naming;

import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.hibernate.boot.model.naming.Identifier;

public class DoctrineNamingHelper {
    public static final DoctrineNamingHelper INSTANCE = new DoctrineNamingHelper();
    private static Integer MAX_LENGTH = 63;

    /**
     * The referenced table name does not go into the hash, so keys from the same table and columns
     * to different tables get the same name.
     */
    public String generateHashedFkName(
            String prefix,
            Identifier tableName,
            Identifier referencedTableName,
            List<Identifier> columnNames
    ) {
        List<Identifier> parts = new ArrayList<Identifier>();
        parts.add(tableName);
        parts.addAll(columnNames);

        return makeHash(prefix, parts, MAX_LENGTH);
    }

    public String generateHashedConstraintName(
            String prefix,
            Identifier tableName,
            List<Identifier> columnNames
    ) {
        List<Identifier> parts = new ArrayList<Identifier>();
        parts.add(tableName);
        parts.addAll(columnNames);

        return makeHash(prefix, parts, MAX_LENGTH);
    }

    /**
     * Each part adds the hex CRC32 of its text without zero padding, so 1 to 8 characters. For
     * example, prefix "FK_" with three parts gives at most 27 characters. Longer results are cut
     * to maxSize.
     */
    private String makeHash(String prefix, List<Identifier> parts, Integer maxSize) {
        String hash = prefix;

        CRC32 crc32;
        for (Identifier part : parts) {
            crc32 = new CRC32();
            // getBytes uses the platform default charset, so non-ASCII names may hash differently
            // on other machines.
            crc32.update(part.getText().getBytes());
            // The int cast keeps the low 32 bits, and toHexString reads them as unsigned.
            hash += Integer.toHexString((int) crc32.getValue());
        }

        if (hash.length() > maxSize) {
            hash = hash.substring(0, maxSize);
        }

        return hash;
    }
}
