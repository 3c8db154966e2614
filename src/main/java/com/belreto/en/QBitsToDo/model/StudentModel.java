package com.belreto.en.QBitsToDo.model;

/**
 * A student of a school list: shown as "name (detail)"; id names it to the host screen.
 */
public class StudentModel {

    private String id;
    private String name;
    private String detail;

    public StudentModel(String id, String name, String detail) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }
}
