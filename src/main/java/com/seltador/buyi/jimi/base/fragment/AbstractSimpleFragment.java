/*
 * Base fragment that runs a fixed setup order for its subclasses. onCreateView inflates
 * getLayoutId, binds views with ButterKnife, then calls initComponent and initView.
 * onActivityCreated registers with the default EventBus when needEventBus is true, then runs
 * initData, initEventAndData and setListener. onDestroyView unregisters under the same test and
 * releases the view binding, so needEventBus should give the same answer for the whole life of an
 * instance.
 */
package com.seltador.buyi.jimi.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractSimpleFragment extends Fragment {

    private Unbinder unBinder;
    public boolean isInnerFragment;
    private long clickTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initComponent and initView, so both can use bound views; the
        // Unbinder is kept so onDestroyView can release them.
        unBinder = ButterKnife.bind(this, view);
        initComponent();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here, before initData, lets subscriber methods receive events posted while
        // data setup runs.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEventAndData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Unbinder.EMPTY has nothing to release, so it is skipped; nulling the field keeps a
        // repeated onDestroyView from unbinding twice.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** 是否需要传递消息*/
    public boolean needEventBus() {
        // Default keeps the fragment off the bus; a subclass that returns true is registered from
        // onActivityCreated until onDestroyView.
        return false;
    }

    /** 注入 */
    protected abstract void initComponent();

    /** 获取布局 */
    protected abstract int getLayoutId();

    /** 初始化View状态 */
    protected void initView() {

    }

    /** 绑定事件 */
    protected abstract void setListener();

    /**
     * 初始化 view 和 事件
     */
    protected abstract void initEventAndData();

    /** 初始化数据 */
    protected abstract void initData();

}
