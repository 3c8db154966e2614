/*
 * Stores a received LastVersion in VersionPreferences and compares the installed app against it.
 * isUpdateNeeded and getLatestVersionCode read the code that saveLastVersion stored. An invalid
 * version is reported to Crashlytics and Logger instead of being stored. filterPushMessage passes
 * push text through only when the version is valid and asks for a push.
 */
package app.version

import android.content.Context
import android.content.pm.PackageManager
import lib.logging.core.Logger
import app.preferences.VersionPreferences
import com.belreto.en.QBitsToDo.application.AppException
import com.belreto.en.QBitsToDo.version.model.LastVersion
import com.crashlytics.android.Crashlytics

class VersionManager {
    companion object {

        /**
         * Code, name and update type are written only together, so a rejected LastVersion leaves
         * all three previously stored values untouched.
         */
        fun saveLastVersion(lastVersion: LastVersion) {
            if (lastVersion.isVersionValid) {
                VersionPreferences.setVersionCode(lastVersion.versionCode)
                VersionPreferences.setVersionName(lastVersion.versionName)
                // Falls back to update type 2 when the received one is not valid
                VersionPreferences.setUpdateType(
                    if (lastVersion.isUpdateTypeValid) {
                        lastVersion.updateType
                    } else {
                        2
                    }
                )
            } else {
                // Platform, appCode and appID go into the message to show which app the rejected
                // record targeted.
                val message = "VersionManager: saveLastVersion: lastVersion.isVersionValid: Last version is not valid for this app: (platform=${lastVersion.platform}|appCode=${lastVersion.appCode}|appID=${lastVersion.appID})"
                Crashlytics.logException(AppException(message))
                Logger.e(message)
            }
        }

        /**
         * Returns the given message, null included, only when the version is valid and showPush is
         * set; otherwise returns null.
         */
        fun filterPushMessage(message: String?, lastVersion: LastVersion): String? {
            return if (!lastVersion.isVersionValid || !lastVersion.showPush) {
                null
            } else {
                message
            }
        }

        /**
         * Is update needed
         * @param context
         * @return true if you need to update
         */
        fun isUpdateNeeded(context: Context): Boolean {
            // Installed versionCode is compared with the stored one. For example, installed 41
            // against stored 42 gives true, while an equal or higher installed code gives false.
            // Any failure is logged and treated as no update needed.
            return try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionCode < VersionPreferences.getVersionCode()
            } catch (nnfe: PackageManager.NameNotFoundException) {
                Crashlytics.logException(nnfe)
                Logger.e(nnfe.message)
                false
            } catch (e: Exception) {
                Crashlytics.logException(e)
                Logger.e(e.message)
                false
            }
        }

        /**
         * Returns the value saved by saveLastVersion, not the installed app's own code.
         */
        fun getLatestVersionCode(): Int {
            return VersionPreferences.getVersionCode()
        }
    }
}
