/*
 * Lists one category's services and marks each as added or not by comparing its id against a
 * my-services list owned by EditAppAdapter. init copies the category list. setMyService and
 * updateStatus swap in the my-services reference, and only updateStatus also rebinds the rows so
 * the status labels refresh. A tap checks the current state again through isAdded and hands the
 * bean to the listener. This adapter never changes either list itself.
 */
package com.edu.eduapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.edu.eduapp.R;
import com.edu.eduapp.http.bean.MyServiceBean;
import com.edu.eduapp.http.bean.ServiceInfoBean;
import com.edu.eduapp.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's services in EditAppAdapter. A service whose id is among my services shows the
 * remove state, any other the add state; a tap asks EditAppAdapter to add or remove it.
 */
public class EditServiceAdapter extends RecyclerView.Adapter<EditServiceAdapter.Holder> {
    private final List<ServiceInfoBean> data = new ArrayList<>();
    /**
     * Starts as an empty list so isAdded works before setMyService is called; afterwards it is the
     * caller's list.
     */
    private List<MyServiceBean> myService = new ArrayList<>();
    private EditListener editListener;

    public EditServiceAdapter() {
    }

    /** Only read: it is EditAppAdapter's own list. */
    public void setMyService(List<MyServiceBean> myService) {
        // No notify here: rows already bound keep their shown state until the next bind or
        // updateStatus.
        this.myService = myService;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void init(List<ServiceInfoBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void updateStatus(List<MyServiceBean> myService) {
        this.myService = myService;
        // Rebinds every row of this category (zero rows when it is empty) so each status label is
        // recomputed against the new list.
        notifyItemRangeChanged(0, data.size());
    }

    /**
     * A linear scan per call, so binding n services costs n times the size of the my-services
     * list.
     */
    private boolean isAdded(ServiceInfoBean bean) {
        for (MyServiceBean my : myService) {
            // TIPS and EMPTY markers carry no service.
            if (my.getType() == 0 && my.getServiceInfoVO() != null && bean.getId() != null
                    && bean.getId().equals(my.getServiceInfoVO().getId())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ServiceInfoBean bean = data.get(position);
        boolean added = isAdded(bean);
        holder.serviceName.setText(bean.getServiceName());
        // Selection and text both follow added; for example, a service whose id is already in my
        // services shows edit_service_remove.
        holder.serviceStatus.setSelected(added);
        holder.serviceStatus.setText(added ? R.string.edit_service_remove : R.string.edit_service_add);
        GlideUtil.loadNormalPic(holder.serviceIcon, bean.getServiceIcon(),
                R.drawable.edit_service_icon, R.drawable.edit_service_icon);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView serviceIcon;
        TextView serviceName;
        TextView serviceStatus;

        Holder(View view) {
            super(view);
            serviceIcon = view.findViewById(R.id.serviceIcon);
            serviceName = view.findViewById(R.id.serviceName);
            serviceStatus = view.findViewById(R.id.serviceStatus);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Taps are ignored while no listener is set or while the holder has no adapter
                // position.
                if (position == RecyclerView.NO_POSITION || editListener == null) return;
                ServiceInfoBean bean = data.get(position);
                // The state is checked at tap time, so the action follows any list change made
                // since the row was bound.
                if (isAdded(bean)) editListener.deleteMyService(bean);
                else editListener.addMyService(bean);
            });
        }
    }

    public interface EditListener {
        void addMyService(ServiceInfoBean serviceInfoBean);

        void deleteMyService(ServiceInfoBean serviceInfoBean);
    }
}
