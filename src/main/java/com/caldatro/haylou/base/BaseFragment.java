/*
 * Wraps each subclass's data-binding layout in a shared frame with a header bar and an empty-state
 * panel. onCreateView builds the frame first, then gets the view model, runs the mapOnCreate hook
 * and initData, and only then registers with EventBus when asked, so those hooks can rely on the
 * binding and header views existing. Header and empty-button clicks go through one listener to
 * overridable hooks. The view model receives the fragment's resume, pause and destroy callbacks,
 * and destruction also cancels subscriptions and unregisters from EventBus.
 */
package com.caldatro.haylou.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.app.HyApplication;
import com.caldatro.haylou.event.BaseEvent;
import com.caldatro.haylou.ui.Login.LoginActivity;
import com.caldatro.haylou.utils.sp.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the binding hosted in the content area, and V is the view model whose lifecycle hooks are
 * forwarded.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseVm> extends BaseFunFragment {

    protected T mBinding;
    protected V mVm;

    protected TextView head_middle, head_tv_right;
    private View layout_head;
    private LinearLayout content;
    private View layout_empty, btn_empty;
    private ImageView head_iv_right;
    private View divisionLine;
    private View head_left;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before getViewModel and initData, because setContentView assigns mBinding and
        // every header view those calls may touch.
        View view = setContentView();
        mVm = getViewModel();
        mapOnCreate(savedInstanceState);
        initData();
        // Registration is opt-in through isRegistEventBus; the isRegistered check stops a second
        // register for the same instance, which EventBus rejects by throwing.
        if (isRegistEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    protected boolean isRegistEventBus() {
        return false;
    }

    @NonNull
    private View setContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);
        content = view.findViewById(R.id.content);
        mBinding = getDataBinding();
        // The subclass binding's root becomes the child of the frame's content container, so
        // setContentBackground colours the area behind it.
        content.addView(mBinding.getRoot());
        layout_empty = view.findViewById(R.id.layout_empty);
        layout_head = view.findViewById(R.id.layout_head);
        divisionLine = layout_head.findViewById(R.id.division_line);
        head_left = view.findViewById(R.id.head_left);
        head_middle = view.findViewById(R.id.head_middle);
        head_tv_right = view.findViewById(R.id.head_tv_right);
        head_iv_right = view.findViewById(R.id.head_iv_right);
        btn_empty = view.findViewById(R.id.btn_empty);
        btn_empty.setOnClickListener(onClickListener);
        // The divider and back button start hidden; showDivisionLine can reveal the divider later.
        divisionLine.setVisibility(View.INVISIBLE);
        head_left.setVisibility(View.INVISIBLE);
        head_iv_right.setOnClickListener(onClickListener);
        head_tv_right.setOnClickListener(onClickListener);
        return view;
    }

    /**
     * One listener serves the empty button and both right-hand header views, routing by view id to
     * onClickEmptyBtn or onClickRight.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_empty) {
                onClickEmptyBtn();
            } else if (id == R.id.head_iv_right || id == R.id.head_tv_right) {
                onClickRight();
            }
        }
    };

    protected void onClickEmptyBtn() {

    }

    protected void onClickRight() {

    }

    /**
     * A resId of -1 selects the text variant: setHeadRight("Save", -1) shows "Save" and hides the
     * icon, while any other value shows that drawable and hides the text.
     */
    protected void setHeadRight(String title, int resId) {
        if (resId == -1) {
            head_tv_right.setText(title + "");
            head_tv_right.setVisibility(View.VISIBLE);
            head_iv_right.setVisibility(View.GONE);
        } else {
            head_tv_right.setVisibility(View.GONE);
            head_iv_right.setVisibility(View.VISIBLE);
            head_iv_right.setImageResource(resId);
        }
    }

    public void setContentBackground(@ColorRes int resId) {
        content.setBackgroundColor(getResources().getColor(resId));
    }

    public void setTitle(String title) {
        // Setting a title also forces the header visible, even if setHeadLayoutViesible(false) hid
        // it earlier.
        head_middle.setText(title);
        layout_head.setVisibility(View.VISIBLE);
    }

    public void setTitle(@StringRes int titleId) {
        head_middle.setText(titleId);
        layout_head.setVisibility(View.VISIBLE);
    }

    public void setHeadLayoutViesible(boolean viesible) {
        layout_head.setVisibility(viesible ? View.VISIBLE : View.GONE);
    }

    protected void showDivisionLine(boolean show) {
        // The null guard covers calls made before onCreateView has built the frame.
        if (divisionLine != null) {
            divisionLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the saved state after the view model is obtained and before initData runs; empty by
     * default.
     */
    protected void mapOnCreate(Bundle savedInstanceState) {


    }


    public abstract V getViewModel();

    protected abstract T getDataBinding();

    protected abstract void initData();

    protected BaseActivity getParentActivity() {
        // Casts without a check, so a host activity that does not extend BaseActivity causes a
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    public abstract void onClickView(View view);

    protected void showEmptyLayout(boolean show) {
        // Only valid after onCreateView, since layout_empty is assigned there.
        layout_empty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because getViewModel may return null for fragments without a view model.
        if (mVm != null) {
            mVm.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVm != null) {
            mVm.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVm != null) {
            mVm.onDestroy();
        }
        unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取用户登陆状态
     *
     * @param needLogin 是否需要打开登陆
     * @return true已登陆 false 未登陆
     */
    public boolean hasLogin(boolean needLogin) {
        // Both a non-empty stored token and application user info are required for true. With
        // needLogin set, the login screen is launched but false is still returned at once.
        if (TextUtils.isEmpty(SpUtil.getToken()) || HyApplication.mApp.getUserInfo() == null) {
            if (needLogin) {
                LoginActivity.startBy(getmActivtiy());
            }
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventPost(BaseEvent event) {
    }

}
