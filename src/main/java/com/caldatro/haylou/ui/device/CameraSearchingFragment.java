/*
 * Fragment that inflates its layout and sets the loading text and its colour on the refresh view,
 * with no other behaviour.
 */
package com.caldatro.haylou.ui.device;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.FragmentCameraSearchingBinding;

public class CameraSearchingFragment extends Fragment {

    private FragmentCameraSearchingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the root receives no parent layout params here.
        binding = FragmentCameraSearchingBinding.inflate(inflater);
        binding.deviceRefreshView.setLoadingTextColor(R.color.white);
        binding.deviceRefreshView.setLoadingTextContent(R.string.device_sync_ing);
        return binding.getRoot();
    }
}
