/*
 * Dialog that inflates the role-choose layout and leaves its views as laid out, since convertView
 * sets nothing up. Its Builder only records a title.
 */
package com.caldatro.haylou.view.dialog;

import com.caldatro.haylou.R;
import com.caldatro.haylou.databinding.DialogRoleChooseBinding;

public class RoleChooseDialog extends BaseDialog<DialogRoleChooseBinding> {

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_role_choose;
    }

    public static class Builder{

        String title;

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

    }

}
