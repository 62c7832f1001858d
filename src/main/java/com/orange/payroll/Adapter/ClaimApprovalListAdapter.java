/*
 * Binds each claim waiting for approval to a row_claim row. The title is the employee's name and
 * claim code, and the detail is the claim date and application status. Taps are reported through
 * the listener set with onItemClicked. It borrows ClaimAdapter.ViewHolder because both adapters
 * use the same row layout.
 */
package com.orange.payroll.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.ClaimApprovalRecordModel;

import java.util.ArrayList;

/**
 * Rows of the claims that reach the approver; a tap reports the row's position.
 */
public class ClaimApprovalListAdapter extends RecyclerView.Adapter<ClaimAdapter.ViewHolder> {
    private final ArrayList<ClaimApprovalRecordModel> list;
    private final Context context;
    /**
     * Null until onItemClicked(listener) is called, so taps before then are dropped.
     */
    private setOnClickLis listener;

    public interface setOnClickLis {
        void onItemClicked(int position);
    }

    public ClaimApprovalListAdapter(ArrayList<ClaimApprovalRecordModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void onItemClicked(setOnClickLis listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ClaimAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClaimAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_claim, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimAdapter.ViewHolder holder, int position) {
        ClaimApprovalRecordModel claim = list.get(position);
        holder.txtvwTitle.setText(claim.getEmpFullName() + "  " + claim.getClaimAppCode());
        holder.txtvwDetail.setText(claim.getClaimAppDate() + "  " + claim.getApplicationStatus());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the row is tapped, so it matches the list even after
                // rows have moved.
                listener.onItemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
