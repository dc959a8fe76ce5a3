/*
 * JPA entity storing a binary value under a key within a module. The unique constraint on (module,
 * key) makes the database reject a second row with the same pair.
 */
package ru.elrinex.middleware.model.util;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"module", "key"}))
public class KeyValueItem {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String module;

    private String key;

    // Raw bytes with no declared encoding, so writers and readers must agree on the format. The
    // getter returns the stored array itself, so changing it changes the entity.
    private byte[] value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
