/*
 * Lets the user build a custom watch face: pick a font color, pick and crop a background photo,
 * preview the result and push it to the watch. User actions go to a DiyWatchFaceViewModel shared
 * with the host activity, and the fragment redraws from that model's LiveData (preview bitmap,
 * sync button enablement, default restore, BLE state). EventBus events feed in the watch face
 * config and sync progress. The background path runs permission request, picker dialog, crop
 * activity, onActivityResult, then changeWatchBg. onActivityCreated must set up mDiyViewModel and
 * colorList before either event handler can work.
 */
package com.caldatro.haylou.ui.main.diywatchface

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.caldatro.haylou.R
import com.caldatro.haylou.app.HyApplication
import com.caldatro.haylou.base.BaseActivity
import com.caldatro.haylou.base.BaseResult
import com.caldatro.haylou.base.BaseVm
import com.caldatro.haylou.databinding.FragmentDiyWatchFaceBinding
import com.caldatro.haylou.event.QueryWatchFaceConfigEvent
import com.caldatro.haylou.event.WatchPlateUpdateEvent
import com.caldatro.haylou.net.HttpCallback
import com.caldatro.haylou.service.watch.WatchConstant
import com.caldatro.haylou.ui.main.BaseHomeFragment
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.ToastUtil
import com.caldatro.haylou.view.dialog.SelectPicDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable

class DiyWatchFaceFragment : BaseHomeFragment<FragmentDiyWatchFaceBinding, BaseVm<BaseActivity<*, *>>>() {
    /**
     * Last state taken from a WatchPlateUpdateEvent with watchFaceOpe 1, starting at 0. The BLE
     * observer reads it so that a disconnect counts as a failure only while the state is 4.
     */
    private var mState: Int = 0

    private lateinit var mDiyViewModel: DiyWatchFaceViewModel
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var colorList: List<Int>
    lateinit var colorAdapter: ColorAdapter

    override fun getDataBinding(): FragmentDiyWatchFaceBinding {
        // Inflated with a null parent, so the root gets no layout params from a container; the
        // next statement sets them to match the parent.
        val fragmentDiyWatchFaceBinding = DataBindingUtil.inflate<FragmentDiyWatchFaceBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_diy_watch_face,
            null,
            false
        )
        fragmentDiyWatchFaceBinding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return fragmentDiyWatchFaceBinding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.loading.setViewColor(ContextCompat.getColor(requireContext(), R.color.color_1FBAFF))
        mBinding.loading.visibility = View.VISIBLE
        mBinding.loading.startAnim()
        // Index 0 of this list is the default color. Both the restore observer and the config
        // event depend on that.
        colorList = requireContext().resources.getIntArray(R.array.watch_face_font_color_list).toMutableList()
        setHeadLayoutViesible(false)
        initBtnState()
        // Scoped to the activity, so every fragment of the same activity gets this same instance.
        mDiyViewModel = ViewModelProviders.of(requireActivity()).get(DiyWatchFaceViewModel::class.java)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerview.layoutManager = layoutManager
        // The adapter reports a position, and the color is read from the same colorList the
        // adapter shows, so positions and colors stay aligned.
        colorAdapter = ColorAdapter(requireContext(), colorList) {
            mDiyViewModel.changeFontColor(colorList[it])
            initBtnState()
        }
        mBinding.recyclerview.adapter = colorAdapter

        mBinding.ivChangeBg.setOnClickListener {
            gotoChangeWatchFaceBg()
            initBtnState()
        }

        mBinding.tvChangeBg.setOnClickListener {
            gotoChangeWatchFaceBg()
            initBtnState()
        }

