/*
 * A read-only id and display value pair that the note tag and label answers subclass.
 */
package com.valvaza.tgp.guide.bean;

public class NotesLabel {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
