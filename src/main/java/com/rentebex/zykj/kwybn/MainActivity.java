/*
 * Sends a user-info request on creation and shows the withdraw list dialog only after a non-null
 * answer has been stored; if the request fails, nothing appears.
 */
package com.rentebex.zykj.kwybn;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.rentebex.zykj.kwybn.dialogs.WithdrawListDialog;
import com.rentebex.zykj.kwybn.network.NetWorkUtil;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetWorkUtil.getUserInfo(() -> WithdrawListDialog.getNewInstance().show(getSupportFragmentManager()));
    }
}
