/*
 * Shows OrganizationActivity's results as group and person rows, or as a single message row.
 * initData and setEmpty switch between these two modes. A non-null emptyMsg means exactly one
 * EMPTY row whatever data holds, and every method checks emptyMsg first. Each data row's view type
 * comes from the bean's getType. A bean whose type is neither GROUP nor PERSON therefore gets the
 * empty layout with nothing bound. A group tap starts a new OrganizationActivity with type, title
 * and code, and the type it passes depends on this adapter's own type.
 */
package com.edu.eduapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.cantact.OrganizationActivity;
import com.edu.eduapp.http.bean.OrganizationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * OrganizationActivity's rows: groups (2000: a department or a taught class, with its member count)
 * and people (1000: name, department, role tags), or one empty/error row. A group row opens the
 * next OrganizationActivity level: a department its sub-departments and people, a taught class
 * its students.
 */
public class OrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int GROUP = 2000;
    public static final int PERSON = 1000;
    private static final int EMPTY = -1;

    private final Context context;
    /**
     * The type this screen was opened with; it is only compared against
     * OrganizationActivity.CLASSES when a group is tapped.
     */
    private final String type;
    private final LayoutInflater inflater;
    private final List<OrganizationBean> data = new ArrayList<>();
    /** Text of the empty row; null while rows (or nothing yet) are shown. */
    private String emptyMsg;

    public OrganizationAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    public void initData(List<OrganizationBean> list) {
        emptyMsg = null;
        data.clear();
        // list must not be null, or addAll throws; clearing emptyMsg first brings the data rows
        // back.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setEmpty() {
        // Uses the default contact_no_data text.
        setEmpty(context.getString(R.string.contact_no_data));
    }

    public void setEmpty(String msg) {
        emptyMsg = msg;
        // data is cleared so that old rows are not kept behind the message.
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with emptyMsg set, the count is 1 although data is empty; after initData with
        // an empty list it is 0, so nothing is shown instead of the message.
        return emptyMsg != null ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored in empty mode, so data.get is never called on the cleared list.
        return emptyMsg != null ? EMPTY : data.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.item_organization_group, parent, false));
        } else if (viewType == PERSON) {
            return new PersonHolder(inflater.inflate(R.layout.item_organization_person, parent, false));
        }
        // Used for EMPTY and for any unknown bean type; only the EMPTY case gets its text set.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_organization_empty, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (emptyMsg != null) {
            ((TextView) holder.itemView.findViewById(R.id.emptyText)).setText(emptyMsg);
        } else if (holder instanceof GroupHolder) {
            OrganizationBean bean = data.get(position);
            ((GroupHolder) holder).groupName.setText(bean.getDepeName());
            ((GroupHolder) holder).groupNum.setText(context.getString(R.string.contact_user_num, bean.getUserNum()));
        } else if (holder instanceof PersonHolder) {
            OrganizationBean bean = data.get(position);
            PersonHolder h = (PersonHolder) holder;
            h.personName.setText(bean.getName());
            h.personDept.setText(bean.getDepeName());
            // Holders are reused, so the previous bean's role tags are removed before this bean's
            // tags are added; a null role list leaves no tags.
            h.personRoles.removeAllViews();
            if (bean.getRoleList() != null) {
                for (String role : bean.getRoleList()) {
                    // Inflated against the parent to get layout params but not attached; addView
                    // attaches it.
                    TextView tag = (TextView) inflater.inflate(R.layout.item_organization_role, h.personRoles, false);
                    tag.setText(role);
                    h.personRoles.addView(tag);
                }
            }
        }
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        TextView groupName;
        TextView groupNum;

        GroupHolder(View view) {
            super(view);
            groupName = view.findViewById(R.id.groupName);
            groupNum = view.findViewById(R.id.groupNum);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Guards against a tap that arrives between setEmpty and the rebind, when data has
                // already been cleared.
                if (position == RecyclerView.NO_POSITION || emptyMsg != null) return;
                OrganizationBean bean = data.get(position);
                Intent intent = new Intent(context, OrganizationActivity.class);
                // A taught class lists all its students; a department its next level.
                intent.putExtra("type", OrganizationActivity.CLASSES.equals(type)
                        ? OrganizationActivity.ALL_CLASSMATE : OrganizationActivity.DEPT);
                intent.putExtra("title", bean.getDepeName());
                intent.putExtra("code", bean.getCode());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Static because it needs nothing from the adapter, having no click handler.
     */
    static class PersonHolder extends RecyclerView.ViewHolder {
        TextView personName;
        TextView personDept;
        LinearLayout personRoles;

        PersonHolder(View view) {
            super(view);
            personName = view.findViewById(R.id.personName);
            personDept = view.findViewById(R.id.personDept);
            personRoles = view.findViewById(R.id.personRoles);
        }
    }
}
