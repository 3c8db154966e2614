/*
 * Shows the signed-in user's profile screen and handles changing the avatar photo. onCreate fills
 * text views from the license record and the avatar from the locally stored user photo, then adds
 * the device IPv4 address and the package version code and attaches click listeners. A gallery or
 * camera result reaches onActivityResult, which stores the source in `from` and calls setPhoto.
 * setPhoto turns photoFile into thumbnail bytes, stores them on `user`, shows them, saves the
 * profile, sends the bytes over the XMPP connection and posts an OtherEvent. EventBus registration
 * in onStart lets showpush react to PushEvent, and onRestart restarts the activity so the fields
 * reload.
 */
package com.belreto.en.QBitsToDo.monarch

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.belreto.en.QBitsToDo.activity.SignActivity
import com.belreto.en.QBitsToDo.activity.UpdatePasswordActivity
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.events.OtherEvent
import com.belreto.en.QBitsToDo.events.PushEvent
import com.belreto.en.QBitsToDo.model.ConnectionEvent
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.en.QBitsToDo.profile.model.User
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.en.QBitsToDo.utils.DialogUtils
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager
import com.belreto.en.QbitsChat.utils.Utils
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.qbits.license.ui.activity.AssociateActivity

import core.base.app.main.license.LicenseManager
import core.base.app.main.license.model.License
import lib.logging.core.Logger

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jivesoftware.smack.tcp.XMPPTCPConnection

@SuppressLint("SetTextI18n")
@Suppress("DEPRECATION")
class ListMonarchDocumentsActivity : AppCompatActivity() {

    /**
     * Request code for camera results. onActivityResult takes the camera branch only when the
     * returned request code equals this value.
     */
    var REQUEST_IMAGE_CAPTURE = 1
    /**
     * setPhoto dereferences this with !! in both branches, so it must already point at the
     * captured file when a camera result arrives.
     */
    var photoFile: File? = null
    private var user: User? = null
    var thum: File? = null
    private var connection: XMPPTCPConnection? = null
    private var withoutPhoto: Bitmap? = null
    /**
     * Request code for gallery results, checked before the camera code in onActivityResult.
     */
    var RESULT_LOAD_IMAGE = 3
    var picturePath = ""
    var userLicence: License? = null
    /**
     * Selects the branch in setPhoto. Only the exact value "galeria" takes the thumbnail-only
     * path, and any other value goes through camera scaling.
     */
    var from = "galeria"
    var background: Bitmap? = null
    var bit: Bitmap? = null
    var state: Boolean = false

    /**
     * Calls ConnectionEvent.checkConnection first, then returns true only when an active network
     * exists and reports itself connected. It returns false when there is no active network.
     */
    fun isNetworkConnected(): Boolean {
        ConnectionEvent.checkConnection()
        val cManager = applicationContext!!
            .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val nInfo = cManager.activeNetworkInfo
        return nInfo != null && nInfo.isConnected
    }

    private fun associateJid() {
        val i = Intent(this, AssociateActivity::class.java)
        startActivity(i)
    }

