/*
 * Activity base that links a presenter to its view: onCreate runs injectActivity before handing
 * getView() to the presenter, and onDestroy calls the presenter's destroy before the platform
 * teardown.
 */
package com.zendetra.authy.base.view

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import com.zendetra.authy.base.presenter.BasePresenter

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> :
    AppCompatActivity(), BaseView {

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectActivity()
        getPresenter()?.view = getView()
    }

    @CallSuper
    override fun onDestroy() {
        getPresenter()?.destroy()
        super.onDestroy()
    }

    abstract fun getPresenter(): P?
    abstract fun getView(): V

    abstract fun injectActivity()
}
