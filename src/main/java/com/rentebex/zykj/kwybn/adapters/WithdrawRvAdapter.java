/*
 * Adapter listing withdraw options as plain TextViews with one selectable row. A tap stores the
 * row's position, copies its message into the text view given by setCanTxTv, and rebinds every row
 * so only the selected one is highlighted. setCanTxTv must be called before any tap.
 */
package com.rentebex.zykj.kwybn.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentebex.zykj.kwybn.R;
import com.rentebex.zykj.kwybn.entitys.WithdrawListEntity;

import java.util.List;

public class WithdrawRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<WithdrawListEntity.InfoBean> mList;
    private TextView mCanTxTv;
    /**
     * -1 means no row has been tapped yet.
     */
    private int select_index = -1;

    public WithdrawRvAdapter(Context context, List<WithdrawListEntity.InfoBean> list) {
        mContext = context;
        mList = list;
    }

    public void setCanTxTv(TextView canTxTv) {
        mCanTxTv = canTxTv;
    }

    public int getSelect_index() {
        return select_index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(mContext)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithdrawListEntity.InfoBean infoBean = mList.get(position);
        TextView textView = (TextView) holder.itemView;
        // Divides by 10000 for display: amount 25000 is shown as 2.5 through tx_cash, with the
        // message on the next line.
        textView.setText(mContext.getString(R.string.tx_cash, infoBean.getAmount() / 10000f) + "\n" + infoBean.getMsg());
        textView.setBackgroundColor(position == select_index ? 0xFFFFC107 : 0xFFEEEEEE);
        textView.setOnClickListener(v -> {
            // Reads the holder's current position rather than the bound one, so the tap still
            // picks the right row if rows have moved since binding.
            select_index = holder.getAdapterPosition();
            mCanTxTv.setText(mList.get(select_index).getMsg());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
