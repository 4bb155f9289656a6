package com.edu.eduapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.http.bean.MyServiceBean;
import com.edu.eduapp.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my services" grid inside EditAppAdapter's header: services (type 0) with a delete control,
 * the TIPS row (100, services after it are not on the home page) and the EMPTY row (200).
 * It keeps its own copy of the list: its own deletions go to EditAppAdapter through EditListener,
 * and EditAppAdapter's moves and additions are mirrored here (changePosition, addData).
 */
public class EditMySAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TIPS = 100;
    private static final int EMPTY = 200;

    private final List<MyServiceBean> data = new ArrayList<>();
    private final LayoutInflater inflater;
    private EditListener editListener;

    public EditMySAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /** Copies the list: EditAppAdapter changes its own list and then calls this adapter. */
    public void init(List<MyServiceBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public List<MyServiceBean> getData() {
        return data;
    }

    /** The entry at position was already removed from EditAppAdapter's list. */
    public void deleteData(int position) {
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
        tidy();
    }

    /** Appends added services; an EMPTY row goes, as it did from EditAppAdapter's list. */
    public void addData(List<MyServiceBean> list) {
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getType() == EMPTY) data.remove(i);
        }
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void changePosition(int from, int to) {
        data.add(to, data.remove(from));
        notifyItemMoved(from, to);
    }

    /**
     * After a removal: a TIPS row with no service after it goes, and an empty list shows the
     * EMPTY row; EditAppAdapter's list follows both.
     */
    private void tidy() {
        int last = data.size() - 1;
        if (last >= 0 && data.get(last).getType() == TIPS) {
            data.remove(last);
            notifyItemRemoved(last);
            if (editListener != null) editListener.deleteTips(last);
        }
        if (data.isEmpty()) {
            MyServiceBean empty = new MyServiceBean();
            empty.setType(EMPTY);
            data.add(empty);
            notifyItemInserted(0);
            if (editListener != null) editListener.changeMyService(new ArrayList<>(data));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TIPS) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_edit_my_tips, parent, false)) {
            };
        } else if (viewType == EMPTY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_edit_my_empty, parent, false)) {
            };
        }
        return new ServiceHolder(inflater.inflate(R.layout.item_edit_my_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceHolder) {
            ServiceHolder h = (ServiceHolder) holder;
            MyServiceBean bean = data.get(position);
            h.serviceName.setText(bean.getServiceInfoVO().getServiceName());
            GlideUtil.loadNormalPic(h.serviceIcon, bean.getServiceInfoVO().getServiceIcon(),
                    R.drawable.edit_service_icon, R.drawable.edit_service_icon);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        ImageView serviceIcon;
        TextView serviceName;

        ServiceHolder(View view) {
            super(view);
            serviceIcon = view.findViewById(R.id.serviceIcon);
            serviceName = view.findViewById(R.id.serviceName);
            view.findViewById(R.id.deleteService).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                data.remove(position);
                notifyItemRemoved(position);
                if (editListener != null) editListener.deleteService(position);
                tidy();
            });
        }
    }

    public interface EditListener {
        void deleteService(int position);

        void deleteTips(int position);

        void changeMyService(List<MyServiceBean> list);
    }
}
