/*
 * Backs up and restores the app's two local databases through zip files in the external
 * Pictures/Qbits folder, hashes text and bytes to hex, posts notifications and builds a cached S3
 * client. A backup runs in two steps: exportDatabase or exportDatabaseDocuments writes a .zip
 * named from the signed-in user, then uploadDatabase or uploadDatabaseDocuments hands that file to
 * an uploader. A restore goes the other way: restoreBackUp or restoreBackUpDocuments unzips into
 * the same folder, then importDB or importDBDocuments copies the extracted file over the live
 * database and fetches the database instance again. The mutable path field is shared state that
 * the restore and import methods rewrite on each call. sS3Client and sCredProvider are created on
 * first use and reused after that.
 */
package com.belreto.en.QbitsChat.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import lib.logging.core.Logger

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.belreto.en.QBitsToDo.activity.HomeTabActivity
import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.documents.data.DocumentsData
import com.belreto.en.QBitsToDo.model.ServiceCredential
import com.belreto.en.QBitsToDo.monarch.AnswerQuestionActivity
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.en.QBitsToDo.reminder.ReminderRequestIds
import com.belreto.en.QBitsToDo.utils.UploaderDB
import com.belreto.en.QBitsToDo.utils.UploaderDBDocuments
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.en.QBitsToDo.utils.ZipUtils
import com.belreto.qbitsapp.todo.monarchleaders.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import kotlin.text.Charsets

/**
 * As a Kotlin object, every field below is a single process-wide instance shared by all callers.
 */
object Utils {
    /**
     * Key of a JVM system property that getS3Client reads on every call.
     */
    const val S3_ENDPOINT_PROPERTY = "qbits.s3.endpoint"
    private val TAG = Utils::class.java.simpleName
    /**
     * Created lazily by getCredProvider and kept for the life of the process.
     */
    private var sCredProvider: CognitoCachingCredentialsProvider? = null
    /**
     * Created lazily by getS3Client from the stored AWS entries and reused afterwards.
     */
    private var sS3Client: AmazonS3Client? = null
    /**
     * Appended to file names built from the user id, so "user@server" becomes "user_server.zip".
     */
    private var ExtensionZip = ".zip"
    private val ExtensionDB = ".bd"
    /**
     * Folder last resolved by an import or restore call; each of those calls overwrites it before
     * reading it.
     */
    private var path = ""

    var random = SecureRandom()
    /**
     * Uppercase digits used by toHex, so SHA1 and bytesToHex return uppercase while MD5 returns
     * lowercase.
     */
    private val hexArray = "0123456789ABCDEF".toCharArray()
    /**
     * Copy of the stored message counter, refreshed after each increment and shown as the
     * notification number.
     */
    var numMessages = 0

    /**
     * Copies the whole source file into dst from position 0, replacing dst's contents, and use
     * closes both channels even when the copy throws.
     */
    @Throws(IOException::class)
    private fun copyFile(src: File, dst: File) {
        FileInputStream(src).channel.use { inChannel ->
            FileOutputStream(dst).channel.use { outChannel ->
                try {
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                } catch (e: Exception) {
                    // The error is logged here and then wrapped, so callers only need to catch
                    // IOException.
                    Logger.error(e.message)
                    throw IOException(e)
                }
            }
        }

    }

    /**
     * Builds the provider on the first call and returns the same instance afterwards; the
     * application context is passed so the cached provider does not hold on to a caller's
     * Activity.
     */
    private fun getCredProvider(context: Context): CognitoCachingCredentialsProvider {
        if (sCredProvider == null) {
            sCredProvider = CognitoCachingCredentialsProvider(
                    context.applicationContext,
                    "",
                    Regions.US_EAST_1)
        }
        return sCredProvider!!
    }

