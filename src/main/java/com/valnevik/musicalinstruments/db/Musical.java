/*
 * An ORMLite entity mapped to the "musical" table, where each row stores one searched text.
 */
package com.valnevik.musicalinstruments.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search history entry: one searched text.
 */
@DatabaseTable(tableName = "musical")
public class Musical {

    /**
     * The id is generated by the database on insert; ORMLite uses the no-argument constructor to
     * build objects when reading rows.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "name")
    private String name;

    public Musical() {
    }

    public Musical(String name) {
        this.name = name;
    }

    public Musical(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Musical{id=" + id + ", name='" + name + "'}";
    }
}
