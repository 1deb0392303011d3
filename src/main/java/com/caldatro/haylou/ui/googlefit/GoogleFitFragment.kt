/*
 * Syncs today's locally stored step total to Google Fit as soon as the fragment's activity is
 * created. Control runs from onActivityCreated to checkPermissionsAndRun, then fitSignIn, then
 * performSynData. The runtime ACTIVITY_RECOGNITION check comes first and applies only on Android Q
 * and later; the Google Fit OAuth check follows. Both permission requests go through the host
 * activity with REQUEST_CODE. The single fitnessOptions object is used for the account lookup, the
 * permission check and the permission request, so all three agree on the scopes.
 */
package com.caldatro.haylou.ui.googlefit

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataUpdateRequest
import com.google.android.material.snackbar.Snackbar
import com.caldatro.haylou.R
import com.caldatro.haylou.utils.CommonUtil
import com.caldatro.haylou.utils.DateUtils
import com.caldatro.haylou.utils.LogUtil
import com.caldatro.haylou.utils.ToastUtil
import com.caldatro.haylou.view.dialog.ProgressBarDialog

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A very simple Fragment which requests permissions and syncs today's step count to Google Fit.
 */
class GoogleFitFragment @JvmOverloads constructor(
    val suitableParentId: Int = R.id.fragment_content
) : Fragment() {
    /**
     * STEP_STREAM_NAME names this app's raw step stream in Fit; REQUEST_CODE is shared by the
     * runtime and the OAuth permission requests.
     */
    companion object {
        val TAG = GoogleFitFragment::class.java.simpleName
        const val STEP_STREAM_NAME = "step_stream_name"
        const val REQUEST_CODE = 10
        const val FRAGMENT_TAG = "googleFit"
    }

    /**
     * Evaluated once, when the fragment is constructed.
     */
    private val runningQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    /**
     * Assigned in onActivityCreated before any sync starts; performSynData throws
     * UninitializedPropertyAccessException if it runs earlier.
     */
    private lateinit var progressBarDialog: ProgressBarDialog
    /**
     * Requests write access to both the raw and the aggregate step delta types.
     */
    private val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(
            DataType.TYPE_STEP_COUNT_DELTA,
            FitnessOptions.ACCESS_WRITE
        )
        .addDataType(
            DataType.AGGREGATE_STEP_COUNT_DELTA,
            FitnessOptions.ACCESS_WRITE
        )
        .build()

    /**
     * Initialize the Fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must exist before checkPermissionsAndRun, because a sync can start synchronously from
        // there and shows this dialog.
        progressBarDialog = ProgressBarDialog().apply {
            setMsg("synchronizing")
        }
        checkPermissionsAndRun()
    }

    /**
     * True only if the account has been granted every data type and access listed in
     * fitnessOptions.
     */
    private fun oAuthPermissionsApproved() =
        GoogleSignIn.hasPermissions(getGoogleAccount(), fitnessOptions)

    /**
     * Gets a Google account for use in creating the Fitness client.
     */
    private fun getGoogleAccount(): GoogleSignInAccount =
        GoogleSignIn.getAccountForExtension(requireContext(), fitnessOptions)

    /**
     * Asynchronously writes today's step count into the History API, then logs the result.
     */
    private fun performSynData() {
        // The stored step record is looked up by today's date in the format yyyy-MM-dd; when no
        // record exists, the total falls back to 0 and a zero count is still written.
        val entity =
            CommonUtil.getStepEntityByDate(DateUtils.formatDate(Date(), "yyyy-MM-dd"))
        val totalSteps = entity?.totalSteps ?: 0

        // Start time of our data is the beginning of today.
        val cal = Calendar.getInstance()
        // clear() followed by setting only year, month and day leaves the hours, minutes, seconds
        // and milliseconds at zero, so the result is local midnight; for example, a sync at 14:30
        // gives 00:00 of the same day.
        cal.clear()
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        cal.set(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
        val temp = Calendar.getInstance()
        temp.timeInMillis = cal.timeInMillis
        temp.add(Calendar.DAY_OF_MONTH, 1)

        // Create a new data source, dataset and update request.
        val datasource = DataSource.Builder()
            .setAppPackageName(requireContext())
            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .setStreamName(STEP_STREAM_NAME)
            .setType(DataSource.TYPE_RAW)
            .build()
        LogUtil.d(TAG, "syn step = $totalSteps")
        // The point covers the time from midnight until now. currentTimeMillis is read again for
        // the request below, so the request's end is equal to or a few milliseconds later than the
        // point's end, and the point stays inside the request interval.
        val dataPoint = DataPoint
            .builder(datasource)
            .setField(Field.FIELD_STEPS, totalSteps)
            .setTimeInterval(cal.timeInMillis, System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            .build()

        val dataSet = DataSet
            .builder(datasource)
            .add(dataPoint)
            .build()
        // updateData replaces this source's existing data inside the interval, so syncing again on
        // the same day overwrites the earlier total instead of adding to it.
        val updateRequest = DataUpdateRequest.Builder()
            .setDataSet(dataSet)
            .setTimeInterval(
                cal.timeInMillis, System.currentTimeMillis(),
                TimeUnit.MILLISECONDS
            )
            .build()
        // Both listeners dismiss with allowing state loss, because the Fit callback can arrive
        // after the activity has saved its state.
        progressBarDialog.show(requireActivity().supportFragmentManager)
        Fitness.getHistoryClient(requireContext(), getGoogleAccount())
            .updateData(updateRequest)
            .addOnSuccessListener {
                ToastUtil.showToast(R.string.online_state_update_success)
                LogUtil.d(TAG, "updateData was successful!")
                progressBarDialog.dismissAllowingStateLoss()
            }
            .addOnFailureListener { e ->
                ToastUtil.showToast(R.string.online_state_update_error)
                LogUtil.w(TAG, "There was a problem subscribing", e)
                progressBarDialog.dismissAllowingStateLoss()
            }

    }

    private fun fitSignIn() {
        if (oAuthPermissionsApproved()) {
            // Only catches exceptions thrown synchronously while the request is built or sent;
            // failures of the asynchronous update go to the failure listener instead.
            try {
                performSynData()
            } catch (e: Exception) {
                ToastUtil.showToast(R.string.online_state_update_error)
            }
        } else {
            // Shows the Google consent screen for the fitnessOptions scopes. The result goes to
            // the activity under REQUEST_CODE; this method does not wait for it.
            GoogleSignIn.requestPermissions(
                requireActivity(),
                REQUEST_CODE,
                getGoogleAccount(),
                fitnessOptions
            )
        }
    }

    /**
     * Checks the runtime permission; if granted, signs in and syncs, otherwise requests it.
     */
    private fun checkPermissionsAndRun() {
        // The runtime permission is checked before OAuth, so the Fit consent screen never appears
        // while ACTIVITY_RECOGNITION is still missing.
        if (permissionApproved()) {
            fitSignIn()
        } else {
            requestRuntimePermissions()
        }
    }

    /**
     * Runtime permission check.
     */
    private fun permissionApproved(): Boolean {
        // 低版本手机不需要ACTIVITY_RECOGNITION权限
        return !runningQOrLater || ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests ACTIVITY_RECOGNITION, showing a rationale first if needed.
     */
    private fun requestRuntimePermissions() {
        // This is true after the user has denied the permission once without choosing never to be
        // asked again.
        val shouldProvideRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        // Provide an additional rationale to the user if the permission was denied before.
        if (shouldProvideRationale) {
            LogUtil.i(TAG, "Displaying permission rationale to provide additional context.")
            // The host activity must contain a view with suitableParentId, R.id.fragment_content
            // by default. The snackbar stays visible until the user taps OK, which then issues the
            // request.
            Snackbar.make(
                requireActivity().findViewById(suitableParentId),
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.ok,
                    View.OnClickListener {
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                            REQUEST_CODE
                        )
                    }).show()
        } else {
            LogUtil.i(TAG, "Requesting permission")
            // This path is taken on the first request, and also after a permanent denial, in which
            // case the system may refuse without showing a dialog.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                REQUEST_CODE
            )
        }

    }
}
