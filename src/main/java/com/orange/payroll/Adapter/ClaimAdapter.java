/*
 * Binds each claim application to a row_claim row, with the claim name as the title and the date
 * plus status as the detail. Taps go to the listener set through clickOnClaimtList. The list is
 * held by reference, so the owner changes it and then notifies the adapter; getData returns that
 * same list. ViewHolder is package-visible so that ClaimApprovalListAdapter can reuse it.
 */
package com.orange.payroll.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimRecordModel;

import java.util.ArrayList;

/**
 * Rows of the user's claim applications; a tap reports the row's position.
 */
public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<ClaimRecordModel> list;
    /**
     * Null until clickOnClaimtList is called, so taps before then are ignored.
     */
    private setOnClickLis listener;

    public interface setOnClickLis {
        void clickOnClaimtList(int pos);
    }

    public ClaimAdapter(Context context, ArrayList<ClaimRecordModel> list) {
        this.context = context;
        this.list = list;
    }

    public void clickOnClaimtList(setOnClickLis listener) {
        this.listener = listener;
    }

    public ArrayList<ClaimRecordModel> getData() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_claim, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClaimRecordModel claim = list.get(position);
        holder.txtvwTitle.setText(claim.getClaimName());
        holder.txtvwDetail.setText(claim.getClaimAppDate() + "  " + claim.getStatus());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped rather than when it was bound, so
                // rows that moved since binding report the right index. It can be NO_POSITION
                // while the row is being removed.
                listener.clickOnClaimtList(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtvwTitle, txtvwDetail;

        ViewHolder(View view) {
            super(view);
            txtvwTitle = view.findViewById(R.id.txtvwTitle);
            txtvwDetail = view.findViewById(R.id.txtvwDetail);
        }
    }
}
