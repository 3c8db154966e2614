/*
 * Holds one instance of each table class in static fields created when the class loads, and hands
 * them out through static accessors, some under more than one name. tables() gives DatabaseHelper
 * the list it walks on create and on upgrade: for each schema version, migrate runs on every table
 * in that list's order. close releases the shared DatabaseHelper, and the next query opens the
 * file again.
 */
package com.belreto.en.QBitsToDo.data.local;

import java.util.Arrays;
import java.util.List;

/**
 * The app's local database: one accessor per table. The tables open the database themselves
 * through DatabaseHelper.
 */
public class LocalDatabase {

    /**
     * The instance has no state of its own because the tables are static; getInstance only gives
     * access to close and getByCategoryPlaceId.
     */
    private static final LocalDatabase instance = new LocalDatabase();

    /**
     * Built once when LocalDatabase loads and shared by every caller of the accessors below.
     */
    private static final ActivityTable activities = new ActivityTable();
    private static final NoteTable notes = new NoteTable();
    private static final BillingTable billing = new BillingTable();
    private static final CardTable cards = new CardTable();
    private static final CategoryTable categories = new CategoryTable();
    private static final MemberTable members = new MemberTable();
    private static final MessageTable messages = new MessageTable();
    private static final PermissionTable permissions = new PermissionTable();
    private static final PlaceTable places = new PlaceTable();
    private static final PlaceLinkTable placeLinks = new PlaceLinkTable();
    private static final PlaceRelationTable placeRelations = new PlaceRelationTable();
    private static final TagTable tags = new TagTable();
    private static final GroupContactTable groupContacts = new GroupContactTable();
    private static final TemaTable temas = new TemaTable();
    private static final RecordTable records = new RecordTable();
    private static final ScheduleTable schedules = new ScheduleTable();
    private static final ProfileTable profile = new ProfileTable();
    private static final AcceptanceStatusTable acceptanceStatus = new AcceptanceStatusTable();
    private static final VaultTable vault = new VaultTable();
    private static final NoteTypeDetails noteTypeDetails = new NoteTypeDetails();
    private static final DeviceTable devices = new DeviceTable();
    private static final PlaceDeviceControlTable placeDeviceControls = new PlaceDeviceControlTable();
    private static final RoomTable rooms = new RoomTable();
    private static final CustomCategoryTable customCategories = new CustomCategoryTable();
    private static final InboxMessageTable inboxMessages = new InboxMessageTable();
    private static final ComputerEquipmentTable computerEquipment = new ComputerEquipmentTable();
    private static final VehicleEquipmentTable vehicleEquipment = new VehicleEquipmentTable();
    private static final ContactTable contacts = new ContactTable();
    private static final CacheTable cache = new CacheTable();

    static List<DatabaseTable<?>> tables() {
        // This order is the order in which migrate runs within each version, so a table whose
        // migration depends on another must come after it. Arrays.asList gives a fixed-size list,
        // so callers cannot add or remove tables.
        return Arrays.asList(activities, notes, billing, cards, categories, members, messages, permissions, places, placeLinks,
                placeRelations, tags, groupContacts, temas, records, schedules, profile, acceptanceStatus, vault,
                devices, placeDeviceControls, rooms, customCategories, inboxMessages, contacts, cache, computerEquipment, vehicleEquipment);
    }

    public static LocalDatabase getInstance() {
        return instance;
    }

    /** Closes the database file; the next query opens it again (after a restore, the new file). */
    public void close() {
        // release closes the helper and clears its singleton, so a query that runs after this
        // builds a new helper.
        DatabaseHelper.release();
    }

    public static ActivityTable activities() {
        return activities;
    }

    public static ContactTable getContacts() {
        return contacts;
    }

    public static NoteTable notes() {
        return notes;
    }

    public static BillingTable billing() {
        return billing;
    }

    public static CardTable cards() {
        return cards;
    }

    public static CategoryTable categories() {
        return categories;
    }

    public static MemberTable members() {
        return members;
    }

    public static MessageTable messages() {
        return messages;
    }

    public static NoteTypeDetails noteTypeDetails() {
        return noteTypeDetails;
    }

    public static PermissionTable permissions() {
        return permissions;
    }

    public static PlaceTable places() {
        return places;
    }

    public static PlaceLinkTable placeLinks() {
        return placeLinks;
    }

    public static PlaceRelationTable placeRelations() {
        return placeRelations;
    }

    public static TagTable tags() {
        return tags;
    }

    public static GroupContactTable groupContacts() {
        return groupContacts;
    }

    public static TemaTable temas() {
        return temas;
    }

    public static RecordTable records() {
        return records;
    }

    public static ScheduleTable schedules() {
        return schedules;
    }

    public static ProfileTable profile() {
        return profile;
    }

    public static DeviceTable devices() {
        return devices;
    }

    public static PlaceDeviceControlTable placeDeviceControls() {
        return placeDeviceControls;
    }

    public static AcceptanceStatusTable acceptanceStatus() {
        return acceptanceStatus;
    }

    public static VaultTable vault() {
        return vault;
    }

    public static RoomTable rooms() {
        return rooms;
    }

    /**
     * Returns the custom drawer categories; the Category lists come from categories().
     */
    public static CustomCategoryTable customCategoryDao() {
        return customCategories;
    }

    /** The places hold the anchor points. */
    public static PlaceTable anchorPointDao() {
        // Returns the same PlaceTable object as places(), so the two names share one table.
        return places;
    }

    /** The inbox messages of the push service. */
    public static InboxMessageTable messageDao() {
        // Returns InboxMessageTable, not the MessageTable that messages() returns.
        return inboxMessages;
    }

    public static ComputerEquipmentTable computerEquipmentDao() {
        return computerEquipment;
    }

    public static VehicleEquipmentTable vehicleEquipmentDao() {
        return vehicleEquipment;
    }

    /** The places of the enabled activities of one category. */
    public List<com.belreto.en.QBitsToDo.model.Place> getByCategoryPlaceId(String categoryId) {
        // Unlike the static accessors, this is an instance method; it delegates straight to
        // PlaceTable.getByCategoryID.
        return places.getByCategoryID(categoryId);
    }

    /** The members are the recipients of the payment chain. */
    public static MemberTable recipientDao() {
        // Returns the same MemberTable object as members().
        return members;
    }

    public static CacheTable getCacheDao() {
        return cache;
    }
}