    /**
     * Copies the extracted QBitsApp.db from the Qbits folder over the app's database file. Returns
     * false when no extracted file exists or when the copy throws an IOException.
     */
    private fun importDB(): Boolean {
        // getDatabasePath only resolves where the file lives; it does not open the database.
        val currentDB = ApplicationSingleton.getInstance().getDatabasePath("QBitsApp.db")
        val backupDb = File(ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!
                .absolutePath)
        // Stores the folder in the shared path field that restoreBackUp also uses.
        path = backupDb.absolutePath

        if (path != null) {
            val fileDatabase = File(path, "QBitsApp.db")

            if (!fileDatabase.exists()) {
                Logger.warn("Copia: File does not exist")
                return false
            }

            try {
                // Makes sure the target file exists; if it is already there this returns false and
                // the file is kept.
                currentDB.createNewFile()
                // copyFile opens both streams outside its own try, so a missing source or
                // unwritable target throws IOException here. Errors during the transfer are logged
                // and rethrown, so this method returns false.
                copyFile(fileDatabase, currentDB)
                // The instance is closed after the copy and requested again; whether the second
                // call opens the copied file depends on LocalDatabase.getInstance.
                var LocalInstance = LocalDatabase.getInstance()
                LocalInstance.close()
                LocalInstance = LocalDatabase.getInstance()

                return true
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Same steps as importDB, except that the file name comes from DocumentsData.getDatabaseName
     * and DocumentsData is closed and fetched again.
     */
    private fun importDBDocuments(): Boolean {
        val currentDB = ApplicationSingleton.getInstance().getDatabasePath(DocumentsData.getDatabaseName())
        val backupDb = File(ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!
                .absolutePath)
        path = backupDb.absolutePath

        if (path != null) {
            val fileDatabase = File(path, DocumentsData.getDatabaseName())

            if (!fileDatabase.exists()) {
                Logger.warn("Copia: File does not exist")
                return false
            }
            try {

                currentDB.createNewFile()
                copyFile(fileDatabase, currentDB)
                var LocalInstance = DocumentsData.getInstance()
                LocalInstance.close()
                LocalInstance = DocumentsData.getInstance()

                return true
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes as lowercase hex, returns null for null input, and
     * logs and returns null if MD5 is unavailable.
     */
    fun MD5(md5 : String?) : String? {
        if (md5 == null) return null
        try {

            val md = MessageDigest.getInstance("MD5")
            val array = md.digest(md5.toByteArray(Charsets.UTF_8))
            // The digest is 16 bytes, giving 32 characters; byte -1 becomes 0xFF, or 0x100 makes
            // 0x1FF, so the text is "1ff" and substring keeps "ff".
            val sb = StringBuilder()
            for (i in array.indices) {
                // 0x100 keeps the leading zero so every byte gives two hex digits
                sb.append(Integer.toHexString((array.get(i).toInt() and 0xFF) or 0x100).substring(1,3))
            }
            return sb.toString()
        } catch (e: java.security.NoSuchAlgorithmException) {
            Logger.debug(e)
        }
        return null
    }

    /**
     * Encodes the text as ISO-8859-1 before hashing, so characters outside that set become '?'
     * bytes and different inputs can hash alike. Returns 40 uppercase hex characters.
     */
    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun SHA1(text: String): String {
        val md: MessageDigest
        md = MessageDigest.getInstance("SHA-1")
        val textBytes = text.toByteArray(Charset.forName("iso-8859-1"))
        md.update(textBytes, 0, textBytes.size)
        val sha1hash = md.digest()
        return toHex(sha1hash)
    }
    /**
     * Writes two characters per byte, high nibble first; 0x3C gives v = 60, 60 ushr 4 = 3 gives
     * '3', and 60 and 0x0F = 12 gives 'C'.
     */
    private fun toHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Masking turns a signed byte such as -1 into 255, so the shift below gives index 15
            // and not a negative one.
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = hexArray[v ushr 4]
            hexChars[j * 2 + 1] = hexArray[v and 0x0F]
        }
        return String(hexChars)
    }
    /**
     * Null gives an empty string instead of an exception; an empty array also gives an empty
     * string.
     */
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null) {
            return "";
        }
        return toHex(bytes);
    }
    /**
     * Hashes only len bytes starting at offset and returns the 32-byte digest. If offset and len
     * do not fit the array, update throws, and the exception is logged and null is returned.
     */
    fun computeSHA256(convert: ByteArray, offset: Int, len: Int): ByteArray? {
        try {
            val md = MessageDigest.getInstance("SHA-256")
            md.update(convert, offset, len)
            return md.digest()

        } catch (e: Exception) {
            Logger.error("" + e)
        }

        return null
    }
    /**
     * Resolves the name in the app's database folder; the result is AppUtils.deleteFile's result
     * when the file exists, otherwise a warning is logged and false returned.
     */
    fun deleteDatabase(databaseName : String) : Boolean {
        val currentDB = ApplicationSingleton.getInstance().getDatabasePath(databaseName)
        if (currentDB.exists()){
            return AppUtils.deleteFile(currentDB)
        }
        Logger.warn("Database " + currentDB + " doesn't exists. Cannot be deleted");

        return false
    }
    /**
     * Copies QBitsApp.db to a .zip path named from the signed-in user and then passes that path
     * and the live database path to ZipUtils.zip. Returns true even when the folder branch is
     * skipped; any exception shows "Backup Failed!" and returns false.
     */
    fun exportDatabase(): Boolean {
        val sd = Environment.getExternalStorageDirectory()
        try {
            Logger.debug(Environment.getDataDirectory().toString() + "")

            sd.setWritable(true)

            val currentDB = ApplicationSingleton.getInstance().getDatabasePath("QBitsApp.db")
            val backupDB = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!

            if (backupDB.absolutePath != null) {
                val backupDir = File(backupDB.absolutePath)
                // The FileOutputStream below fails if the parent folder is missing, so it is
                // created first.
                if (!backupDir.exists()) {
                    backupDB.mkdirs()
                }
                // With no signed-in user this throws, and the catch below reports the backup as
                // failed.
                val CXU = ProfileManager.getInstance().xmppConnection.user!!
                var url = CXU.asEntityBareJidString()
                // "user@server" becomes "user_server.zip", the same name that uploadDatabase looks
                // for.
                url = url.replace("@", "_")
                url += ".zip"

                val backup = File(backupDB.absolutePath, url)

                // The raw database bytes reach the .zip path first; ZipUtils.zip runs only after
                // both channels are closed.
                FileInputStream(currentDB).channel.use { src ->
                    FileOutputStream(backup).channel.use { dst ->
                        dst.transferFrom(src, 0, src.size())
                    }
                }
                val backupPath = backup.absolutePath

                ZipUtils.zip(backupPath, currentDB.absolutePath)
                Toast.makeText(ApplicationSingleton.getInstance(), "Subiendo a servidor... !!", Toast.LENGTH_SHORT).show()
            }

            return true
        } catch (e: Exception) {
            Toast.makeText(ApplicationSingleton.getInstance(), "Backup Failed!", Toast.LENGTH_SHORT).show()
            return false
        }

    }
    /**
     * Same as exportDatabase, but the name gets a "documents_" prefix, and no message is shown to
     * the user on success or failure.
     */
    fun exportDatabaseDocuments(): Boolean {
        val sd = Environment.getExternalStorageDirectory()
        try {
            Logger.debug(Environment.getDataDirectory().toString() + "")

            sd.setWritable(true)

            val currentDB = ApplicationSingleton.getInstance().getDatabasePath(DocumentsData.getDatabaseName())
            val stringPath = "//qbits//" + DocumentsData.getDatabaseName()
            val backupDB = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!

            if (backupDB.absolutePath != null) {
                val backupDir = File(backupDB.absolutePath)
                if (!backupDir.exists()) {
                    backupDB.mkdirs()
                }
                val CXU = ProfileManager.getInstance().xmppConnection.user!!
                var url = CXU.asEntityBareJidString()
                url = "documents_" + url.replace("@", "_")
                url += ".zip"

                val backup = File(backupDB.absolutePath, url)

                FileInputStream(currentDB).channel.use { src ->
                    FileOutputStream(backup).channel.use { dst ->
                        dst.transferFrom(src, 0, src.size())
                    }
                }
                val backupPath = backup.absolutePath

                ZipUtils.zip(backupPath, currentDB.absolutePath)
            }

        } catch (e: Exception) {
            return false
        }

        return true
    }
    /**
     * Posts a tappable notification that opens HomeTabActivity with the description in its extras.
     * It does nothing when AppUtils.shouldShowNotification rejects the description. Any exception
     * is logged and not rethrown.
     */
    fun generateNotification(description: String, unique: Int, type: Int) {
        try {
            if (!AppUtils.shouldShowNotification(description, true, true))
                return

            // The stored counter goes up before it is read back, so the first notification shows 1
            // when the counter starts at 0.
            AppPreferences.incrementNumMessages()
            numMessages = AppPreferences.getNumMessages()
            val intent = Intent(ApplicationSingleton.getInstance(), HomeTabActivity::class.java)
            intent.putExtra("from", "")
            intent.putExtra("goToDoTab", "false")
            intent.putExtra("messageReceived", description)
            intent.putExtra("notification", description)
            // Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent and
            // replace its extras, so tapping an older notification delivers the latest
            // description.
            val pendingIntent = PendingIntent.getActivity(ApplicationSingleton.getInstance(), 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationManager = ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26; on older versions NotificationCompat ignores the
            // channel ID given to the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Android keeps the importance, lights and vibration chosen when a channel ID is
                // first created and ignores them on later creates. getNotification uses its own
                // ID with IMPORTANCE_LOW, so it does not change this channel's behaviour.
                val mNotificationChannel = NotificationChannel("my_channel_01",
                        "Q-Bits App",
                        NotificationManager.IMPORTANCE_HIGH)
                mNotificationChannel.description = ""
                mNotificationChannel.enableLights(true)
                mNotificationChannel.lightColor = Color.RED
                // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
                mNotificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                mNotificationChannel.enableVibration(true)
                mNotificationChannel.canShowBadge()
                mNotificationChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(mNotificationChannel)

            }

            // typeIcon returns the launcher mipmap for every argument, so the small and large
            // icons are the same image.
            val icon = BitmapFactory.decodeResource(ApplicationSingleton.getInstance().resources, typeIcon(1))
            // On versions below JELLY_BEAN the builder below leaves out the large icon, priority
            // and expanded style.
            val noBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                NotificationCompat.Builder(ApplicationSingleton.getInstance(), "my_channel_01")
                        .setSmallIcon(typeIcon(1))
                        .setLargeIcon(icon)
                        .setContentTitle("Monarch Leaders")
                        .setContentText(description)
                        .setNumber(numMessages)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(NotificationCompat.BigTextStyle().let {
                            // Type 0 and type 2 each get their own expanded title; type 1 and
                            // every other value fall to the else branch.
                            when (type) {
                                0 -> it.setBigContentTitle("\uD83D\uDD14 Monarch Leaders")
                                2 -> it.setBigContentTitle("Monarch Leaders")
                                else -> it.setBigContentTitle("\uD83D\uDEAA Monarch Leaders")
                            }
                            it.bigText(description)
                        })
            } else {
                NotificationCompat.Builder(ApplicationSingleton.getInstance(), "my_channel_01")
                        .setSmallIcon(typeIcon(1))
                        .setContentTitle("Monarch Leaders")
                        .setContentText(description)
                        .setNumber(numMessages)
                        .setAutoCancel(true)
                        .setSound(defaultSound)
                        .setContentIntent(pendingIntent)
            }

            // Posting again with the same unique ID replaces the notification already shown under
            // that ID.
            notificationManager.notify(unique, noBuilder.build())

        } catch (e: Exception) {
            Logger.error(e.message)
        }

    }
    /**
     * Like generateNotification, but it skips the shouldShowNotification check, opens
     * AnswerQuestionActivity and stays visible after a tap.
     */
    fun generateNotificationMonarch(description: String, unique: Int, type: Int) {
        try {
            AppPreferences.incrementNumMessages()
            numMessages = AppPreferences.getNumMessages()

            val intent = Intent(ApplicationSingleton.getInstance(), AnswerQuestionActivity::class.java)
            intent.putExtra("level", AppPreferences.getMonarch())
            intent.putExtra("titulo", "vacio")
            intent.putExtra("from", "reminder")
            intent.putExtra("internalModuleID", "")
            
            // The request code comes from ReminderRequestIds and is not the fixed 0 used above, so
            // unless that code repeats, each notification keeps its own extras.
            val pendingIntent = PendingIntent.getActivity(ApplicationSingleton.getInstance().applicationContext, ReminderRequestIds.generateRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationManager = ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Uses the same channel ID as generateNotification, so both methods share one set
                // of channel settings on API 26 and above.
                val mNotificationChannel = NotificationChannel("my_channel_01",
                        "Q-Bits App",
                        NotificationManager.IMPORTANCE_HIGH)
                mNotificationChannel.description = ""
                mNotificationChannel.enableLights(true)
                mNotificationChannel.lightColor = Color.RED
                mNotificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                mNotificationChannel.enableVibration(true)
                mNotificationChannel.canShowBadge()
                mNotificationChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(mNotificationChannel)

            }
            val icon = BitmapFactory.decodeResource(ApplicationSingleton.getInstance().resources, typeIcon(1))
            // This method has no JELLY_BEAN branch, so large icon, priority and style are set on
            // every version.
            val noBuilder = NotificationCompat.Builder(ApplicationSingleton.getInstance(), "my_channel_01")
                    .setSmallIcon(typeIcon(1))
                    .setLargeIcon(icon)
                    .setContentTitle("Monarch Leaders")
                    .setContentText(description)
                    .setNumber(numMessages)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(defaultSound)
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().let {
                        when (type) {
                            0 -> it.setBigContentTitle("\uD83D\uDD14 Monarch Leaders")
                            2 -> it.setBigContentTitle("Monarch Leaders")
                            else -> it.setBigContentTitle("\uD83D\uDEAA Monarch Leaders")
                        }
                        it.bigText(description)
                    })

            notificationManager.notify(unique, noBuilder.build())

        } catch (e: Exception) {
            Logger.error(e.message)
        }

    }
    /**
     * Available only from API 26. Creates a low-importance channel with its own ID and returns an
     * ongoing notification with only a small icon. VISIBILITY_PRIVATE hides its content on a
     * secure lock screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.O) @SuppressLint("WrongConstant")
    fun getNotification(context: Context): Notification {
        val CHANNEL_ID = "my_channel_service"
        val mNotificationChannel = NotificationChannel(CHANNEL_ID, "Q-Bits App", NotificationManager.IMPORTANCE_LOW)
        mNotificationChannel.lightColor = Color.BLUE
        mNotificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        mNotificationChannel.setShowBadge(true)
        mNotificationChannel.canShowBadge()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mNotificationChannel)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(typeIcon(1))
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .build()
        return notification
    }
    /**
     * Every type, including 0 and 1, returns the launcher mipmap.
     */
    fun typeIcon(type: Int): Int {
        when (type) {
            0, 1 -> return R.mipmap.ic_launcher
            else -> return R.mipmap.ic_launcher
        }
    }

