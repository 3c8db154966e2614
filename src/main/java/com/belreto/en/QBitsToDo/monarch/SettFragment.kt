/*
 * Provides a settings screen that shows the licensed user's profile, changes the avatar from the
 * camera or the gallery, switches the language between English and Spanish, backs up local data
 * and logs out. onViewCreated fills the views from the license, the local profile database and the
 * XMPP connection, and attaches small listener objects that call back into this fragment's public
 * methods. A language change runs setLocale, which stores the choice and, when tasks are saved,
 * runs changeLanguage to rebuild them in the new language. A new picture goes through
 * onActivityResult into setPhoto, which builds a thumbnail, saves it on the user and publishes it.
 * EventBus registration spans onStart to onDestroy so that showpush can receive PushEvent.
 */
package com.belreto.en.QBitsToDo.monarch

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belreto.en.QBitsToDo.activity.SignActivity
import com.belreto.en.QBitsToDo.activity.UpdatePasswordActivity
import com.belreto.en.QBitsToDo.application.AppPreferences
import com.belreto.en.QBitsToDo.application.ApplicationSingleton
import com.belreto.en.QBitsToDo.data.local.LocalDatabase
import com.belreto.en.QBitsToDo.events.OtherEvent
import com.belreto.en.QBitsToDo.events.PushEvent
import com.belreto.en.QBitsToDo.gasstations.util.GasStationsUtils
import com.belreto.en.QBitsToDo.model.ConnectionEvent
import com.belreto.en.QBitsToDo.model.MonarchTask
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.en.QBitsToDo.profile.model.ProfileManager
import com.belreto.en.QBitsToDo.profile.model.User
import com.belreto.en.QBitsToDo.tigres.model.ListChild
import com.belreto.en.QBitsToDo.tigres.model.ListGroup
import com.belreto.en.QBitsToDo.utils.AppUtils
import com.belreto.en.QBitsToDo.xmpp.ConnectionManager
import com.belreto.en.QbitsChat.utils.Utils
import com.belreto.qbitsapp.todo.monarchleaders.R
import core.base.app.main.license.LicenseManager
import core.base.app.main.license.model.License
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import io.paperdb.Paper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Enumeration

class SettFragment : Fragment() {

    /**
     * Placeholder avatar decoded in onViewCreated. setImage falls back to it when the photo bytes
     * are empty or setPhoto hits an IOException.
     */
    var withoutPhoto: Bitmap? = null
    var user: User? = null
    /**
     * The gallery branch of onActivityResult assigns this. The camera branch does not, so it must
     * already point at the capture file when the camera result arrives.
     */
    var photoFile: File? = null
    var bit: Bitmap? = null
    var thum: File? = null
    var background: Bitmap? = null
    var userLicence: License? = null
    var connection: XMPPTCPConnection? = null
    /**
     * Request codes that onActivityResult compares against to tell a camera result from a gallery
     * result.
     */
    var REQUEST_IMAGE_CAPTURE = 1
    var RESULT_LOAD_IMAGE = 3
    var picturePath = ""
    /**
     * Chooses the setPhoto branch: "galeria" makes a thumbnail of the copied file, and any other
     * value takes the camera rescale-and-compress path.
     */
    var from: String = "galeria"
    /**
     * Rebuilt from scratch by changeLanguage and then saved as the monarch task JSON.
     */
    var dataActivities = ArrayList<MonarchTask>()
    /**
     * Its dialog is shown during changeLanguage and closeSesion, and hideDialog dismisses it.
     */
    var barProgress = GasStationsUtils()
    var state: Boolean =  false


    /**
     * Returns false when there is no active network, because activeNetworkInfo is null then and
     * the elvis operator supplies false.
     */
    fun isNetworkConnected() : Boolean {
        ConnectionEvent.getInstance()
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    /**
     * The two exports are independent, so a failed database export still lets the documents export
     * and upload run. The backup timestamp (pattern dd-MM-yyyy HH:mm:ss) is written whenever the
     * database export succeeds, and the upload's outcome is not checked here.
     */
    fun backUp(){
        if(Utils.exportDatabase()){
            Utils.uploadDatabase(context!!)
            AppPreferences.setBackupServer(SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Date()))
        }
        if (Utils.exportDatabaseDocuments()){
            Utils.uploadDatabaseDocuments(context!!)
        }
    }


