package com.belreto.en.QBitsToDo.model;

import com.belreto.en.QBitsToDo.school.model.NoteSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of a contact group.
 */
public class GroupModel {

    private String groupId;
    private String contactId;
    private String groupName;
    private String name;
    private String jid;

    public GroupModel() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /** Whether the group is ticked in a selection list (kept only in memory). */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Whether the group is marked active in a grades list, and the files added to it there. */
    private boolean active;
    private List<NoteSchool> notes = new ArrayList<>();

    /** A group's title is its name. */
    public String getTitle() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<NoteSchool> getNotes() {
        return notes;
    }

    public void setNotes(List<NoteSchool> notes) {
        this.notes = notes;
    }

    /** Where the group comes from: 0 kept on the phone, 1 from the server. */
    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
