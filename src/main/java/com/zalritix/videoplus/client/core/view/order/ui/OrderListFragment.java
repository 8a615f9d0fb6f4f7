/*
 * Shows orders in a paged list with pull-to-refresh, keeping only the orders that match a page
 * state given at creation. newInstance stores the first order list and the state in the fragment
 * arguments. onViewCreated reads them back, hands that list to the adapter and wires refresh and
 * load-more to the presenter with a page index. Results return through onOrderListLoaded, which
 * replaces or extends the list and switches between the list and the no-data text; the failure
 * callbacks close the spinner and undo the page step. onAuthResult turns the first product of an
 * auth result into order parameters and opens the order creation screen.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.contract.order.OrderListContract;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.order2.OrderListPresenter;
import com.zalritix.videoplus.client.core.view.order.adapter.OrderListAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment implements OrderListContract.OrderListView {

    @BindView(R.id.fragment_order_list_rv)
    VpRecyclerView mOrderList;
    @BindView(R.id.fragment_order_list_nodata_tv)
    TextView mNodata;

    private OrderListPresenter presenter;

    /**
     * The same list object that came in the arguments and that the adapter shows; refreshes, loads
     * and removals change it in place.
     */
    private List<OrderListBean.OrderBean> orders;

    /**
     * Filter for incoming orders: "ALL" keeps all of them, "FAILED" keeps states PEND and FAILED,
     * "PAID" keeps PAID, and any other value keeps none.
     */
    private String pageState;
    /**
     * Page number, starting at 1, of the latest request; refresh resets it to 1, load-more adds
     * one, and a failed load-more takes that one back.
     */
    private int pageIndex = 1;
    /**
     * Used only to work out the page count from the server total; the request itself passes just
     * pageIndex.
     */
    private int pageSize = 5;
    OrderListAdapter adapter;
    private Context context;
    /**
     * Tells the result callbacks which spinner to close; it stays null until the first pull.
     */
    private LoadType loadType;

    /**
     * Because of the cast, the list must be a Serializable implementation such as ArrayList, or a
     * ClassCastException is thrown here.
     */
    public static OrderListFragment newInstance(List<OrderListBean.OrderBean> list ,String pageState) {
        Bundle args = new Bundle();
        args.putSerializable("orderBeanList",(Serializable)list);
        args.putString("pageState",pageState);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager and for building the intent in onAuthResult.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Fills mOrderList and mNodata, which onViewCreated needs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only from here on, so the pull callbacks below can always reach it.
        presenter = new OrderListPresenter(this);
        mOrderList.setLayoutManager(new LinearLayoutManager(context));
        mOrderList.setHasFixedSize(true);
        orders = (List<OrderListBean.OrderBean>)getArguments().get("orderBeanList");
        pageState = getArguments().getString("pageState");
        adapter = new OrderListAdapter(getContext(), orders);
        mOrderList.setAdapter(adapter);
        mOrderList.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public final void onRefresh() {
                loadType = LoadType.REFRESH;
                pageIndex = 1;
                presenter.getOrderList(pageIndex);
            }

            @Override
            public final void onLoadMore() {
                loadType = LoadType.LOADMORE;
                pageIndex++;
                presenter.getOrderList(pageIndex);
            }
        });
        // The arguments list is the working list, the adapter's from the start, so later changes
        // to orders appear after notifyDataSetChanged.
        updateEmptyState();
    }

    /**
     * Shows the list when it has orders and the no-data text when it does not; the non-empty case
     * also pushes the list to the adapter and redraws it.
     */
    private void updateEmptyState(){
        if(orders.size() > 0){
            mOrderList.setVisibility(View.VISIBLE);
            mNodata.setVisibility(View.GONE);
            setOrders(orders);
        }else{
            mOrderList.setVisibility(View.GONE);
            mNodata.setVisibility(View.VISIBLE);
        }
    }

    public final void setOrders(List<OrderListBean.OrderBean> list) {
        // The adapter takes the list reference itself, not a copy.
        adapter.orderList = list;
        adapter.notifyDataSetChanged();
    }

    public final int getOrderCount() {
        return orders.size();
    }

    /**
     * Matches by sequence id and skips orders whose id is empty; matches are gathered first and
     * then removed together, so the list is not changed while it is being looped over. The empty
     * state is refreshed even when nothing matched.
     */
    public final void removeOrders(List<String> seqIds) {
        if (orders != null && orders.size() > 0) {
            List<OrderListBean.OrderBean> removeList = new ArrayList<>();
            for (String seqid : seqIds) {
                for (OrderListBean.OrderBean bean : orders) {
                    if (!TextUtils.isEmpty(bean.getSequenceId())) {
                        if (bean.getSequenceId().equals(seqid)) {
                            removeList.add(bean);
                        }
                    }
                }
            }
            orders.removeAll(removeList);
        }
        updateEmptyState();
    }

    @Override
    public final void onCreateOrderDone() {

    }

    @Override
    public final void onPayDone() {

    }

    /**
     * Page count rounds up, for example a total of "12" with a page size of 5 gives (12 + 4) / 5 =
     * 3 pages; a non-numeric total makes parseInt throw.
     */
    @Override
    public final void onOrderListLoaded(OrderListBean bean) {
        int pageCount = (Integer.parseInt(bean.getTotalNum()) + pageSize - 1) / pageSize;
        List<OrderListBean.OrderBean> orderList = bean.getOrderList();
        if (loadType == LoadType.REFRESH) {
            mOrderList.refreshComplete();
            // Refresh empties the list so page 1 replaces the old rows, while load-more keeps them
            // and appends.
            orders.clear();
        } else if (loadType == LoadType.LOADMORE) {
            mOrderList.loadMoreComplete();
        }
        mOrderList.setPage(pageIndex,pageCount);

        // Only orders that pass the pageState filter are added, so a page can add fewer rows than
        // it returned, or none at all.
        for(OrderListBean.OrderBean od : orderList){
            if(pageState.equals("ALL")){
                orders.add(od);
            }else if(pageState.equals("FAILED")){
                if(od.getState().equals("PEND") ||
                        od.getState().equals("FAILED")){
                    orders.add(od);
                }
            }else if(pageState.equals("PAID")){
                if(od.getState().equals("PAID")){
                    orders.add(od);
                }
            }
        }
        updateEmptyState();
    }

    /**
     * A failed load-more undoes its increment, so the next load-more asks for the same page again.
     */
    @Override
    public final void onOrderListFailed() {
        if (loadType == LoadType.REFRESH) {
            mOrderList.refreshComplete();
        } else if (loadType == LoadType.LOADMORE) {
            mOrderList.loadMoreComplete();
            pageIndex--;
        }
    }

    @Override
    public final void onDataLoaded() {

    }

    @Override
    public final void onOrderDetailsLoaded(OrderDetailsBean bean) {

    }

    /**
     * A free title only shows a toast. Otherwise the first product supplies the parameters. If
     * imgAddr is not valid JSON with tvProductImg, the icon stays an empty string. The ticket is
     * attached only when eticket parses and has both ticketNo and price.
     */
    @Override
    public final void onAuthResult(boolean isFreePlay,AuthenticBean authenticBean) {
        if (isFreePlay) {
            showToast("该片无需购买！");
        } else {
            Intent intent = new Intent(context, CreateOrderActivity.class);
            AuthenticBean.ProductlistEntity product = (AuthenticBean.ProductlistEntity) authenticBean.getProductlist().get(0);
            CreateOrderParams params = new CreateOrderParams();
            params.setProductId(product.getProductId());
            params.setContentId(product.getContentId());
            params.setProductName(product.getName());
            String imgAddr = product.getImgAddr();
            String tvProductImg = "";
            try {
                JSONObject object = new JSONObject(imgAddr);
                tvProductImg = object.getString("tvProductImg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setProductIcon(tvProductImg);
            params.setProductPrice(product.getPayPrice());
            params.setExpireDateDesc(product.getExpireDateDesc());
            params.setPpCycleNum(product.getPpCycleNum());
            params.setPpCycleUnit(product.getPpCycleUnit());
            params.setBusinessType("VIDEO");
            params.setStartTime(product.getStartTime());
            params.setEndTime(product.getEndTime());
            CreateOrderParams.Ticket vouchers = new CreateOrderParams.Ticket();
            String eticket = product.getEticket();
            try {
                JSONObject jsonObject = new JSONObject(eticket);
                vouchers.setTicketNo(jsonObject.getString("ticketNo"));
                vouchers.setTicketPrice(jsonObject.getString("price"));
                params.setTicket(vouchers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setPlayData(null);
            intent.putExtra("createOrderParams", params);
            startActivity(intent);
        }
    }

    @Override
    public final void onAuthFailed() {
        showToast("鉴权失败！");
    }

    /**
     * Same rollback as onOrderListFailed, so a failed load-more can be retried on the same page.
     */
    @Override
    public final void onLoadError(){
        if (loadType == LoadType.REFRESH) {
            mOrderList.refreshComplete();
        } else if (loadType == LoadType.LOADMORE) {
            mOrderList.loadMoreComplete();
            pageIndex--;
        }
    }

    /**
     * 设置adapter是否可以编辑
     */
    public final void setRefreshEnabled(boolean b) {
        // true turns pull-to-refresh off and makes the adapter editable, and false does the
        // reverse; notifyDataSetChanged redraws the rows in the new mode.
        if(b) {
            mOrderList.setPullRefreshEnabled(false);
        } else {
            mOrderList.setPullRefreshEnabled(true);
        }
        adapter.editable = b;
        adapter.notifyDataSetChanged();
    }

    /**
     * Kind of the pending list request; the callbacks branch only on REFRESH and LOADMORE.
     */
    private enum LoadType {
        REFRESH,
        LOADMORE,
        NORMAL
    }
}
