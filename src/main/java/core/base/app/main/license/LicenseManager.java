package core.base.app.main.license;

import core.base.app.main.license.model.License;

/**
 * Holds the licence that the licence service granted. That service grants none here, so no
 * licence is held, getLicense() gives null and callers take their no-licence branch.
 */
public final class LicenseManager {

    private static LicenseManager instance;

    private License license;

    private LicenseManager() {
    }

    public static synchronized LicenseManager getInstance() {
        if (instance == null) {
            instance = new LicenseManager();
        }
        return instance;
    }

    public License getLicense() {
        return license;
    }
}
