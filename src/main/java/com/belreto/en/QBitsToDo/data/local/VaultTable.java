/*
 * Maps ServiceCredential models to rows of the ServiceCredential table and back, keyed by
 * CredentialID, and adds one lookup by service. values() and cursorToModel() use the same three
 * column names as schema(), so a new column has to be added in all three.
 */
package com.belreto.en.QBitsToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.QBitsToDo.model.ServiceCredential;

import java.util.List;

import net.sqlcipher.Cursor;

/**
 * Secrets of outside services, in the order they were stored.
 */
public class VaultTable extends RowTable<ServiceCredential> {

    public static final String NAME = "ServiceCredential";

    VaultTable() {
        super(NAME, "CredentialID", 1);
    }

    @Override
    String schema() {
        return "CredentialID TEXT PRIMARY KEY NOT NULL, "
                + "ServiceName TEXT, "
                + "Password TEXT";
    }

    @Override
    ContentValues values(ServiceCredential model) {
        ContentValues values = new ContentValues();
        values.put("CredentialID", model.getCredentialId());
        values.put("ServiceName", model.getServiceName());
        values.put("Password", model.getPassword());
        return values;
    }

    @Override
    public ServiceCredential cursorToModel(Cursor cursor) {
        ServiceCredential model = new ServiceCredential();
        model.setCredentialId(text(cursor, "CredentialID"));
        model.setServiceName(text(cursor, "ServiceName"));
        model.setPassword(text(cursor, "Password"));
        return model;
    }

    /**
     * ServiceName is matched with SQL equality, which is case-sensitive for TEXT by default, so
     * "Mail" finds no row stored as "mail"; matches come back in rowid order.
     */
    public List<ServiceCredential> getServiceName(String serviceName) {
        return read(db().query(NAME, null, "ServiceName = ?", new String[]{serviceName}, null, null, "rowid"));
    }
}
