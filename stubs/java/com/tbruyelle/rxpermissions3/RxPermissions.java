// Stand-in for RxPermissions3 (com.tbruyelle.rxpermissions3): asks the framework for runtime permissions
// through a headless fragment and emits true once when the user granted all of them, else false.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (String permission : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                return Observable.just(true);
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.beginTransaction().add(fragment, TAG).commitNow();
            return fragment.result;
        });
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();
        String[] permissions;

        @Override
        @SuppressWarnings("deprecation")
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int grant : grantResults) {
                all &= grant == PackageManager.PERMISSION_GRANTED;
            }
            permissions = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            result.onNext(all);
            result.onComplete();
        }
    }
}
