/*
 * A mutable holder of one credential: its id, the service name and the password, each a String set
 * through setters after the no-argument constructor. getPassword returns the stored String
 * unchanged.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A secret of an outside service kept in the vault.
 */
public class ServiceCredential {

    private String credentialId;
    private String serviceName;
    private String password;

    public ServiceCredential() {
    }

    public String getCredentialId() {
        return credentialId;
    }

    public void setCredentialId(String credentialId) {
        this.credentialId = credentialId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
