/*
 * Dialog that shows the announcement text of the user info held in Constants.
 */
package com.rentebex.zykj.kwybn.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.rentebex.zykj.kwybn.Constants;
import com.rentebex.zykj.kwybn.MessageEvent;
import com.rentebex.zykj.kwybn.fragments.BaseDialogFragment;

public class UnusableDialog extends BaseDialogFragment {

    public static UnusableDialog getInstance() {
        return new UnusableDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Constants.sUserInfoBean must already be loaded, or this line throws a
        // NullPointerException.
        mDialog = new AlertDialog.Builder(getContext()).setMessage(Constants.sUserInfoBean.getAnnounce_content()).create();
        return mDialog;
    }

    /**
     * Ignores events, so a user-info reload does not change the text already shown.
     */
    @Override
    public void eventBusCall(MessageEvent event) {

    }
}
