/*
 * Shows the team as check boxes and keeps the ticked members in a set separate from the views, so
 * ticks survive when RecyclerView recycles rows. Each bind detaches the old listener, sets the
 * text and checked state from the set, then attaches a listener for the new member. getList
 * returns a copy of the ticked members in the order they were ticked.
 */
package com.orange.payroll.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.MyTeamDetailModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The manager's team, one check box a member; getList() gives the members checked.
 */
public class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MyTeamDetailModel> list;
    /**
     * LinkedHashSet keeps tick order and drops duplicates; membership uses MyTeamDetailModel's
     * equals and hashCode.
     */
    private final Set<MyTeamDetailModel> checked = new LinkedHashSet<>();

    public interface setOnClickLis {
        void clickOnList(int pos, MyTeamDetailModel list);
    }

    public DialogAdapter(Context context, ArrayList<MyTeamDetailModel> list) {
        this.context = context;
        // A null list is treated as an empty team.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public ArrayList<MyTeamDetailModel> getList() {
        return new ArrayList<>(checked);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyTeamDetailModel member = list.get(position);
        // Clearing the listener first keeps setChecked below from firing the previous member's
        // listener on a recycled row and changing the set.
        holder.chkMember.setOnCheckedChangeListener(null);
        holder.chkMember.setText(member.getAlphaEmpCode() + " - " + member.getEmpFullName());
        holder.chkMember.setChecked(checked.contains(member));
        holder.chkMember.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                checked.add(member);
            } else {
                checked.remove(member);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox chkMember;

        ViewHolder(View view) {
            super(view);
            chkMember = view.findViewById(R.id.chkMember);
        }
    }
}