    /**
     * On the first call, reads the "AWS" entries from the vault, takes the first entry's password
     * as the access key and the second's as the secret key, and caches a US_EAST_1 client. A null
     * list or fewer than two entries throws to the caller, because nothing here catches it.
     */
    fun getS3Client(context: Context): AmazonS3Client? {
        if (sS3Client == null) {

            val datosAWS: List<ServiceCredential>? = LocalDatabase.vault().getServiceName("AWS")
            val IDKY = datosAWS!![0].password
            val DKY = datosAWS[1].password
            val credentials= BasicAWSCredentials(IDKY, DKY)

            sS3Client = AmazonS3Client(credentials, Region.getRegion(Regions.US_EAST_1))
        }
        // The setting S3_ENDPOINT_PROPERTY sends the client to another S3-compatible server.
        System.getProperty(S3_ENDPOINT_PROPERTY)?.let {
            // Runs on every call, not only on creation, so a property set later still redirects
            // the cached client.
            sS3Client!!.setEndpoint(it)
            // Path-style access puts the bucket name in the URL path instead of the host name.
            sS3Client!!.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        }
        return sS3Client
    }

    /**
     * Builds a new TransferUtility on each call; all of them share the cached S3 client, and all
     * use the application context.
     */
    fun getTransferUtility(context: Context): TransferUtility {
        return TransferUtility(getS3Client(context.applicationContext), context.applicationContext)
    }
    /**
     * Looks for <jid>.zip in the Qbits folder, unzips it there, imports the extracted QBitsApp.db
     * and deletes that copy. For a file written by exportDatabase, jid must be the underscore form
     * such as "user_server". Returns false if the zip is missing, extraction fails or the import
     * fails.
     */
    fun restoreBackUp(jid: String): Boolean {
        val backDir = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")

        val currentDB = File(backDir!!.absolutePath)
        path = currentDB.absolutePath

        if (path != null) {
            val pathZip = File(this.path, jid + ExtensionZip)

            if (pathZip.exists()) {
                val original = File(this.path, "QBitsApp.db")
                // A leftover QBitsApp.db in the folder is removed first, so importDB can only read
                // the file that this unzip produces.
                if (original.exists()) {
                    AppUtils.deleteFile(original)
                }
                if (ZipUtils.unzip("$path/", jid + ExtensionZip)) {
                    // The zip is deleted right after a successful extraction, before the import
                    // runs, so it is gone even when the import fails.
                    AppUtils.deleteFile(pathZip)
                    if (importDB()) {
                        // The extracted copy is deleted only on success; after a failed import it
                        // stays in the folder until the next restore removes it.
                        val withoutBackup = File(path, "QBitsApp.db")
                        AppUtils.deleteFile(withoutBackup)
                        Logger.debug("Respaldo en dispositivo exitoso")
                        return true

                    } else {
                        Logger.debug("Hubo error al intentar restaurar backup")
                    }


                } else {
                    Logger.debug("Hubo problemas para extraer DB de archivo Zip")
                }

            } else {
                Logger.debug("No Existe archivo Zip")
            }
        }
        return false
    }

