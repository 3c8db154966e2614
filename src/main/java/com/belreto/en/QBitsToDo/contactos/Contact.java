package com.belreto.en.QBitsToDo.contactos;

/**
 * A person the task list can filter by name (TasksFragment.filterContacts).
 */
public class Contact {

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
