/*
 * Holds the signed-in user with the contact, account and user code they act for, plus the set of
 * granted right names. Getters either return a stored object or forward to User. Each capability
 * check looks up one fixed name in the set through has. The constructor copies the rights into its
 * own HashSet, so later changes to the passed collection do not reach it. A null collection gives
 * an empty set, in which every check reads false.
 */
package app.data.profile.access.model;

import com.belreto.en.QBitsToDo.contactos.model.Contact;
import com.belreto.en.QBitsToDo.profile.model.Account;
import com.belreto.en.QBitsToDo.profile.model.User;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in profile: the user, the contact and account the user acts for, and the access
 * rights the backend granted (by name). A right that was not granted reads false.
 */
public class ProfileAccess {
    private final User user;
    private final Contact contact;
    private final Account account;
    private final String userCode;
    private final Set<String> access;

    public ProfileAccess(User user, Contact contact, Account account, String userCode, Collection<String> access) {
        this.user = user;
        this.contact = contact;
        this.account = account;
        this.userCode = userCode;
        // Copies into a new set; duplicates in the passed collection collapse to one entry, and
        // null becomes an empty set.
        this.access = access == null ? new HashSet<>() : new HashSet<>(access);
    }

    /**
     * Exact, case-sensitive lookup in the HashSet: a granted "Admin" does not satisfy the check
     * for "admin", and a name absent from the set is false.
     */
    private boolean has(String right) {
        return access.contains(right);
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        // These forwarding getters dereference user, so the profile must be built with a non-null
        // user.
        return user.getId();
    }

    public String getUserName() {
        return user.getUserName();
    }

    /** Name and last name; the user name when neither is known. */
    public String getFullName() {
        // Each missing part becomes "", and trim drops the joining space. Name "Ana" with no last
        // name gives "Ana " and then "Ana". With both parts null the result is " ", which trims to
        // "", so the method falls back to the user name.
        String fullName = ((user.getName() == null ? "" : user.getName()) + " " + (user.getLastName() == null ? "" : user.getLastName())).trim();
        return fullName.isEmpty() ? user.getUserName() : fullName;
    }

    public byte[] getPhoto() {
        return user.getPhoto();
    }

    public Contact getContact() {
        return contact;
    }

    public Account getAccount() {
        return account;
    }

    public String getUserCode() {
        return userCode;
    }

    public boolean isAdmin() {
        return has("admin");
    }

    public boolean isSessionEnabled() {
        return has("session");
    }

    public boolean isRestaurant() {
        return has("restaurant");
    }

    public boolean canSeeNews() {
        return has("news");
    }

    public boolean canCreate() {
        return has("create");
    }

    public boolean canUseRemoteControl() {
        return has("remoteControl");
    }

    public boolean canUseQr() {
        return has("qr");
    }

    public boolean canAccessCompanies() {
        return has("companies");
    }

    public boolean canAccessPersonal() {
        return has("personal");
    }

    public boolean canAccessPickUpStudents() {
        return has("pickUpStudents");
    }

    public boolean hasPanicAlert() {
        return has("panicAlert");
    }

    public boolean hasWaiterMenu() {
        return has("waiterMenu");
    }

    public boolean hasHomeMenu() {
        return has("homeMenu");
    }

    public boolean hasTicketPrinting() {
        return has("ticketPrinting");
    }

    public boolean hasValetParking() {
        return has("valetParking");
    }

    public boolean isCheckAllowed() {
        return has("check");
    }

    public boolean isCheckInAllowed() {
        return has("checkIn");
    }

    public boolean isCheckOutAllowed() {
        return has("checkOut");
    }

    public boolean isSupervisor() {
        return has("supervisor");
    }

    public boolean isReviewer() {
        return has("reviewer");
    }

    /** The agenda shows only the activities tagged with the user. */
    public boolean seesOwnActivitiesOnly() {
        return has("ownActivities");
    }

    /** Payments may be taken with the card reader of a point-of-sale device. */
    public boolean canPayWithReader() {
        return has("cardReader");
    }
}
