/*
 * Lets the user reorder and hide home cards using two lists. mData holds the shown cards in a top
 * list that can be reordered by dragging, and mDataDel holds the hidden cards in a list below.
 * Each adapter wraps one list directly, so a button click moves the card object to the other list
 * and notifies both adapters. initData fills both lists from the view model. On back, only mData
 * is saved through the view model, and a true result sets RESULT_OK before the activity finishes.
 */
package com.caldatro.haylou.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatro.haylou.R;
import com.caldatro.haylou.base.BaseActivity;
import com.caldatro.haylou.bean.CardBean;
import com.caldatro.haylou.common.recycleView.CommonAdapter;
import com.caldatro.haylou.databinding.ActivityCardManagmentBinding;
import com.caldatro.haylou.databinding.ItemCardManagerBinding;
import com.caldatro.haylou.ui.main.home.vm.CardManagementVm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardManagementActivity extends BaseActivity<ActivityCardManagmentBinding, CardManagementVm> {
    private static final String TAG = "CardManagementActivity";
    /**
     * Both lists are handed to the adapters when they are built, so they must be changed in place
     * with clear, addAll, add and remove, never reassigned.
     */
    private List<CardBean> mData = new ArrayList<>();
    private List<CardBean> mDataDel = new ArrayList<>();
    public static final int REQUEST_CODE = 111;

    /**
     * The click handlers refer to adapterDel and isEdit only when they run, which is after
     * construction, even though those fields are declared later.
     */
    private final CommonAdapter<CardBean, ItemCardManagerBinding> adapterAdd =
            new CommonAdapter<CardBean, ItemCardManagerBinding>(this, mData, R.layout.item_card_manager) {
                @Override
                public void contentConvert(ItemCardManagerBinding binding, CardBean cardBean, int i) {
                    // Only the part of the title before the first '-' is shown; a title with no
                    // '-' is shown whole.
                    binding.tvUserMame.setText(cardBean.getTitle().split("-")[0]);
                    binding.addDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    // Cards that cannot be deleted get resource 0, which clears the icon, and the
                    // click handler below ignores them.
                    binding.addDel.setImageResource(cardBean.canDelete() ? R.mipmap.icon_card_delete : 0);
                    binding.addDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!cardBean.canDelete())
                                return;

                            // The same CardBean object moves from the shown list to the hidden
                            // one. Both adapters are notified because each wraps one of the lists.
                            mDataDel.add(cardBean);
                            mData.remove(cardBean);
                            notifyDataSetChanged();
                            adapterDel.notifyDataSetChanged();
                        }
                    });
                }
            };
    private final CommonAdapter<CardBean, ItemCardManagerBinding> adapterDel =
            new CommonAdapter<CardBean, ItemCardManagerBinding>(this, mDataDel, R.layout.item_card_manager) {
                @Override
                public void contentConvert(ItemCardManagerBinding binding, CardBean cardBean, int i) {
                    binding.tvUserMame.setText(cardBean.getTitle().split("-")[0]);
                    binding.addDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    // Hidden cards always show the add icon, and the confirm image is INVISIBLE so
                    // rows keep the same layout.
                    binding.addDel.setImageResource(R.drawable.home_ico_cardopt_add);
                    binding.ivAffirm.setVisibility(View.INVISIBLE);

                    binding.addDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A card added back goes to the end of the shown list.
                            mData.add(cardBean);
                            mDataDel.remove(cardBean);
                            notifyDataSetChanged();
                            adapterAdd.notifyDataSetChanged();
                        }
                    });

                }
            };
    /**
     * Nothing shown here sets this to false, so the add and delete buttons stay visible.
     */
    boolean isEdit = true;

    @Override
    protected ActivityCardManagmentBinding getmBinding() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_card_managment, null, false);
        return mBinding;
    }

    @Override
    protected CardManagementVm getViewModel() {
        return new CardManagementVm(this);
    }

    @Override
    protected void initData() {
        showHeadLayout(true);
        setTitle(R.string.cards_manager);
        // The lists are filled before the adapters are attached.
        initListData();

        mBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerviewDel.setLayoutManager(new LinearLayoutManager(this));
        mBinding.mRecyclerView.setAdapter(adapterAdd);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical drags are allowed; swipe flags are 0, so onSwiped is not
                // triggered.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 拖拽改变时监听
                //修改数据源mData，notify更新位置
                Collections.swap(mData, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // The swap in mData becomes the order saved on back; notifyItemMoved moves the row
                // without rebinding every item.
                adapterAdd.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //  滑动删除时监听
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //  长按拖动监听
                return true;
            }
        });
        // Only the shown list can be dragged; the hidden list has no touch helper.
        itemTouchHelper.attachToRecyclerView(mBinding.mRecyclerView);

        mBinding.recyclerviewDel.setAdapter(adapterDel);
        adapterDel.notifyDataSetChanged();
    }

    public static void startBy(Context context) {
        context.startActivity(new Intent(context, CardManagementActivity.class));
    }

    @Override
    protected void onClickLeft() {
        onBackPressed();
    }

    private void initListData() {
        mDataDel.clear();
        mData.clear();

        // The order of mData from the view model is the starting order that back saves.
        mData.addAll(mVm.getMainCardList());
        mDataDel.addAll(mVm.getInvisibleCardList());
    }

    @Override
    public void onBackPressed() {
        //保存修改的数据
        if (mVm.saveMainCardList(mData)) {
            // A caller that started this screen for a result sees RESULT_OK only when the save
            // returns true; finish runs either way.
            setResult(RESULT_OK);
        }
        finish();
    }


}
