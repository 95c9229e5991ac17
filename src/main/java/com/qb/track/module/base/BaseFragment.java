/*
 * A fragment base that creates its presenter in onCreate and hands it this fragment as its view,
 * builds its layout from getViewBinding in onCreateView, then runs initView and loadData once the
 * view exists. The presenter and the activity reference last as long as the fragment. EventBus
 * registration lasts only as long as the view and ends in onDestroyView. A subclass has to
 * implement BaseView as well, because onCreate casts this to it and would throw otherwise.
 */
package com.qb.track.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import org.greenrobot.eventbus.EventBus;

/**
 * A page with its view binding and presenter, as BaseActivity: the binding is the page's view,
 * then initView and loadData run; a page with @Subscribe methods is on the EventBus while its view
 * lives.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends BasePresenter<?>> extends Fragment {
    private VB binding;
    private P mPresenter;
    protected Activity mActivity;

    protected abstract VB getViewBinding();

    protected abstract P createPresenter();

    protected abstract void initView(@Nullable View view);

    protected abstract void loadData();

    /** Called to load the page again after a failure. */
    protected void onRetry() {
    }

    public VB getBinding() {
        return binding;
    }

    public P getMPresenter() {
        return mPresenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that is not an Activity fails this cast with ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets its view here, before onCreateView, so initView and loadData can
        // already call it through getMPresenter.
        mPresenter = createPresenter();
        ((BasePresenter) mPresenter).attachView((BaseView) this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getViewBinding runs on every view creation, so a view rebuilt after onDestroyView gets a
        // new binding.
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a recreated view from failing here.
        if (BaseActivity.hasSubscribers(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Events stop with the view, even while the fragment itself lives on, for example on the
        // back stack.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this, presenter callbacks that arrive late find a null view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Cleared so a detached fragment holds no activity.
        mActivity = null;
        super.onDetach();
    }
}
