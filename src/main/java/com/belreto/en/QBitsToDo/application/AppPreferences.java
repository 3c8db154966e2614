/*
 * Keeps app settings and session values in Android SharedPreferences, through static getter and
 * setter pairs that each read or write one key. There are no fields: every method looks up the
 * same preferences file again through ApplicationSingleton.getInstance(), so the only state shared
 * between methods is the stored key-value map. Any method can be called in any order, but each one
 * needs that singleton to supply a usable Context. Getters return a fixed fallback when a key has
 * never been written, so an absent key and a stored fallback value look the same to callers. A few
 * methods read and write in one call, such as consumeFirstBackup, incrementNumMessages and the
 * reset and clear helpers.
 */
package com.belreto.en.QBitsToDo.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.belreto.en.QBitsToDo.utils.BusinessUtil;

/**
 * All values live in one private preferences file, "Pref_generales" (opened with
 * Context.MODE_PRIVATE). The key strings are the stored format. If a key is renamed, values
 * already saved on a device can no longer be read, and the getter returns its default instead.
 * Setters use apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter already sees the new value.
 */
public class AppPreferences {

    /**
     * Returns 0 when nothing has been stored. isCurrentVersionInvalid treats 0 as "never set", so
     * calling setCurrentVersion(0) reads back the same as never having set the version at all.
     */
    public static int getCurrentVersion() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("current_version", 0);
    }

    /**
     * Stores the int as given, with no range check. Negative values are kept, and
     * isCurrentVersionInvalid later reports them as invalid.
     */
    public static void setCurrentVersion(int currentVersion) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("current_version", currentVersion).apply();
    }

    /**
     * Falls back to 0 when the "door" key is missing, so a stored 0 and an absent key cannot be
     * told apart here.
     */
    public static int getDoor() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("door", 0);
    }

    public static void setDoor(int door) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("door", door).apply();
    }

    /**
     * Returns "" when the key is absent. A caller that must tell "not set" from "set to empty"
     * cannot do so through this getter.
     */
    public static String getGroupSchoolId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("group_school_id", "");
    }

    /**
     * Under SharedPreferences rules, putString with null removes the key, so a null argument makes
     * the getter return "" afterwards.
     */
    public static void setGroupSchoolId(String groupSchoolId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("group_school_id", groupSchoolId).apply();
    }

    /**
     * The stored text comes back as it was saved; nothing is parsed or checked here. When the key
     * is absent the result is "", which a JSON parser rejects, so callers should test for empty
     * before parsing.
     */
    public static String getJsonAbstract() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("json_abstract", "");
    }

    /**
     * Saves the whole string in one entry. A large value still goes into the same file, and every
     * other key there is written to disk along with it.
     */
    public static void setJsonAbstract(String jsonAbstract) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("json_abstract", jsonAbstract).apply();
    }

    /**
     * Each of the place_* identifiers is a separate String key with its own "" fallback. Setting
     * one never clears or changes the others.
     */
    public static String getPlaceDispatcherId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_dispatcher_id", "");
    }

    public static void setPlaceDispatcherId(String placeDispatcherId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_dispatcher_id", placeDispatcherId).apply();
    }

    public static String getPlaceIncidentId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_incident_id", "");
    }

    public static void setPlaceIncidentId(String placeIncidentId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_incident_id", placeIncidentId).apply();
    }

    public static String getPlaceSchoolId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_school_id", "");
    }

    public static void setPlaceSchoolId(String placeSchoolId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_school_id", placeSchoolId).apply();
    }

    /**
     * Writes "place_flowers" as an int. Reading that key back with getString instead of getInt
     * would throw ClassCastException, because SharedPreferences keeps each value's type.
     */
    public static void setPlaceFlowers(int placeFlowers) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("place_flowers", placeFlowers).apply();
    }

    /**
     * The fallback is 1, not 0, so a fresh install already reads 1 here. The same holds for
     * getServerBackupOver below.
     */
    public static int getServerBackup() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("server_backup", 1);
    }

    public static void setServerBackup(int serverBackup) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("server_backup", serverBackup).apply();
    }

    /**
     * Stored under its own key, "server_backup_over", so it changes independently of
     * getServerBackup.
     */
    public static int getServerBackupOver() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("server_backup_over", 1);
    }

    public static void setServerBackupOver(int serverBackupOver) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("server_backup_over", serverBackupOver).apply();
    }

    /**
     * Returns "" until setTableName has stored a value.
     */
    public static String getTableName() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("table_name", "");
    }

    public static void setTableName(String tableName) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("table_name", tableName).apply();
    }

    /**
     * Returns "" when "status" is missing.
     */
    public static String getStatus() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("status", "");
    }

    /**
     * Both team getters fall back to numeric-looking strings, "62" here and "1" below, not ints.
     * Callers comparing them with numbers must parse or compare them as strings.
     */
    public static String getTeamTigres() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("team_tigres", "62");
    }

    public static String getTeamTigresGenero() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("team_tigres_genero", "1");
    }

    /**
     * The key uses camelCase, "userTodoId", unlike the snake_case keys around it. Keys are matched
     * exactly, so a different spelling would address a different entry.
     */
    public static String getUserTodoId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("userTodoId", "");
    }

    public static void setUserTodoId(String userTodoId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("userTodoId", userTodoId).apply();
    }

    /**
     * The two newsfeed version counters use separate keys, each defaulting to 0, so updating one
     * never moves the other.
     */
    public static int getVersionNewsfeedFemenil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("version_newsfeed_femenil", 0);
    }

    public static void setVersionNewsfeedFemenil(int versionNewsfeedFemenil) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("version_newsfeed_femenil", versionNewsfeedFemenil).apply();
    }

    public static int getVersionNewsfeedVaronil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("version_newsfeed_varonil", 0);
    }

    public static void setVersionNewsfeedVaronil(int versionNewsfeedVaronil) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("version_newsfeed_varonil", versionNewsfeedVaronil).apply();
    }

    /**
     * Falls back to 100 when nothing is stored.
     */
    public static int getVideoQualityPreference() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("video_quality_preference", 100);
    }

    /**
     * Keys are case-sensitive: "qbits_Module_Id" and "qbits_module_id" would be two different
     * entries.
     */
    public static int getQbitsModuleId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("qbits_Module_Id", 0);
    }

    public static void setQbitsModuleId(int idModule) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("qbits_Module_Id", idModule).apply();
    }

    /**
     * Returns "" when "itemId" is absent.
     */
    public static String getItemId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("itemId", "");
    }

    public static void setItemId(String itemId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("itemId", itemId).apply();
    }

    /**
     * Returns "" when "jids_mesero" is absent; the text is returned as stored.
     */
    public static String getJidsMesero() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("jids_mesero", "");
    }

    public static void setJidsMesero(String jidsMesero) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("jids_mesero", jidsMesero).apply();
    }

    /**
     * Besides setFirebaseToken, resetBackupAndToken also empties this key, so after that call this
     * returns "".
     */
    public static String getFirebaseToken() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("firebaseToken", "");
    }

    public static void setFirebaseToken(String token) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("firebaseToken", token).apply();
    }

    /**
     * Returns "" when no value has been stored for "pinDocuments".
     */
    public static String getPinDocuments() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("pinDocuments", "");
    }

    public static void setPinDocuments(String pin) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("pinDocuments", pin).apply();
    }

    /**
     * Falls back to 0 when "typePedido" is absent.
     */
    public static int getTypePedido() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("typePedido", 0);
    }

    public static void setTypePedido(int typePedido) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("typePedido", typePedido).apply();
    }

    /**
     * As with json_abstract, this returns raw text and "" when absent, so test for empty before
     * parsing it.
     */
    public static String getJsonMonarch() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("json_monarch", "");
    }

    public static void setJsonMonarch(String json) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("json_monarch", json).apply();
    }

    /**
     * The int "monarch" and the boolean "qr_monarch" are separate keys of different types.
     */
    public static int getMonarch() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("monarch", 0);
    }

    public static void setMonarch(int monarch) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("monarch", monarch).apply();
    }

    public static boolean isQrMonarch() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("qr_monarch", false);
    }

    public static void setQrMonarch(boolean qrMonarch) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("qr_monarch", qrMonarch).apply();
    }

    /**
     * "backupState" is separate from the "first_backup" flag used by consumeFirstBackup, so
     * resetting one leaves the other as it was.
     */
    public static boolean isBackupState() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("backupState", false);
    }

    public static void setBackupState(boolean state) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("backupState", state).apply();
    }

    /**
     * The gmail and outlook flags and their reminder flags are four separate booleans, each false
     * by default.
     */
    public static boolean isGmail() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("gmail", false);
    }

    public static void setGmail(boolean gmail) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("gmail", gmail).apply();
    }

    public static boolean isGmailReminder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("gmailReminder", false);
    }

    public static void setGmailReminder(boolean value) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("gmailReminder", value).apply();
    }

    /**
     * Returns "" when "ordersGroup" is absent.
     */
    public static String getOrdersGroup() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ordersGroup", "");
    }

    public static void setOrdersGroup(String ordersGroup) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("ordersGroup", ordersGroup).apply();
    }

    public static boolean isOutlook() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("outlook", false);
    }

    public static void setOutlook(boolean value) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("outlook", value).apply();
    }

    public static boolean isOutlookReminder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("outlookReminder", false);
    }

    public static void setOutlookReminder(boolean value) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("outlookReminder", value).apply();
    }

    /**
     * The fallback argument is evaluated before getInt runs, so a new BusinessUtil is built and
     * getDefaultPage() is called on every read, even when a page is already stored.
     */
    public static int getPageSelected() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("pageSelected", (new BusinessUtil()).getDefaultPage());
    }

    public static void setPageSelected(int pageSelected) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("pageSelected", pageSelected).apply();
    }

    /**
     * Reads the boolean stored under "isMobiliaria"; false when absent.
     */
    public static boolean isMobiliaria() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("isMobiliaria", false);
    }

    public static void setMobiliaria(boolean isMobiliaria) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("isMobiliaria", isMobiliaria).apply();
    }

    /**
     * The stored key is spelled "shoWhen". Changing it to match the method name would make
     * previously saved values read back as 0.
     */
    public static int getShowWhen() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("shoWhen", 0);
    }

    public static void setShowWhen(int showWhen) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("shoWhen", showWhen).apply();
    }

    /**
     * Uses the same BusinessUtil default as getPageSelected but a separate key, so the two can
     * hold different pages.
     */
    public static int getShowHome() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("showHome", (new BusinessUtil()).getDefaultPage());
    }

    public static void setShowHome(int showHome) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("showHome", showHome).apply();
    }

    /**
     * Returns a three-element array in fixed order: index 0 is mTitleList, 1 is INMOBILIARIA and 2
     * is CUSTOMVIEW_ID. Callers index it by position.
     */
    public static String[] getTitleSettings() {
        String mTitleList = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("mTitleList", "");
        // This entry falls back to the string "0", not "", so an unset value reads as "0" at index
        // 1.
        String INMOBILIARIA = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("INMOBILIARIA", "0");
        String CUSTOMVIEW_ID = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("CUSTOMVIEW_ID", "");
        return new String[]{mTitleList, INMOBILIARIA, CUSTOMVIEW_ID};
    }

    /**
     * Puts all three keys into one Editor and applies them together, so a getter sees either all
     * three new values or none of them.
     */
    public static void setTitleSettings(String mTitleList, String INMOBILIARIA, String CUSTOMVIEW_ID) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putString("mTitleList", mTitleList)
                .putString("INMOBILIARIA", INMOBILIARIA)
                .putString("CUSTOMVIEW_ID", CUSTOMVIEW_ID)
                .apply();
    }

    /**
     * Returns "" when "idPhotoFan" is absent.
     */
    public static String getIdPhotoFan() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("idPhotoFan", "");
    }

    /**
     * Unlike most setters, this also calls commit() on the editor. commit() writes synchronously
     * on the calling thread, so the call can block while the file is written.
     */
    public static void setIdPhotoFan(String idFanPhoto) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("idPhotoFan", idFanPhoto).apply();
        editor.commit();
    }

    /**
     * Stored under a separate key from getIdPhotoFan, and also returns "" when absent.
     */
    public static String getIdPhotoFanFemenil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("idPhotoFanFemenil", "");
    }

    /**
     * Follows the same apply-then-commit sequence as setIdPhotoFan, so it can block the calling
     * thread in the same way.
     */
    public static void setIdPhotoFanFemenil(String idFanPhotoFemenil) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("idPhotoFanFemenil", idFanPhotoFemenil).apply();
        editor.commit();
    }

    /**
     * Returns "" when "tigres_banner" is absent.
     */
    public static String getTigresBanner() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("tigres_banner", "");
    }

    /**
     * Uses the same apply-then-commit sequence as the other photo and banner setters.
     */
    public static void setTigresBanner(String tigresBanner) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("tigres_banner", tigresBanner).apply();
        editor.commit();
    }

    /**
     * As with getPageSelected, the BusinessUtil default is computed on every call, whether or not
     * a theme is stored.
     */
    public static String getThemeSelected() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("themeSelected", (new BusinessUtil()).getDefaultTheme());
    }

    public static void setThemeSelected(String themeSelected) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("themeSelected", themeSelected).apply();
    }

    /**
     * Returns "" when "group_order_reference" is absent.
     */
    public static String getGroupOrderReference() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("group_order_reference", "");
    }

    public static void setGroupOrderReference(String reference) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("group_order_reference", reference).apply();
    }

    /**
     * Order id and order activity id are separate String keys, each "" when unset.
     */
    public static String getOrderId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("orderId", "");
    }

    public static void setOrderId(String orderID) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("orderId", orderID).apply();
    }

    public static String getOrderActivityId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("orderActivityId", "");
    }

    public static void setOrderActivityId(String orderActivityID) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("orderActivityId", orderActivityID).apply();
    }

    /**
     * Writes "activity_id_from" as a String, with no paired getter in this class.
     */
    public static void setActivityIdFrom(String activityIdFrom) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("activity_id_from", activityIdFrom).apply();
    }

    /**
     * "groupable" defaults to false while "group_order" below defaults to true; they are unrelated
     * keys.
     */
    public static boolean isGroupable() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("groupable", false);
    }

    public static void setGroupable(boolean groupable) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("groupable", groupable).apply();
    }

    /**
     * Returns true on a fresh install, before any call to setGroupOrder.
     */
    public static boolean isGroupOrder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("group_order", true);
    }

    public static void setGroupOrder(boolean groupOrder) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("group_order", groupOrder).apply();
    }

    /**
     * Returns "" when "ticket_pay" is absent.
     */
    public static String getTicketPay() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ticket_pay", "");
    }

    public static void setTicketPay(String ticketPay) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("ticket_pay", ticketPay).apply();
    }

    /**
     * The key is "ticket_pay_propina" although the method says Tip. The stored key, not the method
     * name, decides which saved value is read.
     */
    public static String getTicketPayTip() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ticket_pay_propina", "");
    }

    public static void setTicketPayTip(String ticketPayTip) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("ticket_pay_propina", ticketPayTip).apply();
    }

    /**
     * Returns "" when "delivery" is absent.
     */
    public static String getDelivery() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("delivery", "");
    }

    public static void setDelivery(String delivery) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("delivery", delivery).apply();
    }

    /**
     * Returns "" when no main token is stored; passing null to setMainToken removes the key, with
     * the same result.
     */
    public static String getMainToken() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("main_token", "");
    }

    public static void setMainToken(String token) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("main_token", token).apply();
    }

    /**
     * Defaults to true, so entry/exit reads as enabled until setEntryExit(false) is stored.
     */
    public static boolean isEntryExit() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("entry_exit", true);
    }

    public static void setEntryExit(boolean entryExit) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("entry_exit", entryExit).apply();
    }

    /**
     * Returns "" when "pay_mode" is absent.
     */
    public static String getPayMode() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("pay_mode", "");
    }

    public static void setPayMode(String payMode) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("pay_mode", payMode).apply();
    }

    /**
     * Returns false when "view_table" is absent.
     */
    public static boolean isViewTable() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("view_table", false);
    }

    public static void setViewTable(boolean viewTable) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("view_table", viewTable).apply();
    }

    /**
     * The key is all lowercase, "allowkick"; any other casing would be a different entry.
     */
    public static boolean isAllowKick() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("allowkick", false);
    }

    public static void setAllowKick(boolean allowKick) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("allowkick", allowKick).apply();
    }

    /**
     * Returns false when "button_panic" is absent.
     */
    public static boolean isButtonPanic() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("button_panic", false);
    }

    public static void setButtonPanic(boolean buttonPanic) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("button_panic", buttonPanic).apply();
    }

    /**
     * Returns false when "mode_bixolon" is absent.
     */
    public static boolean isModeBixolon() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("mode_bixolon", false);
    }

    public static void setModeBixolon(boolean modeBixolon) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("mode_bixolon", modeBixolon).apply();
    }

    /**
     * Place name, diner name, place location and table ("place_mesa") are independent String keys,
     * each "" when unset.
     */
    public static String getNamePlace() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("name_place", "");
    }

    public static void setNamePlace(String namePlace) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("name_place", namePlace).apply();
    }

    public static String getNameComensal() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("name_comensal", "");
    }

    public static void setNameComensal(String nameComensal) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("name_comensal", nameComensal).apply();
    }

    public static String getPlaceLocation() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_location", "");
    }

    public static void setPlaceLocation(String placeLocation) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_location", placeLocation).apply();
    }

    public static String getPlaceMesa() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_mesa", "");
    }

    public static void setPlaceMesa(String placeMesa) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_mesa", placeMesa).apply();
    }

    /**
     * Returns false when "payAtTheEnd" is absent.
     */
    public static boolean isPayAtTheEnd() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("payAtTheEnd", false);
    }

    public static void setPayAtTheEnd(boolean payAtTheEnd) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("payAtTheEnd", payAtTheEnd).apply();
    }

    /**
     * The boolean defaults to true, so a fresh install reads true here.
     */
    public static boolean isLanguage() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("language", true);
    }

    public static void setLanguage(boolean language) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("language", language).apply();
    }

    /**
     * Reads "menuHome", which only setMenuHome writes. setMainMenu writes "mainMenu" and does not
     * affect this value.
     */
    public static boolean isMenuHome() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("menuHome", true);
    }

    /**
     * setMainMenu and setMainMenuState store the same key in the same way, so isMainMenu reflects
     * whichever of them ran last.
     */
    public static void setMainMenu(boolean mainMenu) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("mainMenu", mainMenu).apply();
    }

    /**
     * Defaults to true when neither setter has stored a value.
     */
    public static boolean isMainMenu() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("mainMenu", true);
    }

    public static void setMainMenuState(boolean mainMenu) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("mainMenu", mainMenu).apply();
    }

    /**
     * isPermisoPrint and isPermisoPrintAllowed read the same key with opposite fallbacks. They
     * differ only before any value is stored: true here and false below. Once a value is stored,
     * both return it.
     */
    public static boolean isPermisoPrint() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("permiso_print", true);
    }

    public static boolean isPermisoPrintAllowed() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("permiso_print", false);
    }

    /**
     * setPermisoPrintEnabled and setPermisoPrint both write "permiso_print", so either one changes
     * the result of both getters.
     */
    public static void setPermisoPrintEnabled(boolean permisoPrint) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("permiso_print", permisoPrint).apply();
    }

    public static void setPermisoPrint(boolean permisoPrint) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("permiso_print", permisoPrint).apply();
    }

    /**
     * Returns false when "payment_qr" is absent.
     */
    public static boolean isPaymentQr() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("payment_qr", false);
    }

    public static void setPaymentQr(boolean paymentQr) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("payment_qr", paymentQr).apply();
    }

    /**
     * Paired with isPrintTicket, which reads the same "printTicket" key with a false default.
     */
    public static void setPrintTicket(boolean printTicket) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("printTicket", printTicket).apply();
    }

    /**
     * The flag is false until markServicePanicStarted stores true; clearServicePanicStarted stores
     * false again.
     */
    public static boolean isServicePanicStarted() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("service_started_panic", false);
    }

    public static void markServicePanicStarted() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("service_started_panic", true).apply();
    }

    public static void clearServicePanicStarted() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("service_started_panic", false).apply();
    }

    /**
     * Stores "isBackground" as a boolean.
     */
    public static void setBackground(boolean isBackground) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("isBackground", isBackground).apply();
    }

    /**
     * Network status and roaming are stored as booleans under their own keys.
     */
    public static void setNetworkStatus(boolean networkStatus) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("network_status", networkStatus).apply();
    }

    public static void setNetworkRoaming(boolean networkRoaming) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("network_roaming", networkRoaming).apply();
    }

    /**
     * Falls back to 0 here, while hasNetworkTypeChanged reads the same key with a fallback of -1.
     */
    public static int getNetworkType() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("network_type", 0);
    }

    public static void setNetworkType(int networkType) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("network_type", networkType).apply();
    }

    /**
     * Both ints go through one Editor and one apply(), so type and subtype are updated together.
     */
    public static void setNetworkTypeAndSubtype(int type, int subtype) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("network_type", type).putInt("network_subtype", subtype).apply();
    }

    // Only the network type is compared; the stored subtype is read but not used.
    public static boolean hasNetworkTypeChanged(int type, int subtype) {
        // Example: nothing stored, so savedType is -1, and a call with type 1 returns true. After
        // setNetworkType(1), calls with (1, 0) or (1, 13) both return false. A call with type -1
        // on an empty store also returns false.
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        int savedType = prefs.getInt("network_type", -1);
        int savedSubtype = prefs.getInt("network_subtype", -1);
        return savedType != type;
    }

    /**
     * "backup_server" is a String key, separate from the int "server_backup" read by
     * getServerBackup.
     */
    public static String getBackupServer() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("backup_server", "");
    }

    public static void setBackupServer(String backupServer) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("backup_server", backupServer).apply();
    }

    /**
     * Returns false when "tracking_enabled" is absent.
     */
    public static boolean isTrackingEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("tracking_enabled", false);
    }

    public static void setTrackingEnabled(boolean trackingEnabled) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("tracking_enabled", trackingEnabled).apply();
    }

    /**
     * Returns false when "audit_enabled" is absent.
     */
    public static boolean isAuditEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("audit_enabled", false);
    }

    /**
     * Stores the date text exactly as given; no format is parsed or enforced here.
     */
    public static void setLastLoginDate(String lastLoginDate) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("last_login_date", lastLoginDate).apply();
    }

    /**
     * Stores "session_state" as an int.
     */
    public static void setSessionState(int sessionState) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("session_state", sessionState).apply();
    }

    /**
     * Stores "login_screen_active" as a boolean.
     */
    public static void setLoginScreenActive(boolean loginScreenActive) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("login_screen_active", loginScreenActive).apply();
    }

    /**
     * Returns "" when "last_tracking" is absent.
     */
    public static String getLastTracking() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("last_tracking", "");
    }

    public static void setLastTracking(String lastTracking) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("last_tracking", lastTracking).apply();
    }

    // Returns whether the first backup is still pending and clears the flag.
    public static boolean consumeFirstBackup() {
        // Example: on a fresh install the key is absent, so the first call returns true and stores
        // false, and later calls return false. This continues until setFirstBackup(true) or
        // resetBackupAndToken sets the flag back.
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        boolean isFirst = prefs.getBoolean("first_backup", true);
        // The value returned is the one read before this write. The write runs even when the flag
        // was already false, which leaves it at false.
        prefs.edit().putBoolean("first_backup", false).apply();
        return isFirst;
    }

    public static void setFirstBackup(boolean firstBackup) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("first_backup", firstBackup).apply();
    }

    /**
     * Defaults to true, and resetRosterFirstLoad also stores true; no method in this class stores
     * false for this key.
     */
    public static boolean isRosterFirstLoad() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("roster_first_load", true);
    }

    public static void resetRosterFirstLoad() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("roster_first_load", true).apply();
    }

    /**
     * Reads the count and writes it back plus one. Example: an absent key reads 0 and stores 1; a
     * stored 4 becomes 5.
     */
    public static void incrementNumMessages() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        int num = prefs.getInt("num_messages", 0);
        // The pre-increment makes the stored value the new count. At Integer.MAX_VALUE, Java int
        // arithmetic wraps it to Integer.MIN_VALUE.
        prefs.edit().putInt("num_messages", ++num).apply();
    }

    public static void resetNumMessages() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("num_messages", 0).apply();
    }

    /**
     * Returns 0 when nothing is stored, the same value resetNumMessages writes.
     */
    public static int getNumMessages() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("num_messages", 0);
    }

    /**
     * Resets two keys through one editor, so both change in the same apply().
     */
    public static void resetBackupAndToken() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);

        // Afterwards consumeFirstBackup returns true once more and getFirebaseToken returns "".
        prefs.edit().putBoolean("first_backup", true).putString("firebaseToken", "").apply();
    }

    /**
     * Returns a boxed Boolean that is never null, since getBoolean yields a primitive false when
     * the key is absent. The key is spelled "loadAcces".
     */
    public static Boolean getLoadAccess() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("loadAcces", false);
    }

    /**
     * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setLoadAccess(Boolean loadAccess) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("loadAcces", loadAccess).apply();
    }

    /**
     * "mobileUUID" and "uniqueID" are separate String keys, each "" when unset.
     */
    public static String getMobileUuid() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("mobileUUID", "");
    }

    public static void setMobileUuid(String mobileUuid) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("mobileUUID", mobileUuid).apply();
    }

    public static void setUniqueId(String uniqueId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("uniqueID", uniqueId).apply();
    }

    public static String getUniqueId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("uniqueID", "");
    }

    /**
     * All three keys change in one apply(). Afterwards getSessionCredentials returns two empty
     * strings.
     */
    public static void clearSession() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("session_enable", false)
                .putString("user_session", "")
                .putString("user_password", "")
                .apply();
    }

    /**
     * Index 0 is the user name and index 1 the password, each "" when its key is absent.
     */
    public static String[] getSessionCredentials() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        String userName = prefs.getString("user_session", "");
        String userPsw = prefs.getString("user_password", "");
        return new String[]{userName, userPsw};
    }

    // A stored version is invalid only when it is set and below 1.
    public static boolean isCurrentVersionInvalid() {
        // Example: an unset version reads 0 and gives false; a stored -3 gives true; a stored 5
        // gives false.
        int currentVersion = getCurrentVersion();
        if (currentVersion != 0) {
            if (currentVersion < 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the key written by setPrintTicket; false when unset.
     */
    public static boolean isPrintTicket() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("printTicket", false);
    }

    /**
     * Writes "menuHome", the key read by isMenuHome, not "mainMenu".
     */
    public static void setMenuHome(boolean menuHome) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("menuHome", menuHome).apply();
    }

    /**
     * Returns false when "cancel_remote" is absent.
     */
    public static boolean isCancelRemote() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("cancel_remote", false);
    }

    public static void setCancelRemote(boolean cancelRemote) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("cancel_remote", cancelRemote).apply();
    }
}
