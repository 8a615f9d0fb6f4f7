package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.contract.order.OrderListContract;
import com.zalritix.videoplus.client.core.order2.OrderListPresenter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: loads the first page of the user's orders and shows them in OrderListFragment's tabs
 * 全部, 失败 (pending and failed) and 已支付, each paging on by itself. The toolbar's 编辑 puts the
 * shown tab in edit mode, where the ticked orders are deleted on the order server and then from
 * every tab.
 */
public class OrderListActivity extends BaseToolbarActivity implements OrderListContract.OrderListView,
        OrderListContract.OrderDeleteView {
    private static final String[] STATES = {"ALL", "FAILED", "PAID"};
    private final OrderListFragment[] fragments = new OrderListFragment[3];
    private OrderListPresenter deletePresenter;
    private ViewPager pager;
    private View deleteButton;
    private boolean editing;
    private List<String> deleting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.order_list_title));
        pager = findViewById(R.id.activity_order_list_pager);
        deleteButton = findViewById(R.id.activity_order_list_delete);
        deletePresenter = new OrderListPresenter((OrderListContract.OrderDeleteView) this);
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View view) {
                setEditing(!editing);
            }
        };
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListFragment shown = fragments[pager.getCurrentItem()];
                if (shown != null && !shown.adapter.checkedIds.isEmpty()) {
                    deleting = new ArrayList<>(shown.adapter.checkedIds);
                    deletePresenter.deleteOrders(TextUtils.join(",", deleting));
                }
            }
        });
        new OrderListPresenter((OrderListContract.OrderListView) this).getOrderList(1);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        setToolbarOptions(false, 0, true, editing ? R.string.order_done : R.string.order_edit);
        deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        OrderListFragment shown = fragments[pager.getCurrentItem()];
        if (shown != null) {
            shown.setRefreshEnabled(editing);
        }
    }

    @Override
    public void onOrderListLoaded(OrderListBean bean) {
        final List<List<OrderListBean.OrderBean>> tabs = new ArrayList<>();
        for (int i = 0; i < STATES.length; i++) {
            tabs.add(new ArrayList<OrderListBean.OrderBean>());
        }
        for (OrderListBean.OrderBean order : bean.getOrderList()) {
            tabs.get(0).add(order);
            if ("PEND".equals(order.getState()) || "FAILED".equals(order.getState())) {
                tabs.get(1).add(order);
            } else if ("PAID".equals(order.getState())) {
                tabs.get(2).add(order);
            }
        }
        final String[] titles = {getString(R.string.order_tab_all), getString(R.string.order_tab_failed),
                getString(R.string.order_tab_paid)};
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                fragments[position] = OrderListFragment.newInstance(tabs.get(position), STATES[position]);
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                fragments[position] = (OrderListFragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return STATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.activity_order_list_tabs)).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setEditing(false);
                for (OrderListFragment fragment : fragments) {
                    if (fragment != null && fragment.adapter != null) {
                        fragment.setRefreshEnabled(false);
                    }
                }
            }
        });
        setEditing(false);
    }

    @Override
    public void onOrderListFailed() {
        ToastUtils.showToast(this, getString(R.string.order_list_failed));
    }

    @Override
    public void onLoadError() {
        ToastUtils.showToast(this, getString(R.string.order_list_failed));
    }

    @Override
    public void onDeleteSuccess() {
        for (OrderListFragment fragment : fragments) {
            if (fragment != null && fragment.adapter != null) {
                fragment.adapter.checkedIds.removeAll(deleting);
                fragment.removeOrders(deleting);
            }
        }
        setEditing(false);
    }

    @Override
    public void onDeleteError() {
        ToastUtils.showToast(this, getString(R.string.order_delete_failed));
    }

    @Override
    public void showNoNetwork() {
        ToastUtils.showToast(this, getString(R.string.order_delete_failed));
    }

    @Override
    public void onCreateOrderDone() {
    }

    @Override
    public void onPayDone() {
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void onOrderDetailsLoaded(OrderDetailsBean bean) {
    }

    @Override
    public void onAuthResult(boolean isFreePlay, AuthenticBean authenticBean) {
    }

    @Override
    public void onAuthFailed() {
    }
}