    /**
     * The two exports run independently. The database upload and the backup timestamp, formatted
     * day-month-year hour:minute:second, happen only when the database export returns true. The
     * documents upload depends only on its own export.
     */
    fun backUp() {
        if (Utils.exportDatabase()) {
            Utils.uploadDatabase(applicationContext!!)
            AppPreferences.setBackupServer(SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Date()))
        }
        if (Utils.exportDatabaseDocuments()) {
            Utils.uploadDatabaseDocuments(applicationContext!!)
        }
    }

    /**
     * A single listener object is attached to both the camera and the gallery button.
     */
    fun changeImage() {
        val dialogClickListener = ImagePickerDialogListener(this)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.atention))
        builder.setPositiveButton(getString(R.string.camera), dialogClickListener)
        builder.setNegativeButton(getString(R.string.imagengaleria), dialogClickListener)
        builder.show()
    }

    fun changePassword() {
        val changeIntent = Intent(this, UpdatePasswordActivity::class.java)
        startActivity(changeIntent)
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image, and setImage then
     * ignores it.
     */
    private fun decodeByteArray(photo: ByteArray): Bitmap? {
        return BitmapFactory.decodeByteArray(photo, 0, photo.size)
    }

    /**
     * A null bitmap is skipped, so the avatar keeps its current image. Posting through
     * runOnUiThread lets setPhoto call this from any thread, and errors inside the runnable are
     * swallowed.
     */
    private fun setImage(bit: Bitmap?) {
        val runnable = Runnable {
            try {
                findViewById<CircleImageView>(R.id.avatar)!!.setImageBitmap(bit)
            } catch (e: Exception) {
            }
        }
        try {
            if (bit != null) {
                this@ListMonarchDocumentsActivity.runOnUiThread(runnable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Long-duration toast placed at the center of the screen instead of the default bottom
     * position.
     */
    fun showCenteredToast(mensaje: String?) {
        val toast = Toast.makeText(applicationContext!!, mensaje, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Copies the file into memory in 4096-byte chunks until read returns -1, so the result holds
     * the whole file. Closing a ByteArrayOutputStream has no effect, so toByteArray still works
     * after the finally block.
     */
    @Throws(IOException::class)
    fun read(file: File?): ByteArray? {
        var input: FileInputStream? = null
        var bytesResult: ByteArrayOutputStream? = null
        try {
            val buffer = ByteArray(4096)
            bytesResult = ByteArrayOutputStream()
            input = FileInputStream(file)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) {
                bytesResult.write(buffer, 0, len)
            }
        } finally {
            if (bytesResult != null) {
                try {
                    bytesResult.close()
                } catch (ignored: IOException) {
                }
            }
            if (input != null) {
                try {
                    input.close()
                } catch (ignored: IOException) {
                }
            }
        }
        return bytesResult!!.toByteArray()
    }

    /**
     * Gallery results need data. The picked URI is resolved to a filesystem path through the
     * MediaStore DATA column, and that file is copied into a new image file so later thumbnailing
     * works on the app's own copy. Camera results ignore data and rely on photoFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == AppCompatActivity.RESULT_OK && data != null) {
            val selectedImage = data.data
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
            if (cursor != null) {
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                // moveToFirst is false for an empty cursor, and columnIndex is negative when the
                // provider has no DATA column. Either case gives null.
                val path = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
                cursor.close()
                // A null path returns here, leaving picturePath, photoFile and the avatar
                // unchanged.
                picturePath = path ?: return
                try {
                    val photo = AppUtils.createImageFile(picturePath)
                    AppUtils.copyFile(File(picturePath), photo)
                    photoFile = photo
                    from = "galeria"
                    setPhoto()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == AppCompatActivity.RESULT_OK) {
            from = "camera"
            setPhoto()
        }
    }

    /**
     * Updates the resources' configuration, then finishes and restarts with the same intent so
     * every view is inflated again with strings for the new locale.
     */
    fun setLocale(lang: String?) {
        val myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
        finish()
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * setContentView must run before any findViewById. userLicence, user and packageInfo are
     * dereferenced with !!, so each must be present. The profile panel starts visible and the
     * about and config panels hidden.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_monarch_documents)
        DialogUtils.applyWindowStyle(this)

        userLicence = LicenseManager.getInstance().license
        user = LocalDatabase.profile().currentUser
        connection = ConnectionManager.getInstance().connection

        withoutPhoto = BitmapFactory.decodeResource(resources, R.drawable.no_picture)

        user = LocalDatabase.profile().currentUser
        // Stored photo bytes become the avatar. Without them the no_picture drawable is shown.
        if (user!!.photo != null) {
            val avatar = findViewById<CircleImageView>(R.id.avatar)
            avatar!!.setImageBitmap(
                BitmapFactory.decodeByteArray(
                    user!!.photo,
                    0,
                    user!!.photo!!.size
                )
            )
        } else {
            val avatar = findViewById<CircleImageView>(R.id.avatar)
            avatar!!.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_picture))
        }

        val profileTab = findViewById<LinearLayout>(R.id.profile)
        profileTab.visibility = View.VISIBLE
        val dialog = findViewById<LinearLayout>(R.id.acerca)
        dialog.visibility = View.GONE
        val config = findViewById<LinearLayout>(R.id.configbotones)
        config.visibility = View.GONE
        val fullname = findViewById<TextView>(R.id.fullname)
        fullname.text = "" + userLicence!!.fullName
        val name = findViewById<TextView>(R.id.name)
        name.text = "" + userLicence!!.name
        val lastname = findViewById<TextView>(R.id.apellido)
        lastname.text = "" + userLicence!!.lastName
        val cellphone = findViewById<TextView>(R.id.celular)
        cellphone.text = "" + userLicence!!.phone
        val email = findViewById<TextView>(R.id.correo)
        email.text = "" + userLicence!!.email
        val changepass = findViewById<LinearLayout>(R.id.updatepass)
        changepass!!.setOnClickListener(ChangePasswordClickListener(this))

        val association = findViewById<LinearLayout>(R.id.asociar)
        association!!.setOnClickListener(NoOpClickListener)

        val close = findViewById<ImageView>(R.id.back)
        close.setOnClickListener(FinishActivityClickListener(this))

        val cfg = findViewById<ImageView>(R.id.adjustes)
        cfg.setOnClickListener(ShowConfigClickListener(this))

        val info = findViewById<ImageView>(R.id.about)
        info.setOnClickListener(ShowAboutClickListener(this))

        val profile = findViewById<ImageView>(R.id.perfil)
        profile.setOnClickListener(ProfileTabListener(this))

        // When isLanguage() is false the label shows the english string resource, and when it is
        // true the spanish one.
        if (!AppPreferences.isLanguage()) {
            val idioma = findViewById<TextView>(R.id.idioma)
            idioma.text = resources.getString(R.string.english)
        } else {
            val idioma = findViewById<TextView>(R.id.idioma)
            idioma.text = resources.getString(R.string.spanish)
        }

        val language = findViewById<LinearLayout>(R.id.lenguajeclick)
        language.setOnClickListener(LanguageClickListener2(this))

        val dataBase = findViewById<LinearLayout>(R.id.dbclick)
        dataBase.setOnClickListener(BackupClickListener(this))

        val deleteDocuments = findViewById<LinearLayout>(R.id.deleteclick)
        deleteDocuments.setOnClickListener(CleanDocumentsClickListener(this))

        val options = findViewById<ImageButton>(R.id.options)
        options.setOnClickListener(MapNavigationClickListener(this))

        val imgLink = findViewById<TextView>(R.id.imgLink)
        imgLink.setOnClickListener(ImgLinkClickListener(this))
        val imgLinkApp = findViewById<TextView>(R.id.imgLinkApp)
        imgLinkApp.setOnClickListener(ImgLinkAppClickListener(this))

        val terminosYcondiciones = findViewById<TextView>(R.id.terminosTextView)
        terminosYcondiciones.setOnClickListener(TermsLinkClickListener(this))

        // Every interface and address is visited. Each non-loopback IPv4 address overwrites the ip
        // view, so with several such addresses the last one enumerated is shown. On
        // SocketException the error is logged and the view keeps its layout text.
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addrs = networkInterface.inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        val ipdevice = findViewById<TextView>(R.id.ip)
                        ipdevice.text = addr.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
            Logger.error(ex.toString())
        }

        // packageInfo is null when the package lookup throws NameNotFoundException.
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        val enviroment = findViewById<TextView>(R.id.enviroment)
        enviroment.text = "Production Harbor Circle"
        val version = findViewById<TextView>(R.id.version)
        version.text = "1.5.4 (${packageInfo!!.versionCode}) "
        val publish = findViewById<TextView>(R.id.compilacion)
        publish.text = "Lunes, 7 de Junio de 2021"
        findViewById<View>(R.id.version).setOnClickListener(ShowVersionClickListener)
        findViewById<CircleImageView>(R.id.avatar)!!.setOnClickListener(ChangeImageClickListener(this))
    }

    /**
     * Passing 0 for both animations removes the transition when leaving this screen.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    /**
     * Coming back to this screen, for example from the password screen, finishes the activity and
     * starts it again with the same intent without animation, so onCreate reloads the user and
     * license data.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice, and onStart runs on every return to the screen. onDestroy unregisters.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread. It shows the push view and hides it again after 1600 ms, and each
     * event schedules its own hide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showpush(t: PushEvent?) {
        try {
            val push = findViewById<View>(R.id.push)
            push.visibility = View.VISIBLE
            Handler().postDelayed({
                push.visibility = View.GONE
            }, 1600)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Gallery photos are only thumbnailed; camera photos are scaled and recompressed first.
    fun setPhoto() {
        // Any IOException thrown inside, including the one raised deliberately when no bitmap was
        // produced, ends in the placeholder avatar.
        try {
            if (from == "galeria") {
                // The thumbnail is built from the copied gallery file at the size
                // AppUtils.getThumbnailSize returns.
                thum = AppUtils.createThumbnail(photoFile!!.absolutePath, AppUtils.getThumbnailSize())
                user!!.photo = read(thum)
            } else {
                bit = null
                // The image is decoded sampled toward 960 by 1280, then scaled to width 512 with
                // the height keeping the aspect ratio. For example, 960 by 1280 gives a height of
                // 1280 × 512 / 960 = 682.67, truncated to 682.
                val sampledBitmap = SignActivity.decodeSampledBitmap(File(photoFile!!.absolutePath), 960, 1280)
                if (sampledBitmap != null) {
                    background = Bitmap.createScaledBitmap(
                        sampledBitmap,
                        512,
                        (sampledBitmap.height * (512.0 / sampledBitmap.width)).toInt(),
                        true
                    )
                    try {
                        // saveBitmap writes the scaled image to photoFile's path. Its return value
                        // becomes the bitmap compressed below, and on IOException bit stays null.
                        bit = SignActivity.saveBitmap(background, photoFile!!.absolutePath)
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                }
                val imagePath = AppUtils.createCompressedFile(photoFile!!.absolutePath)
                var fOut: FileOutputStream? = null
                try {
                    fOut = FileOutputStream(imagePath)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                // JPEG at quality 75 goes into the separate file from createCompressedFile. With a
                // null bit nothing is written.
                bit?.compress(Bitmap.CompressFormat.JPEG, 75, fOut)
                try {
                    fOut!!.flush()
                    fOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The check comes after the stream is closed. A missing bitmap then goes to the
                // placeholder instead of a thumbnail of an empty file.
                if (bit == null) throw IOException("No bitmap to compress")

                thum = AppUtils.createThumbnail(imagePath.absolutePath, AppUtils.getThumbnailSize())
                user!!.photo = read(thum)
            }

            // Non-empty bytes are shown, saved in the local profile, sent through ProfileManager
            // on the connection taken in onCreate, and posted as an OtherEvent for other
            // subscribers. Empty bytes only show the placeholder and save nothing.
            val bytes = user!!.photo
            if (bytes!!.isNotEmpty()) {
                setImage(decodeByteArray(bytes))
                LocalDatabase.profile().updateProfile(user)
                ProfileManager.getInstance().updatePhoto(connection, bytes)
                EventBus.getDefault().post(OtherEvent(bytes))
            } else {
                setImage(withoutPhoto)
            }

        } catch (e: IOException) {
            setImage(withoutPhoto)
            e.printStackTrace()
        }
    }
}
