/*
 * Hosts a login screen and a register screen as two fragments stacked in one container, switched
 * by a radio group. Both fragments are added once at startup and afterwards only shown or hidden,
 * so each keeps its state while the other is in front. Clicks and activity results are passed on
 * to the fragment that should handle them. A finished registration comes back through success(),
 * which returns the screen to login.
 */
package com.caldatro.haylou.ui.Login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.base.BaseFunActivity;
import com.caldatro.haylou.base.BaseVm;
import com.caldatro.haylou.databinding.ActivityLoginRegisterBinding;
import com.caldatro.haylou.ui.Register.RegisterFragment;
import com.caldatro.haylou.utils.LogUtil;
import com.caldatro.haylou.utils.login.TwitterLogin;

/**
 * 登录注册界面
 */

public class LoginActivity extends BaseActivity<ActivityLoginRegisterBinding, BaseVm> implements RegisterFragment.RegisterStateListener {

    private static final String TAG = "LoginActivity";
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply with this code brings the login
     * fragment to the front.
     */
    private static final int TO_REGISTER = 222;

    /**
     * Created with the activity and reused in every transaction, so show and hide always act on
     * these same two instances.
     */
    private LoginFragment loginFragment = new LoginFragment();
    private RegisterFragment registerFragment = new RegisterFragment();
    /**
     * Assigned in initFragment; showFragment depends on it, so initFragment has to run before any
     * fragment is switched.
     */
    private FragmentManager fragmentManager;

    @Override
    protected ActivityLoginRegisterBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_login_register, null, false);
        return mBinding;
    }

    @Override
    protected void initData() {
        setCancelAutoSize(false);
        showHeadLayout(false);
        // The radio listener is registered first, then the fragments are added and login is shown.
        initView();
        initFragment();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments go into the same container, so without the hide in showFragment they
        // would overlap.
        transaction.add(R.id.fragment_container, loginFragment);
        transaction.add(R.id.fragment_container, registerFragment);
        transaction.commit();
        showFragment(loginFragment);
    }

    private void initView() {
        mBinding.rgLoginRegister.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_login:
                        showFragment(loginFragment);
                        break;
                    case R.id.rb_register:
                        showFragment(registerFragment);
                        break;
                }
            }
        });
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The branch is chosen by type: a LoginFragment shows login, and any other fragment shows
        // register.
        if (fragment instanceof LoginFragment) {
            transaction.show(loginFragment);
            transaction.hide(registerFragment);
        } else {
            transaction.hide(loginFragment);
            transaction.show(registerFragment);
        }
        transaction.commit();
    }

    /**
     * login发页面点击事件
     */
    @Override
    public void onClickView(View view) {
        LogUtil.d(TAG, "onClickView");
        // The click goes to whichever fragment is in front: if login is not hidden it gets the
        // click, otherwise register does.
        if (!loginFragment.isHidden()) {
            loginFragment.onClickView(view);
        } else {
            registerFragment.onClickView(view);
        }
    }

    public static void startBy(BaseFunActivity activity, int from) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The caller's code is stored under the extra key "from".
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startBy(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startBy(Application application) {
        // Builds an implicit intent whose action is the package name plus ".actionlogin". The
        // new-task flag is set because it is started from an Application context, not an activity.
        Intent intent = new Intent(HyApplication.getContext().getPackageName() + ".actionlogin");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are checked in order, and any code that matches none of them is passed to
        // the Facebook handler at the end.
        if (requestCode == TO_REGISTER && resultCode == RESULT_OK) {
            showFragment(loginFragment);
        } else if (requestCode == 11101 || requestCode == 10102) {
            // qq登录返回
            loginFragment.onQQResultData(requestCode, resultCode, data);
        } else if (requestCode == 140) {
            TwitterLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            loginFragment.onFaceBookResultData(requestCode, resultCode, data);
        }
    }

    @Override
    public void success() {
        // Checking rb_login also fires the radio listener, which already shows login; the next
        // call then shows login a second time.
        mBinding.rgLoginRegister.check(R.id.rb_login);
        showFragment(loginFragment);
        // Tells the login fragment about the new registration once it is in front again.
        loginFragment.updateWhenRegister();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }


    @Override
    protected BaseVm getViewModel() {
        // This screen has no view model of its own and returns null.
        return null;
    }
}
