/*
 * Handles pull-to-refresh on the home fragment: it hides the spinner at once and starts a new
 * banner load through the companion helpers.
 */
package com.belreto.en.QBitsToDo.monarch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val activity: HomeMonarchActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        HomeMonarchActivity.getRefreshLayout(activity)!!.isRefreshing = false
        HomeMonarchActivity.reloadBanners(activity)
    }
}
