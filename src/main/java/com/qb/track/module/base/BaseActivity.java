package com.qb.track.module.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import com.qb.track.R;
import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A screen with its view binding and presenter. The binding is inflated and shown, the presenter
 * created and given this screen as its view, then onCreateFollow runs. The toolbar that the layout
 * includes as @id/title shows setTitleText and goes back. A screen with @Subscribe
 * methods is registered on the EventBus while it lives.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends BasePresenter<?>> extends AppCompatActivity {
    private VB binding;
    private P mPresenter;
    private Dialog loadingDialog;

    protected abstract VB getViewBinding();

    protected abstract P createPresenter();

    protected abstract void onCreateFollow(@Nullable Bundle savedInstanceState);

    /** Window features and transitions; runs before the content view is set. */
    protected void setWindowFlag() {
    }

    public VB getBinding() {
        return binding;
    }

    public P getMPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFlag();
        binding = getViewBinding();
        setContentView(binding.getRoot());
        View toolbar = findViewById(R.id.title);
        View back = toolbar == null ? null : toolbar.findViewById(R.id.backIv);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
        mPresenter = createPresenter();
        ((BasePresenter) mPresenter).attachView((BaseView) this);
        if (hasSubscribers(this)) EventBus.getDefault().register(this);
        onCreateFollow(savedInstanceState);
    }

    /** The title of the toolbar that the screen's layout includes as @id/title. */
    public void setTitleText(String title) {
        TextView titleTv = findViewById(R.id.toolbarTitleTv);
        if (titleTv != null) titleTv.setText(title);
    }

    public String getTitleText() {
        TextView titleTv = findViewById(R.id.toolbarTitleTv);
        return titleTv == null ? null : titleTv.getText().toString();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        mPresenter.onDetach();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    static boolean hasSubscribers(Object subscriber) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }
}
