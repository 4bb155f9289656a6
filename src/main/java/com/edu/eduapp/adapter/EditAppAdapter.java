/*
 * Drives the edit screen of the service hall. Row 0 is a header holding the user's own services in
 * a draggable five-column grid, and each further row is a service category with its own grid, from
 * which services are added or removed. All grids share the myService list. A change made in one
 * place reaches the others through string payloads: ADD_SERVICE or DELETE_SERVICE go to row 0, and
 * STATUS goes to the category rows. TIPS and EMPTY entries in myService are layout markers, and
 * getServiceData skips them when it builds the ordered list to save.
 */
package com.edu.eduapp.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.eduapp.R;
import com.edu.eduapp.function.homepage.service.AppHallActivity;
import com.edu.eduapp.function.homepage.service.EditAppHallActivity;
import com.edu.eduapp.http.bean.AllServiceBean;
import com.edu.eduapp.http.bean.MyServiceBean;
import com.edu.eduapp.http.bean.SaveServiceBody;
import com.edu.eduapp.http.bean.ServiceInfoBean;
import com.edu.eduapp.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EditAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 is always a blank placeholder for the header, so category rows start at index 1.
     */
    private List<AllServiceBean> data = new ArrayList<>();
    /**
     * Shared with the header grid and every category grid; besides real services, it can hold TIPS
     * and EMPTY markers.
     */
    private List<MyServiceBean> myService = new ArrayList<>();
    /**
     * Entries built by addMyService, then applied to myService and the header grid when the
     * ADD_SERVICE payload is bound.
     */
    private List<MyServiceBean> addService = new ArrayList<>();
    private EditAppHallActivity context;
    private LayoutInflater inflater;
    /**
     * These codes serve both as MyServiceBean types and as AllServiceBean view types; the header's
     * span lookup treats type 0 as a regular service.
     */
    private static final int TIPS = 100;
    private static final int EMPTY = 200;
    /**
     * Index in myService of the entry last removed by deleteMyService, read when the
     * DELETE_SERVICE payload is bound; -1 when nothing matched.
     */
    private int deletePosition = -1;
    private static final String ADD_SERVICE = "addService";
    private static final String DELETE_SERVICE = "deleteService";
    private static final String STATUS = "status";

    /**
     * Seeds the header placeholder so row 0 exists before initData is called.
     */
    public EditAppAdapter(EditAppHallActivity context) {
        this.context = context;
        AllServiceBean allServiceBean = new AllServiceBean();
        data.add(0, allServiceBean);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Always rebuilds with the header placeholder first. Empty input yields a single EMPTY row,
     * which uses the no-data layout. The row count changes, so the whole list is notified.
     */
    public void initData(List<AllServiceBean> data) {
        if (data == null || data.size() == 0) {
            this.data.clear();
            AllServiceBean allServiceBean = new AllServiceBean();
            this.data.add(0, allServiceBean);
            AllServiceBean emptyBean = new AllServiceBean();
            emptyBean.setViewType(EMPTY);
            this.data.add(emptyBean);
            notifyDataSetChanged();
        } else {
            this.data.clear();
            AllServiceBean allServiceBean = new AllServiceBean();
            this.data.add(0, allServiceBean);
            this.data.addAll(data);
            notifyDataSetChanged();
        }

    }

    /**
     * Appends to myService without clearing it first. Empty input adds one EMPTY marker. With MAX
     * or more services, a TIPS marker is inserted into the caller's list at index MAX, so with
     * MAX+2 services the marker sits after the first MAX and before the last two. Only the header
     * row is refreshed.
     */
    public void initMyService(List<MyServiceBean> myService) {
        if (myService == null || myService.size() == 0) {
            MyServiceBean myServiceBean = new MyServiceBean();
            myServiceBean.setType(EMPTY);
            this.myService.add(myServiceBean);
            notifyItemChanged(0);
        } else {
            if (myService.size() >= AppHallActivity.MAX) {
                MyServiceBean myServiceBean = new MyServiceBean();
                myServiceBean.setType(TIPS);
                myService.add(AppHallActivity.MAX, myServiceBean);
            }
            this.myService.addAll(myService);
            notifyItemChanged(0);
        }

    }

    /**
     * sortNum is the 1-based index in myService with markers counted, so [A, B, TIPS, C] yields
     * sort numbers 1, 2 and 4.
     */
    public List<SaveServiceBody.ServiceArrayBean> getServiceData() {
        List<SaveServiceBody.ServiceArrayBean> list = new ArrayList<>();
        for (int i = 0; i < myService.size(); i++) {
            if (myService.get(i).getType() != TIPS && myService.get(i).getType() != EMPTY) {
                SaveServiceBody.ServiceArrayBean serviceArrayBean = new SaveServiceBody.ServiceArrayBean();
                serviceArrayBean.setServiceId(myService.get(i).getServiceInfoVO().getId());
                serviceArrayBean.setSortNum(String.valueOf(i + 1));
                list.add(serviceArrayBean);
            }
        }
        return list;
    }

    /**
     * 获取到MyService集合
     *
     * @return List<MyServiceBean> 我的服务集合
     */
    public List<MyServiceBean> getMyServiceData() {
        List<MyServiceBean> list = new ArrayList<>();
        for (int i = 0; i < myService.size(); i++) {
            if (myService.get(i).getType() != TIPS && myService.get(i).getType() != EMPTY) {
                list.add(myService.get(i));
            }
        }
        return list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the header and 1 is a category row. Every other type, such as EMPTY, gets the
        // no-data layout with an anonymous holder that binds nothing.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_all_service_my_list, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_all_service_list, parent, false);
            return new ServiceHolder(view);
        } else {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_all_service_no_data, parent, false)) {
            };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A full bind reloads the header grid from myService and a category grid from its own
        // service infos.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleName.setText(R.string.edu_my_service);
            ((HeaderHolder) holder).myAdapter.init(myService);
        }
        if (holder instanceof ServiceHolder) {
            AllServiceBean serviceBean = data.get(position);
            ((ServiceHolder) holder).titleName.setText(serviceBean.getName());
            ((ServiceHolder) holder).adapter.init(serviceBean.getServiceInfo());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this falls back to the full bind; otherwise only the first payload is
        // read.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }else {

            String action = payloads.get(0).toString();
            switch (action) {
                case STATUS:
                    if (holder instanceof ServiceHolder)
                        ((ServiceHolder) holder).adapter.updateStatus(myService);
                    break;

                case DELETE_SERVICE:
                    // deleteMyService has already set deletePosition and removed the entry from
                    // myService, so only the header grid changes here.
                    if (holder instanceof HeaderHolder){
                        ((HeaderHolder) holder).myAdapter.deleteData(deletePosition);
                        // The notify is posted rather than called directly because RecyclerView
                        // rejects notify calls made while it is laying out or binding. The
                        // category rows then refresh their added state against myService.
                        new Handler().post(() -> notifyItemRangeChanged(1,data.size(),STATUS));
                    }

                    break;

                case ADD_SERVICE:
                    if (holder instanceof HeaderHolder){
                        // In this payload path myService grows here, at bind time; addMyService
                        // adds the entries itself only in the non-payload path.
                        myService.addAll(addService);
                        ((HeaderHolder) holder).myAdapter.addData(addService);
                        new Handler().post(() -> notifyItemRangeChanged(1,data.size(),STATUS));
                    }

                    break;

                default:
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; a category bean needs view type 1 to be shown as a
        // grid.
        if (position == 0) {
            return 0;
        } else {
            return data.get(position).getViewType();
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements OnItemMoveListener, OnDragVHListener {

        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.recyclerview)
        MaxHeightRecyclerView recyclerview;
        EditMySAdapter myAdapter;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // A regular service (type 0) takes one of the five columns, while TIPS and EMPTY
            // markers span the whole row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (myAdapter.getData().get(position).getType() == 0) {
                        return 1;
                    } else {
                        return 5;
                    }
                }
            });
            recyclerview.setLayoutManager(gridLayoutManager);
            myAdapter = new EditMySAdapter(context);
            recyclerview.setAdapter(myAdapter);
            myAdapter.setEditListener(new EditMySAdapter.EditListener() {
                @Override
                public void deleteService(int position) {
                    // The index reported by the inner adapter is removed from myService as is. The
                    // category rows refresh after the current pass so they can show the service as
                    // addable again.
                    myService.remove(position);
                    new Handler().post(() -> notifyItemRangeChanged(1, data.size(), STATUS));
                }

                @Override
                public void deleteTips(int position) {
                    myService.remove(position);
                    new Handler().post(() -> notifyItemRangeChanged(1, data.size(), STATUS));
                }

                @Override
                public void changeMyService(List<MyServiceBean> myServiceBeans) {
                    // Replaces the contents rather than the list object, so the reference handed
                    // to the category adapters stays the one in use.
                    myService.clear();
                    myService.addAll(myServiceBeans);
                }
            });
            // The header holder acts as both the move listener and the drag-state listener for the
            // drag callback.
            ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback(
                    this, this);
            ItemTouchHelper touchHelper = new ItemTouchHelper(itemDragHelperCallback);
            touchHelper.attachToRecyclerView(recyclerview);
        }

        /**
         * Mirrors the drag in myService before moving the cell, so the saved sortNum order follows
         * what the user sees.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            MyServiceBean moved = myService.get(fromPosition);
            myService.remove(fromPosition);
            myService.add(toPosition, moved);
            myAdapter.changePosition(fromPosition, toPosition);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }

    /**
     * Implemented by HeaderHolder and passed to ItemDragHelperCallback.
     */
    public interface OnItemMoveListener {
        /**
         * 当某个Item被移动时调用
         *
         * @param fromPosition 起始位置
         * @param toPosition   移动到
         */
        void onItemMove(int fromPosition, int toPosition);
    }

    public interface OnDragVHListener {
        /**
         * Item被选中时调用
         */
        void onItemSelected();

        /**
         * Item拖拽结束时调用
         */
        void onItemFinish();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleName)
        TextView titleName;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        EditServiceAdapter adapter;

        ServiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclerview.setLayoutManager(new GridLayoutManager(context, 5));
            adapter = new EditServiceAdapter();
            // Each category grid gets the shared myService so it can tell which of its services
            // are already added.
            adapter.setMyService(myService);
            recyclerview.setAdapter(adapter);
            adapter.setEditListener(new EditServiceAdapter.EditListener() {
                /**
                 * 处理tipsItem，处理加1移除空白
                 *
                 * @param serviceInfoBean 添加的对象
                 */
                @Override
                public void addMyService(ServiceInfoBean serviceInfoBean) {
                    boolean hasTips = false;
                    // The loop runs in reverse so removing EMPTY markers does not shift indices
                    // still to be visited; it also notes any TIPS marker.
                    for (int i = myService.size() - 1; i >= 0; i--) {
                        if (myService.get(i).getType() == TIPS) {
                            hasTips = true;
                        }
                        if (myService.get(i).getType() == EMPTY) {
                            myService.remove(i);
                        }
                    }
                    for (MyServiceBean myServiceBean : myService) {
                        if (myServiceBean.getType() == TIPS) {
                            hasTips = true;
                        }
                    }
                    // The new entry copies the chosen service's id, icon, name, URL and shelf
                    // label into a fresh ServiceInfoBean instead of holding the passed object.
                    MyServiceBean myServiceBean = new MyServiceBean();
                    ServiceInfoBean bean = new ServiceInfoBean();
                    bean.setId(serviceInfoBean.getId());
                    bean.setServiceIcon(serviceInfoBean.getServiceIcon());
                    bean.setServiceName(serviceInfoBean.getServiceName());
                    bean.setServiceUrl(serviceInfoBean.getServiceUrl());
                    bean.setShelfLabel(serviceInfoBean.getShelfLabel());
                    myServiceBean.setServiceInfoVO(bean);
                    // addService is rebuilt for this one add. With no TIPS marker and exactly MAX
                    // entries, a marker goes in first so the new service lands after it: MAX
                    // services become MAX, TIPS, new.
                    addService.clear();
                    if (hasTips) {
                        addService.add(myServiceBean);
                    } else {
                        if (myService.size() == AppHallActivity.MAX) {
                            MyServiceBean myTips = new MyServiceBean();
                            myTips.setType(TIPS);
                            addService.add(myTips);
                        }
                        addService.add(myServiceBean);
                    }

                    // When context.getFirstItem() returns true, the header gets the ADD_SERVICE
                    // payload and applies addService during bind. Otherwise myService is extended
                    // now, and the header and the category rows are rebound.
                    if (context.getFirstItem()) {
                        notifyItemChanged(0, ADD_SERVICE);
                    } else {
                        myService.addAll(addService);
                        notifyItemChanged(0);
                        notifyItemRangeChanged(1, data.size(), STATUS);
                    }
                }

                @Override
                public void deleteMyService(ServiceInfoBean serviceInfoBean) {
                    // Looks for the first non-TIPS entry with the same id; if none matches,
                    // nothing is changed or notified.
                    deletePosition = -1;
                    for (int i = 0; i < myService.size(); i++) {
                        if (myService.get(i).getType() != TIPS && myService.get(i).getServiceInfoVO().getId().equals(serviceInfoBean.getId())) {
                            deletePosition = i;
                            break;
                        }
                    }
                    if (deletePosition < 0) return;
                    myService.remove(deletePosition);
                    // The payload path lets the header grid drop only deletePosition; the other
                    // path rebinds the header and posts the category refresh.
                    if (context.getFirstItem()) {
                        notifyItemChanged(0, DELETE_SERVICE);
                    } else {
                        notifyItemChanged(0);
                        new Handler().post(() -> notifyItemRangeChanged(1,data.size(),STATUS));
                    }
                }
            });
        }
    }


}
