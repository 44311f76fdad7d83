/*
 * Base for the app's dialogs. Each dialog is registered with EventBus from onStart to onStop and
 * receives MessageEvents on the main thread through eventBusCall, so events posted while it is
 * stopped are missed. show(manager) tags the fragment with its simple class name, which is how it
 * can be found again by tag, for example "UnusableDialog".
 */
package com.rentebex.zykj.kwybn.fragments;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rentebex.zykj.kwybn.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    protected Dialog mDialog;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        eventBusCall(event);
    }

    public abstract void eventBusCall(MessageEvent event);

    protected void setBackEnable(boolean enable) {
        setCancelable(enable);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    protected boolean checkActivityNotNull() {
        return getActivity() != null;
    }
}
