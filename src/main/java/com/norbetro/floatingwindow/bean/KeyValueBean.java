/*
 * Plain entity with a nullable Long id, a name and a value; KeyValueBeanDao builds it through the
 * three-argument constructor and fills or reads it through the accessors.
 */
package com.norbetro.floatingwindow.bean;

/**
 * One setting row: a unique name and its value, stored as JSON text by FloatingPrefs.
 */
public class KeyValueBean {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id here.
     */
    private Long id;
    private String name;
    private String value;

    public KeyValueBean(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public KeyValueBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
