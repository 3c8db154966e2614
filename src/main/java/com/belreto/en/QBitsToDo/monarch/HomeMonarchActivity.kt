/*
 * Shows a news list and two remotely set icons, filled by a chain of ApiClient requests.
 * loadBanners fetches banners into the shared newsList and shows them. For entries with newsId 656
 * or 657 it also starts loadIcons or loadNews. loadIcons fills iconList and draws its first two
 * images into the questions and monarch icons, and loadNews clears and refills newsList with its
 * own reply. Both lists live in the companion object, so every instance and the package's
 * listeners read the same data. The fragment is registered on EventBus from onStart until
 * onDestroy, so NewsUpdateEvent posts make the list rebind.
 */
package com.belreto.en.QBitsToDo.monarch

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belreto.en.QBitsToDo.adapter.NewsMonarchAdapter
import com.belreto.en.QBitsToDo.model.NewsUpdateEvent
import com.belreto.en.QBitsToDo.network.ApiClient
import com.belreto.en.QBitsToDo.tigres.model.News
import com.belreto.qbitsapp.todo.monarchleaders.R
import com.bumptech.glide.Glide
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMonarchActivity : Fragment() {

    /**
     * Null until a load callback finds the fragment attached with a view; each such callback
     * builds a new adapter.
     */
    var adapter: NewsMonarchAdapter? = null
    /**
     * Set in onCreateView and read by loadIcons as Glide targets; the private setters leave other
     * classes read-only access.
     */
    var monarchIcon: ImageView? = null
        private set
    var questionsIcon: ImageView? = null
        private set

    /**
     * Reached from outside only through the companion's getRefreshLayout, which RefreshListener
     * uses to stop the spinner.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * On create view view.
     *
     * @param inflataer  the inflataer
     * @param container  the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    override fun onCreateView(inflataer: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflataer.inflate(R.layout.activity_home_monarch, container, false)

        // A failure while wiring views is only printed and the root view is still returned, so any
        // listener or icon field after the failing step stays unset.
        try {


            val qrIcon: ImageView?
            qrIcon = rootView.findViewById<ImageView>(R.id.qr)
            // This icon uses one shared listener object, while the other icons get listeners built
            // around this fragment.
            qrIcon!!.setOnClickListener(BusEventClickListener.INSTANCE)

            val docsIcon: ImageView = rootView.findViewById<ImageView>(R.id.config)
            docsIcon.setOnClickListener(OpenDocumentsListener(this))

            questionsIcon = rootView.findViewById<ImageView>(R.id.questions)
            questionsIcon!!.setOnClickListener(OpenQuestionsListener(this))

            monarchIcon = rootView.findViewById<ImageView>(R.id.monarch)
            monarchIcon!!.setOnClickListener(NewsIconClickListener(this))

            refreshLayout = rootView.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout
            refreshLayout!!.setOnRefreshListener(RefreshListener(this))

            // The load callbacks skip the view update unless they arrive after onCreateView
            // returns and while the fragment is attached.
            loadBanners()

        }catch (e: Exception){
            e.printStackTrace()
        }

        return rootView
    }

    /**
     * Delivered on the main thread, so the adapter can be told to rebind directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onData(data: NewsUpdateEvent) {
        adapter!!.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus rejects a second registration of the same subscriber, which is why onStart
        // checks isRegistered first.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows each time the fragment returns to the foreground, so changes to the shared
        // list made meanwhile show up.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * Fetches entries for newType, replaces newsList with them and, if the fragment still has a
     * context and a view, attaches a fresh adapter to the lista RecyclerView.
     */
    private fun loadNews(newType: Int) {

        ApiClient.getInstance().getNews(newType, object : ApiClient.ResponseCallback{
            override fun onFailed(errorMessage: String?) {
                Log.d("Banner", "Banner3: " + errorMessage)
            }

            override fun onFinished(response: Any?) {
                Log.d("Banner", "Banner3: " + response)

                newsList.clear()
                // The unchecked cast expects the client to return a List<News>; any other type
                // throws here.
                newsList.addAll(response as List<News>)

                if (!newsList.isEmpty() && context != null && view != null){
                    Log.d("Data", "Data: " + newsList.get(0))

                    adapter = NewsMonarchAdapter(newsList, context!!)
                    view!!.findViewById<RecyclerView>(R.id.lista)!!.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                    view!!.findViewById<RecyclerView>(R.id.lista)!!.adapter = adapter!!

                }
            }

        }
        )
    }

    /**
     * Fetches entries for newType into iconList; entry 0 supplies the image for the questions icon
     * and entry 1 the image for the monarch icon, both loaded as bitmaps through Glide.
     */
    private fun loadIcons(newType: Int) {
        ApiClient.getInstance().getNews(newType, object : ApiClient.ResponseCallback{
            override fun onFailed(errorMessage: String?) {
                Log.d("Banner", "Banner2: " + errorMessage)
            }

            override fun onFinished(response: Any?) {
                iconList.clear()
                iconList.addAll(response as List<News>)

                Log.d("Banner", "Banner2: " + Gson().toJson(newsList))

                // Index 1 is read below only when the response has at least two entries.
                if (!iconList.isEmpty() && context != null && view != null){
                    Log.d("Data", "Data icons: " + iconList)

                    Glide
                        .with(context!!)
                        .asBitmap()
                        .load(iconList.get(0).imageUrl)
                        .into(questionsIcon!!)

                    if (iconList.size > 1) {
                        Glide
                            .with(context!!)
                            .asBitmap()
                            .load(iconList.get(1).imageUrl)
                            .into(monarchIcon!!)
                    }
                }
            }

        }
        )
    }

    /**
     * Example: a reply with newsId values 656, 700 and 657 starts getNews(656) for the icons and
     * getNews(657) for the list, then shows all three entries; when the 657 reply arrives it
     * clears that same newsList and sets a new adapter.
     */
    private fun loadBanners() {
        ApiClient.getInstance().getBanners(object : ApiClient.ResponseCallback{
            override fun onFailed(errorMessage: String?) {
                Log.d("Banner", "Banner: " + errorMessage)
            }

            override fun onFinished(response: Any?) {
                Log.d("Banner", "Banner: " + Gson().toJson(response))

                // Clearing first makes each reload replace the list rather than append to it.
                newsList.clear()
                newsList.addAll(response as List<News>)

                if (!newsList.isEmpty()){

                    for (new in newsList){
                        if (new.newsId == 656){
                            loadIcons(new.newsId!!)
                        }

                        if (new.newsId == 657){
                            loadNews(new.newsId!!)
                        }
                    }

                    // The check comes after the loop, so the follow-up requests still start when
                    // the fragment has no context or view.
                    if (context == null || view == null) return
                    adapter = NewsMonarchAdapter(newsList, context!!)
                    view!!.findViewById<RecyclerView>(R.id.lista)!!.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                    view!!.findViewById<RecyclerView>(R.id.lista)!!.adapter = adapter!!

                }
            }

        }
        )
    }

    /**
     * State shared by all instances: the lists outlive any single fragment, and the helpers let
     * the package's listeners reach private members.
     */
    companion object {
        private val newsList = ArrayList<News>()
        private val iconList = ArrayList<News>()

        fun getNewsList(): ArrayList<News> {
            return newsList
        }

        fun getIconList(): ArrayList<News> {
            return iconList
        }

        fun reloadBanners(activity: HomeMonarchActivity) {
            activity.loadBanners()
        }

        fun getRefreshLayout(activity: HomeMonarchActivity): SwipeRefreshLayout? {
            return activity.refreshLayout
        }
    }
}
