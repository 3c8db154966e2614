package com.belreto.en.QBitsToDo.login

/**
 * A presenter holds the screen it reports to; the screen sets itself as the view.
 */
open class BasePresenter<V> {
    var view: V? = null
}
