/*
 * Stand-in for the licence module's sign-up request (com.qbits.license.data), which can't be had:
 * the new user's details, sent to LicenseService.registerUser.
 */
package com.qbits.license.data;

public class LicenseRequest {
    private final String email;
    private final String name;
    private final String lastName;
    private final String birthDate;
    private final String gender;
    private final String appId;
    private final String password;
    private final String code;
    private final int qbitsModuleId;
    private final String phone;

    public LicenseRequest(String email, String name, String lastName, String birthDate, String gender, String appId,
                          String password, String code, int qbitsModuleId, String phone) {
        this.email = email;
        this.name = name;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.appId = appId;
        this.password = password;
        this.code = code;
        this.qbitsModuleId = qbitsModuleId;
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
