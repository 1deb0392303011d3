/*
 * Sends a feedback report by compressing the chosen image paths with Luban, uploading the
 * compressed files as one multipart form, then saving the opinion, contact and returned image
 * records. The result reaches observers through isSuccessLiveData.
 */
package com.caldatro.haylou.ui.setting

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldatro.haylou.base.BaseViewModel
import com.caldatro.haylou.net.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.io.File

class FeedBackViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Never set when the opinion is empty, because handFeedBack returns before building the flow.
     */
    val isSuccessLiveData = MutableLiveData<Boolean>()

    fun handFeedBack(isDisconnectTye: Boolean, opinion: String, contact: String?, imageUrlList: List<String>): Job =
        viewModelScope.launch(Dispatchers.Main) {
            if (TextUtils.isEmpty(opinion)) {
                return@launch
            }
            println("------------->${Thread.currentThread().name}")
            val service = RetrofitManager.create(FeedBackService::class.java)
            flow {
                emit(imageUrlList)
            }.map {
                //图片压缩
                println("------------->压缩${Thread.currentThread().name}")
                // Only this compression step runs on Dispatchers.Default, because flowOn moves
                // just the operators above it; upload and save run in the launch's Main context.
                compress(it)
            }.flowOn(Dispatchers.Default).map {
                //图片上传
                if (it.isNullOrEmpty()) {
                    // With no images the upload is skipped and an empty list passes on, so the
                    // feedback is still saved.
                    arrayListOf<ImgFile>()
                } else {
                    service.uploadFiles(createMultipartBody(it)).data
                }
            }.map {
                // Only disconnect-type reports get the first uploaded url appended; e.g. opinion
                // "no signal" with url u becomes "no signal\n  imgUrl:【u】".
                val realOpinion = if (isDisconnectTye && it.isNotEmpty()) {
                    opinion + "\n" + "  imgUrl:【" + it[0].url + "】"
                } else {
                    opinion
                }
                //保存步骤
                val req = FeedBackReq(
                    realOpinion,
                    contact, it
                )
                service.save(req).data
            }.catch {
                // Catches failures from compression, upload or save alike; the flow then ends
                // without emitting, so collect never runs.
                isSuccessLiveData.value = false
            }.collect {
                println("------------->collect${Thread.currentThread().name}")
                println("保存成功啦 " + it)
                // This is set to true only after save returns; a failure upstream sets it to false.
                isSuccessLiveData.value = true
            }
        }

    private fun compress(imgList: List<String>): List<File> {
        return Luban.with(getApplication())
            .load(imgList)
            .get()
    }

    /**
     * 构建图片上传请求体
     */
    private fun createMultipartBody(imgFileList: List<File>): MultipartBody {
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        for (imgFile in imgFileList) {
            // Every file shares the part name "files" and is labelled image/png whatever its real
            // format.
            builder.addFormDataPart(
                "files",
                imgFile.name,
                RequestBody.create(MediaType.parse("image/png"), imgFile)
            )
        }
        return builder.build()
    }
}
