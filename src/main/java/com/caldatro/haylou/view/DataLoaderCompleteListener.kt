/*
 * Callback that receives the loaded curve points plus an optional extra object.
 */
package com.caldatro.haylou.view

import com.caldatro.haylou.view.curve.ICurveData

interface DataLoaderCompleteListener {
    fun onLoadComplete(datas: List<ICurveData>, obj: Any?)
}