    /**
     * Same steps as restoreBackUp for the documents database; to match exportDatabaseDocuments,
     * jid must include the "documents_" prefix.
     */
    fun restoreBackUpDocuments(jid: String): Boolean {
        val backDir = ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")

        val currentDB = File(backDir!!.absolutePath)
        path = currentDB.absolutePath

        if (path != null) {
            val pathZip = File(this.path, jid + ExtensionZip)

            if (pathZip.exists()) {
                val original = File(this.path, DocumentsData.getDatabaseName())
                if (original.exists()) {
                    AppUtils.deleteFile(original)
                }
                if (ZipUtils.unzip("$path/", jid + ExtensionZip)) {
                    AppUtils.deleteFile(pathZip)
                    if (importDBDocuments()) {
                        val withoutBackup = File(path, DocumentsData.getDatabaseName())
                        AppUtils.deleteFile(withoutBackup)
                        Logger.debug("Respaldo en dispositivo exitoso")
                        return true

                    } else {
                        Logger.debug("Hubo error al intentar restaurar backup")
                    }


                } else {
                    Logger.debug("Hubo problemas para extraer DB de archivo Zip")
                }

            } else {
                Logger.debug("No Existe archivo Zip")
            }
        }
        return false
    }

    /**
     * Builds the same name that exportDatabase writes and hands that file to UploaderDB when it
     * exists; otherwise it shows "No existe backup". Call it after exportDatabase. A missing
     * signed-in user throws here, and the stack trace is only printed.
     */
    fun uploadDatabase(context: Context) {
        try {
            val DisplayName: String?
            val CXU = ProfileManager.getInstance().xmppConnection.user!!
            val url = CXU.asEntityBareJidString()

            DisplayName = url.replace("@", "_")
            val path = File(ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!, DisplayName + ExtensionZip)
            if (path.absolutePath != null) {

                val pathFile = File(path.absolutePath)
                if (pathFile.exists()) {
                    val uploaderDB = UploaderDB(context)
                    uploaderDB.execute(pathFile)
                    Logger.debug("subiendo")
                } else {
                    Toast.makeText(ApplicationSingleton.getInstance(), "No existe backup", Toast.LENGTH_SHORT).show()
                    Logger.debug("No existe Backup en SD")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same as uploadDatabase, but for the "documents_" zip and UploaderDBDocuments; a missing file
     * is only logged and no message is shown to the user.
     */
    fun uploadDatabaseDocuments(context: Context) {
        try {
            var DisplayName: String?
            val CXU = ProfileManager.getInstance().xmppConnection.user!!
            val url = CXU.asEntityBareJidString()

            DisplayName = "documents_" + url.replace("@", "_")
            val path = File(ApplicationSingleton.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Qbits")!!, DisplayName + ExtensionZip)
            if (path.absolutePath != null) {

                val pathFile = File(path.absolutePath)
                if (pathFile.exists()) {
                    val uploaderDB = UploaderDBDocuments(context)
                    uploaderDB.execute(pathFile)
                    Logger.debug("subiendo")

                } else {
                    Logger.debug("No existe Backup en SD")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