        mBinding.tvSyncPlate.setOnClickListener {
            // BLE states are compared as numbers, and anything below CONNECTED_IDLE blocks
            // syncing. The toast separates a connected-but-busy watch (reading data) from a
            // disconnected one.
            if (HyApplication.getInstance().watchConnectState < WatchConstant.WatchBleState.CONNECTED_IDLE) {
                ToastUtil.showToast(if (HyApplication.getInstance().isWatchConnected) R.string.reading_data else R.string.ble_disconntect)
                return@setOnClickListener
            }
            mBinding.tvConnState.text = ""
            mDiyViewModel.synData()
        }

        // Observers use the fragment's view lifecycle as owner, so they are removed when the
        // view is destroyed.
        mDiyViewModel.watchFacePrewLiveData.observe(viewLifecycleOwner, {
            updatePreview(it)
        })

        mDiyViewModel.synBtnState.observe(viewLifecycleOwner, Observer {
            mBinding.tvSyncPlate.isEnabled = it
        })

        // Moves the selection and scroll back to the first color, which matches the colorList[0]
        // passed to restoreDefaultPreview.
        mDiyViewModel.restoreDefaultLiveData.observe(viewLifecycleOwner, Observer {
            colorAdapter.changeSelectIndex(0)
            layoutManager.scrollToPosition(0)
        })