    // Cambiar Imagen de Perfil
    fun changeImage() {
        // One listener instance is passed to both buttons, so it receives both the camera and the
        // gallery choice.
        val listener = CameraPickerListener(this)
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(getString(R.string.atention))
        builder.setPositiveButton(getString(R.string.camera), listener)
        builder.setNegativeButton(getString(R.string.imagengaleria), listener)
        builder.show()
    }

    fun changePassword() {
       startActivity(Intent(activity!!, UpdatePasswordActivity::class.java))
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image, and setImage then skips
     * the update.
     */
    private fun decodeByteArray(photo: ByteArray): Bitmap? {
        return BitmapFactory.decodeByteArray(photo, 0, photo.size)
    }

    fun goToUrl(url: String) {
        val uriUrl =  Uri.parse(url)
        val launchMoodleBrowser =  Intent(Intent.ACTION_VIEW, uriUrl)
        startActivity(launchMoodleBrowser)
    }

    /**
     * Does nothing when no dialog was ever created or when it is already dismissed, so callers can
     * use it on every exit path.
     */
    fun hideDialog(){
        if (barProgress.dialog != null) {
            if (barProgress.dialog!!.isShowing)
                barProgress.dialog!!.dismiss()
        }
    }



    /**
     * The avatar change is posted to the UI thread because setPhoto can be reached from result
     * callbacks. If activity is null while detached, the !! throws, and the exception is caught
     * and logged.
     */
    private fun setImage(bit: Bitmap?) {
        if(bit != null) {
            try {
                activity!!.runOnUiThread( AvatarBitmapUpdater(this, bit) )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies the locale-adjusted configuration to this fragment's resources, so later getString
     * calls use the new language.
     */
    private fun updateView(language: String) {
        val localized = LocaleHelper.updateResources(context, language)
        resources.updateConfiguration(localized.resources.configuration, resources.displayMetrics)
    }

    fun showCenteredToast(mensaje: String?) {
        val toast1 =
            Toast.makeText(context!!, mensaje, Toast.LENGTH_LONG)
        toast1.setGravity(Gravity.CENTER, 0, 0)
        toast1.show()
    }
    /**
     * Fetches the monarch groups and rebuilds the saved task list in the newly selected language.
     * On failure, or when no groups come back, it dismisses the progress dialog and restarts the
     * host activity at once.
     */
    fun changeLanguage() {
        barProgress.show(context!!, false)
        ApiClient.getInstance().fetchMonarch(AppPreferences.getMonarch(),
            object : ApiClient.ResponseCallback{
                override fun onFailed(message: String?) {
                    hideDialog()
                    activity!!.finish()
                    startActivity(activity!!.intent)
                }

                override fun onFinished(result: Any?) {
                    val dataLoaded = result as List<ListGroup>
                    // When the fetch returns no groups, nothing is rebuilt and the activity is
                    // relaunched at once.
                    if ( dataLoaded.isNotEmpty()){
                        // Tasks saved before the switch. Their index, date, url and abstract are
                        // kept, and only the header and language come from the fetched data.
                        val datos = AppPreferences.getJsonMonarch()
                        val dataType = object : TypeToken<ArrayList<MonarchTask>>() {}.type
                        val del: List<MonarchTask>  = Gson().fromJson(datos, dataType)
                        dataActivities.clear()
                        // AppPreferences.isLanguage() false is the English setting. setLocale
                        // stores false only for "en", so any other code selects "ES" here.
                        val language = if (!AppPreferences.isLanguage()) "EN" else "ES"
                        // i counts matching children after the first. It feeds both the dates and
                        // the indexes of newly built tasks.
                        var i = 0
                        var first = true
                        for(item: ListGroup in dataLoaded){
                            for(k in item.children){
                                val data =  k as ListChild
                                if(data.getLanguage() == language){
                                    // The first matching child is dated today, the following ones by the counter
                                    val num = if(first){
                                        Date()
                                    }else{
                                        i++
                                        AppUtils.createDate(i)
                                    }
                                    first = false
                                    // With saved tasks present, a fetched child is kept only when
                                    // a saved task has the same uuid. The first such match wins
                                    // because of the break, and children without a match are
                                    // dropped.
                                    if(del.isNotEmpty()){
                                        for(v: MonarchTask in del){
                                            if(v.uuid == data.getUuid() ){
                                                // The abstract of the saved task with index 100 is
                                                // stored separately as the JSON abstract.
                                                if(v.index == 100){
                                                    Log.d("Data", "Data: $i - ${data.getHeader()} - ${data.getLanguage()} $language")
                                                    AppPreferences.setJsonAbstract(v.abstract)
                                                }
                                                dataActivities.add(MonarchTask(v.index, data.getHeader(), v.uuid, v.date, language, v.url, v.abstract))
                                                break
                                            }
                                        }
                                    }else{
                                        // Null or empty url and abstract become "" so that
                                        // MonarchTask never receives null for them.
                                        val link = if(data.getUrl().isNullOrEmpty()) {""} else { data.getUrl() }
                                        val abstractText = if(data.getAbstract().isNullOrEmpty()) {""} else { data.getAbstract() }
                                        // Indexes run from 1 upward: the first match has i = 0 and
                                        // gets index 1, the second has i = 1 and gets index 2.
                                        // From the 100th match on (i = 99, index 100), each
                                        // abstract overwrites the stored JSON abstract, so the
                                        // last one enumerated remains.
                                        dataActivities.add(MonarchTask(i + 1, data.getHeader(), data.getUuid(), num, language, link, abstractText))
                                        if(i + 1 > 99){
                                            AppPreferences.setJsonAbstract(abstractText)
                                        }
                                    }
                                }
                            }
                        }
                        // The previous JSON stays untouched when no child matched the language, so
                        // an empty fetch result cannot wipe out the saved tasks.
                        if(dataActivities.isNotEmpty()) {
                            AppPreferences.setJsonMonarch(Gson().toJson(dataActivities))
                        }
                        // The follow-up task is scheduled 2200 ms later. The progress dialog is
                        // not dismissed on this branch.
                        Handler().postDelayed( RestartSettingsRunnable(SettFragmentChangeLanguageTask(this@SettFragment)), 2200)
                    } else {
                        hideDialog()
                        activity!!.finish()
                        startActivity(activity!!.intent)
                    }
                }
            })
    }

    /**
     * Does nothing unless the user is logged in and a license exists. Otherwise it shows the
     * progress dialog, starts the backup and sends the logout for the license email, with
     * LogoutCallback handling the reply.
     */
    public fun closeSesion() {
        val singleton = ApplicationSingleton.getInstance()
        if ( singleton.isLoggedIn() ) {
            val licenseManager  = LicenseManager.getInstance()
            val license = licenseManager.getLicense()
            if (license != null) {
                barProgress.show(context!!, false)
                backUp()
                ApiClient.getInstance().logout(license.getEmail(), false, LogoutCallback(this) )
            }
        }
    }

    /**
     * Runs on the main thread, as EventBus delivers it there. It shows the push banner and
     * schedules HideBannerRunnable 1600 ms later. requireView throws when the view is gone, and
     * that is caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showpush(event: PushEvent?) {
        try {
            val el = requireView().findViewById<View>(R.id.push)
            el.visibility = View.VISIBLE
            Handler().postDelayed(HideBannerRunnable(this), 1600)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    fun read(file: File?): ByteArray? {
        var out: ByteArrayOutputStream? = null
        var input: FileInputStream? = null
        try {
            val buffer = ByteArray(4096)
            out = ByteArrayOutputStream()
            input = FileInputStream(file)
            var n = 0
            // also stores each read count in n, and the loop stops when read returns -1 at end of
            // file.
            while (input.read(buffer).also { n = it } != -1) {
                out.write(buffer, 0, n)
            }
        } finally {
            if (out != null) {
                try {
                    out.close()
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
        return out!!.toByteArray()
    }

    /**
     * A gallery result is resolved to a file path through the MediaStore DATA column. A cursor
     * with no row or no such column yields a null path, and the method returns silently. The image
     * is copied into a new photo file so that setPhoto works on the copy and never touches the
     * original.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            val selectedImage = data.data
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor =
                activity!!.contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
            val columnIndex = cursor!!.getColumnIndex(filePathColumn[0])
            val path = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
            cursor.close()
            picturePath = path ?: return
            try {
                val pathNew = File(picturePath)
                val photoFile = AppUtils.createPhotoFile(picturePath)
                AppUtils.copyFile(pathNew, photoFile)
                this.photoFile = photoFile
                from = "galeria"
                setPhoto()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == this.REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // A camera result carries no data to read here. setPhoto uses the photoFile already
            // set for the capture.
            from = "camera"
            setPhoto()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Uses the contacts menu but hides its search and add-contacts items. onPrepareOptionsMenu
     * hides them again each time the menu is prepared.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_contactos, menu)
        var item = menu.findItem(R.id.action_search)
        item.isVisible = false
        item = menu.findItem(R.id.action_addcontacts)
        item.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.set_monarch, container, false)
    }

    /**
     * Unregistering happens only in onDestroy. onStart therefore checks isRegistered, because
     * EventBus rejects a second registration of the same subscriber after stop and start.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        var item = menu.findItem(R.id.action_search)
        item.isVisible = false
        item = menu.findItem(R.id.action_addcontacts)
        item.isVisible = false
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * All setup runs in one try block, so any exception (such as a null license reaching the !!
     * calls) is logged and leaves the remaining views unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val licenseManager = LicenseManager.getInstance()
            userLicence = licenseManager.getLicense()
            val localDatabase = LocalDatabase.profile()
            user = localDatabase.currentUser
            val manager = ConnectionManager.getInstance()
            connection = manager.getConnection()
            withoutPhoto = BitmapFactory.decodeResource(resources, R.drawable.no_picture)
            val localDatabase1 = LocalDatabase.profile()
            user = localDatabase1.currentUser
            val profile = requireView().findViewById<LinearLayout>(R.id.profile)
            profile.visibility = View.VISIBLE
            val about = requireView().findViewById<LinearLayout>(R.id.acerca)
            about.visibility = View.GONE
            val configuration = requireView().findViewById<LinearLayout>(R.id.configbotones)
            configuration.visibility = View.GONE
            val terminosclick = requireView().findViewById<TextView>(R.id.terminosclick)
            terminosclick.setOnClickListener( TermsClickListener(this))
            val sesion = requireView().findViewById<LinearLayout>(R.id.sesion)
            sesion.setOnClickListener( CloseSessionClickListener(this) )
            // A false language flag means English, and it selects the drawables whose names end in
            // "n".
            if(!AppPreferences.isLanguage()){
                Glide.with(this).load(R.drawable.boton_miperfiln).into(requireView().findViewById<ImageView>(R.id.perfil))
                Glide.with(this).load(R.drawable.boton_confn).into(requireView().findViewById<ImageView>(R.id.adjustes))
                Glide.with(this).load(R.drawable.boton_acercaden).into(requireView().findViewById<ImageView>(R.id.about))
            }else{
                Glide.with(this).load(R.drawable.boton_miperfil).into(requireView().findViewById<ImageView>(R.id.perfil))
                Glide.with(this).load(R.drawable.boton_conf).into(requireView().findViewById<ImageView>(R.id.adjustes))
                Glide.with(this).load(R.drawable.boton_acercade).into(requireView().findViewById<ImageView>(R.id.about))
            }
            val fullName = requireView().findViewById<TextView>(R.id.fullname)
            // Concatenating with "" turns a null license field into the text "null" instead of a
            // crash.
            fullName.text = "" + userLicence!!.getFullName()
            val name = requireView().findViewById<TextView>(R.id.name)
            name.text = "" + userLicence!!.getName()
            val apellido = requireView().findViewById<TextView>(R.id.apellido)
            apellido.text = "" + userLicence!!.getLastName()
            val celular = requireView().findViewById<TextView>(R.id.celular)
            celular.text = "" + userLicence!!.getPhone()
            val correo = requireView().findViewById<TextView>(R.id.correo)
            correo.text = "" + userLicence!!.getEmail()
            val updatePassword = requireView().findViewById<LinearLayout>(R.id.updatepass)
            updatePassword!!.setOnClickListener( SettPasswordClickListener(this))
            val days = requireView().findViewById<EditText>(R.id.days)
            days.addTextChangedListener( object : TextWatcher{
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if(s != null){
                        if(s.toString().length > 0) {
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            })
            val configuracion = requireView().findViewById<ImageView>(R.id.adjustes)
            configuracion.setOnClickListener( ShowConfigListener(this) )
            val acerca = requireView().findViewById<ImageView>(R.id.about)
            acerca.setOnClickListener( ShowAboutListener(this) )
            val perfil = requireView().findViewById<ImageView>(R.id.perfil)
            perfil.setOnClickListener( ShowProfileListener(this) )
            if (!AppPreferences.isLanguage()){
                val idioma = requireView().findViewById<TextView>(R.id.idioma)
                idioma.text = resources.getString(R.string.english)
            }else{
                val idioma = requireView().findViewById<TextView>(R.id.idioma)
                idioma.text = resources.getString(R.string.spanish)
            }
            val lenguajeclick = requireView().findViewById<LinearLayout>(R.id.lenguajeclick)
            lenguajeclick.setOnClickListener( LanguageClickListener(this))
            val dbclick = requireView().findViewById<LinearLayout>(R.id.dbclick)
            dbclick.setOnClickListener( SettBackupClickListener(this) )
            val deleteclick = requireView().findViewById<LinearLayout>(R.id.deleteclick)
            deleteclick.setOnClickListener( OpenCleanDataClickListener(this) )
            val options = requireView().findViewById<ImageButton>(R.id.options)
            options.setOnClickListener( OpenMapsClickListener(this))
            val imgLink =   requireView().findViewById<TextView>(R.id.imgLink)
            imgLink.setOnClickListener( ImgLinkClickListener(this) )
            val imgLinkApp =   requireView().findViewById<TextView>(R.id.imgLinkApp)
            imgLinkApp.setOnClickListener( ImgLinkAppClickListener(this) )
            val textTerminosTextView =   requireView().findViewById<TextView>(R.id.terminosTextView)
            textTerminosTextView.setOnClickListener( TermsTextClickListener(this) )
            val version =   requireView().findViewById<TextView>(R.id.version)
            version.setOnClickListener( VersionToastListener )
            val zoomimage = requireView().findViewById<CircleImageView>(R.id.avatar)
            zoomimage!!.setOnClickListener( ChangeImageClickListener2(this))
            val enviroment = requireView().findViewById<TextView>(R.id.enviroment)
            enviroment.text = "Production Monarch Leaders"
            val compilacion = requireView().findViewById<TextView>(R.id.compilacion)
            compilacion.text = "Lunes, 7 de Junio de 2021"
            // Shows the stored profile photo bytes when present, otherwise the no_picture
            // drawable.
            if (user!!.getPhoto() != null) {
                requireView().findViewById<CircleImageView>(R.id.avatar)!!
                    .setImageBitmap(BitmapFactory.decodeByteArray(user!!.getPhoto(), 0, user!!.getPhoto()!!.size))
            } else {
                requireView().findViewById<CircleImageView>(R.id.avatar)!!
                    .setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_picture))
            }
            try {
                val pInfo = activity!!.packageManager
                    .getPackageInfo(activity!!.packageName, 0)
                val version1 = requireView().findViewById<TextView>(R.id.version)
                // The label pairs a fixed version name with the package's versionCode read from
                // the PackageManager.
                version1.text = "1.5.4 (" + pInfo!!.versionCode + ") "
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Walks every interface and address. Each non-loopback IPv4 address overwrites the
            // label, so the last one enumerated is shown, and the label stays unchanged when none
            // exists.
            val  en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<InetAddress> = intf.getInetAddresses()
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                     if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        val ip = requireView().findViewById<TextView>(R.id.ip)
                        val ipAddress = inetAddress.hostAddress
                        ip.text = ipAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the language code to Paper and applies it to resources. Only "en" sets the flag to
     * false, so null or any other code selects Spanish. When saved task JSON exists,
     * changeLanguage rebuilds it before the restart. Otherwise the activity restarts right away.
     */
    fun setLocale(lang: String?) {
         Paper.init(context)
         Paper.book().write("language", lang)
         updateView(Paper.book().read<Any>("language") as String)
         if(lang == "en"){
            AppPreferences.setLanguage(false)
        }
        else{
            AppPreferences.setLanguage(true)
        }
        val data = AppPreferences.getJsonMonarch()
        if(data.isNotEmpty()){
            changeLanguage()
        } else {
            activity!!.finish()
            startActivity(activity!!.intent)
        }
    }

    /**
     * Turns the picked or captured picture into thumbnail bytes on the user, then shows, saves and
     * publishes them. Any IOException shows the placeholder avatar instead.
     */
    fun setPhoto() {
        try {
            if (from == "galeria") {
                thum = AppUtils.createThumbnail(photoFile!!.absolutePath, AppUtils.getThumbnailDir())
                user!!.setPhoto(read(thum))
            } else {
                bit = null
                // The camera picture is decoded with bounds of 960 by 1280 and then scaled to
                // width 512 with its aspect ratio kept. Example: 960x1280 gives a height of 1280 ×
                // 512 / 960 = 682.67, truncated to 682.
                val lowResBitmap = SignActivity.decodeScaledFile(File(photoFile!!.absolutePath), 960, 1280)
                if (lowResBitmap != null) {
                    background = Bitmap.createScaledBitmap(
                        lowResBitmap, 512,
                        (lowResBitmap.height * (512.0 / lowResBitmap.width)).toInt(), true
                    )
                    try {
                        bit = SignActivity.saveBitmap(background, photoFile!!.absolutePath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // If decoding or saving produced no bitmap, the method returns without changing
                // the user or the avatar.
                if (bit == null) return
                val compressedFile = AppUtils.createCompressedFile(photoFile!!.absolutePath)
                var fOut: FileOutputStream? = null
                try {
                    fOut = FileOutputStream(compressedFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // The rescaled bitmap is written as JPEG at quality 75, and the thumbnail is made
                // from that compressed file.
                bit!!.compress(Bitmap.CompressFormat.JPEG, 75, fOut)
                try {
                    fOut!!.flush()
                    fOut.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                thum = AppUtils.createThumbnail(compressedFile.absolutePath, AppUtils.getThumbnailDir())
                user!!.setPhoto(read(thum))
            }
            val photoBytes = user!!.getPhoto()
            // Non-empty bytes are shown, saved to the local profile, sent as the profile photo
            // over the XMPP connection and posted as OtherEvent for other subscribers. Empty bytes
            // only show the placeholder.
            if (photoBytes!!.isNotEmpty()) {
                setImage(decodeByteArray(photoBytes))
                LocalDatabase.profile().updateProfile(user)

                ProfileManager.getInstance().updatePhoto(connection, photoBytes)
                EventBus.getDefault().post(OtherEvent(photoBytes))
            } else {
                setImage(withoutPhoto)
            }
        } catch (e: IOException) {
            setImage(withoutPhoto)
            e.printStackTrace()
        }
    }
}
