package com.belreto.en.QBitsToDo.monarch

/**
 * The page of a news entry or icon without the title bar; same extras as WebviewActivity.
 */
class WebviewShortActivity : WebviewActivity() {
    override fun showsBar(): Boolean = false
}