        mDiyViewModel.bleStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // Fires only when the link drops while state 4 is showing progress.
            // initBtnState(false) resets the button but keeps the error text just written.
            if (it == WatchConstant.WatchBleState.DISCONNECTED && mState == 4) {
                mBinding.tvConnState.text = getStr(R.string.online_watch_update_error)
                ToastUtil.showToast(getStr(R.string.online_watch_update_error))
                initBtnState(false)
            }
        })

        // A second observer of synBtnState: the first true value hides the loading spinner started
        // at the top of this method.
        mDiyViewModel.synBtnState.observe(viewLifecycleOwner, Observer {
            if (it) {
                mBinding.loading.visibility = View.GONE
                mBinding.loading.stopAnim()
            }
        })
    }

    /**
     * Puts the sync button back to its idle look. By default it also clears the status line; pass
     * false to keep a message showing.
     */
    private fun initBtnState(initStateStr: Boolean = true) {
        mBinding.tvSyncPlate.isEnabled = true
        mBinding.tvSyncPlate.setShowBorder(false)
        mBinding.tvSyncPlate.setCurrentText(getStr(R.string.online_sync_plate))
        mBinding.tvSyncPlate.setState(0)
        mBinding.tvSyncPlate.setBackgroundColor(resources.getColor(R.color.color_1FBAFF))
        if (initStateStr) mBinding.tvConnState.text = ""
    }

    private fun updatePreview(previewBitmap: Bitmap?) {
        if (previewBitmap == null) {
            return
        }
        mBinding.ivPrev.setImageBitmap(previewBitmap)
    }

    override fun onClickView(view: View) {
    }

    override fun isRegistEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(event: QueryWatchFaceConfigEvent) {
        // Any exception from loading the config or restoring the default, such as an empty
        // colorList making index 0 fail, finishes the host activity.
        try {
            mDiyViewModel.initWatchConfig(event.watchFaceInfo)
            mDiyViewModel.restoreDefaultPreview(colorList[0])
        } catch (e: Exception) {
            requireActivity().finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPost(updateEvent: WatchPlateUpdateEvent?) {
        // Only events with watchFaceOpe 1 are handled; all others leave mState and the UI
        // unchanged.
        if (updateEvent != null) {
            if (updateEvent.watchFaceOpe == 1) {
                val state = updateEvent.mState
                mState = state
                // States 1 to 3 put the button in state 2, 4 shows progress, and 5 finishes the
                // activity. State 6 clears progress and shows an error, and 7 shows the
                // already-exists text on a different background. Other values change only mState.
                if (state > 0 && state <= 3) {
                    mBinding.tvSyncPlate.setState(2)
                } else if (state == 4) { //升级中
                    mBinding.tvConnState.text = getStr(R.string.online_state_updating)
                    mBinding.tvSyncPlate.setProgress(updateEvent.updateProgress)
                    mBinding.tvSyncPlate.setState(1)
                } else if (state == 5) {
                    activity?.finish()
                } else if (state == 6) {
                    mBinding.tvConnState.text = getStr(R.string.online_state_update_error)
                    mBinding.tvSyncPlate.setProgress(0f)
                    mBinding.tvSyncPlate.setState(0)
                } else if (state == 7) {
                    mBinding.tvConnState.text = getStr(R.string.online_watch_plate_exist)
                    mBinding.tvSyncPlate.setBackgroundColor(resources.getColor(R.color.color_dee9ff))
                    mBinding.tvSyncPlate.setState(3)
                }

                // Every handled state, unmapped ones included, is forwarded. Setting .value needs
                // the main thread, which ThreadMode.MAIN provides.
                mDiyViewModel.uploadStateLiveData.value = mState
                LogUtil.d(
                    "OnlineWatchPlateActivity"
                    , "updateEvent state:" + updateEvent.mState + ", progress:" + updateEvent.updateProgress
                )
            }
        }
    }

    private fun gotoChangeWatchFaceBg() {
        // The request yields one combined result, true only if all three permissions are granted.
        // On denial nothing happens and nothing is shown.
        RxPermissions(requireActivity())
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe({
                if (it) {
                    showSelectPic()
                }
            }, {
                if (it is ActivityNotFoundException) {
                    LogUtil.d(TAG, "ActivityNotFoundException")
                }
            })
    }


    private fun showSelectPic() {
        // The crop size and shape come from this config, so without it the picker is not opened.
        if (mDiyViewModel.watchFaceInfo == null) {
            LogUtil.d(TAG, "watch face config is null")
            return
        }
        DiyWatchFaceSelectPicDialog.newInstance()
            .setPicPickListener(object : SelectPicDialog.IPicPickListener {
                override fun onSuccess(photoList: List<String>) {
                    // Only the first picked path is used.
                    startCropPhoto(Uri.fromFile(File(photoList[0])))
                }

                override fun onCancel() {
                }
            })
            .show(requireActivity().supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    // The cropped file's path goes to the view model, which is expected to rebuild
                    // the preview through watchFacePrewLiveData.
                    val uri = CropImage.getActivityResult(data).uri ?: return
                    uri.path?.let { mDiyViewModel.changeWatchBg(it) }
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    private fun startCropPhoto(uri: Uri?) {
        if (uri == null) {
            return
        }

        if (context == null) {
            return
        }

        val watchFaceInfo = mDiyViewModel.watchFaceInfo ?: return
        val height = watchFaceInfo.height
        val width = watchFaceInfo.width
        // For example, type 0 with width 240 and height 240 gives an oval crop at a fixed aspect
        // ratio. The output is resized to exactly 240x240, and no crop smaller than that is
        // allowed.
        val shape = if (watchFaceInfo.type == 0) {
            CropImageView.CropShape.OVAL
        } else {
            CropImageView.CropShape.RECTANGLE
        }

        // Passing this fragment sends the result to its onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri)
            .setGuidelines(CropImageView.Guidelines.OFF)
            .setRequestedSize(width, height, CropImageView.RequestSizeOptions.RESIZE_EXACT)
            .setMinCropResultSize(width, height)
            .setFixAspectRatio(true)
            .setCropShape(shape)
            .start(requireContext(), this)
    }

    fun isClickEnable(state: Int): Boolean {
        // True for states 0, 2 and 6 only; for example 4 gives false.
        return state == 2 || state == 0 || state == 6
    }

    companion object {
        /**
         * Tag used by the LogUtil calls in the permission and picker paths.
         */
        val TAG = DiyWatchFaceFragment::class.simpleName
        const val IMAGE_REQUEST_CODE = 0
    }

    override fun <T : BaseResult?> requestHttpNFC(
        observable: Observable<T?>?,
        callback: HttpCallback<T?>?
    ) {
        TODO("Not yet implemented")
    }

}
